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
     * The same fields, names and types as UserInfoBean, so its JSON reads back as one.
     */
    public static class UserInfoEntity {
        public int id;
        public int uid;
        public String mobile;
        public String name;
        public String idcard;
        public String address;
        public String parent_name;
        public String parent_mobile;
        public String contact_name;
        public String contact_mobile;
        public String id_back_img_url;
        public String id_front_img_url;
        public String id_hold_img_url;
        public String createTime;
        public String updateTime;
        public int is_worker;
        public String school_name;
        public String major_name;
        public int education_background;
        public String company_name;
        public String company_position;
        public String company_address;
        public int salary_level;
    }
}
