package com.landetec.walnutwallet.bean.account;

/**
 * Data of the register and change-password replies.
 */
public class RegisterBean {
    private String session_key;
    private String login_uid;

    public String getSession_key() {
        return session_key;
    }

    public String getLogin_uid() {
        return login_uid;
    }
}
