package com.landetec.walnutwallet.bean.credit;

/**
 * Data of the personal-info submit reply: str is the id the phone-operator check goes on with.
 */
public class CreditUserInfo {
    private String str;

    public String getStr() {
        return str;
    }
}
