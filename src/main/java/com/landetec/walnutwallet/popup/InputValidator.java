package com.landetec.walnutwallet.popup;

import java.util.regex.Pattern;

public class InputValidator {
    // 11-digit mainland mobile number
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    // 6 to 16 digits, letters or other symbols
    private static final Pattern PASSWORD = Pattern.compile("^\\S{6,16}$");
    // anything other than Chinese, letters, digits and the marks a name or address needs
    private static final Pattern ILLEGAL = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9·\\-# ]");
    // company names may also hold brackets
    private static final Pattern ILLEGAL_COMPANY = Pattern.compile("[^\\u4e00-\\u9fa5a-zA-Z0-9·\\-# ()（）]");

    public static boolean isValidMobile(String text) {
        return MOBILE.matcher(text).matches();
    }

    public static boolean isValidPassword(String text) {
        return PASSWORD.matcher(text).matches();
    }

    public static boolean containsIllegalChars(String text) {
        return ILLEGAL.matcher(text).find();
    }

    public static boolean hasInvalidCompanyChars(String text) {
        return ILLEGAL_COMPANY.matcher(text).find();
    }
}
