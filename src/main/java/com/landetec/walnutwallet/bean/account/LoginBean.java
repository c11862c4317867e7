package com.landetec.walnutwallet.bean.account;

import com.landetec.walnutwallet.bean.credit.CreditStatusBean;

/**
 * Data of the login reply. user_credit is stored as JSON and read back as
 * CreditStatusBean.UserCreditBean; user_info is stored as JSON and read back as UserInfoBean.
 */
public class LoginBean {
    public String latest_msg_id;
    private String session_key;
    private String login_uid;
    private int msg_switch;
    private CreditStatusBean.UserCreditBean user_credit;
    private UserInfoEntity user_info;

    public String getSession_key() {
        return session_key;
    }

    public String getLogin_uid() {
        return login_uid;
    }

    public int getMsg_switch() {
        return msg_switch;
    }

    public CreditStatusBean.UserCreditBean getUser_credit() {
        return user_credit;
    }

    public UserInfoEntity getUser_info() {
        return user_info;
    }

    /**
     * Stored as JSON and read back as UserInfoBean, so it is one.
     */
    public static class UserInfoEntity extends UserInfoBean {
    }
}
