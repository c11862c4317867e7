package com.landetec.walnutwallet.pay.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Alipay SDK result string: resultStatus={..};result={..};memo={..}
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(String raw) {
        resultStatus = valueOf(raw, "resultStatus");
        result = valueOf(raw, "result");
    }

    // a value runs to the "}" that ends the string or comes before the next key
    private static String valueOf(String raw, String key) {
        Matcher m = Pattern.compile("(?:^|;)" + key + "=\\{(.*?)\\}(?=;(?:resultStatus|result|memo)=\\{|$)",
                Pattern.DOTALL).matcher(raw);
        return m.find() ? m.group(1) : null;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
