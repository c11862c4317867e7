/*
 * Shared string keys for stored values, plus fixed integer and string codes used across the app.
 */
package com.landetec.walnutwallet.bean;

/**
 * 常量
 */
public class Constant {
    /**
     * This field and the others without final can be reassigned by any code at runtime, which
     * changes the key for every later reader.
     */
    public static String SESSION_KEY = "session_key";

    public static String UID = "uid";
    public static String USER_MESSAGE_NUM = "user_message_num";
    public static final  String IS_READ_CONTACT = "is_read_contact";
    public static String USERPHONE = "user_phone";
    public static String USERPWD = "user_pwd";
    /**
     * Holds the same string as SP_USERINFO, so both name one entry when used in the same store.
     */
    public static String USERINFO = "user_info";
    public static String USER_CREDIT = "user_credit";

    public static String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    public static String CREDIT_INFO = "credit_info";
    public static String CREDIT_KEY = "credit_key";
    public static final String PUSH_SWITCH = "push_switch";//负责保存推送信息
    public static final String DOWN_PROGRESS = "down_progress";//保存新版本下载进度




    public static final String CREDIT_PERSON_KEY = "credit_person_key";
    public static final String CREDIT_PERSON_INFO = "credit_person_info";

    public static final String SP_NAME = "my_sp_file";
    public static final String SP_USERINFO = "user_info";//保存本地用户的信息
    public static final String SP_USER_KEY = "user_info_key";
    public static final String SP_VERSION = "version_json";//保存检查版本的信息
     /**
     *  WIFI下是否自动下载apk安装包
     */
     public static final String SP_WIFI_DOWN_SWITCH = "sp_wifi_down_switch";
     /**
      * VERSION_UP is an int but VERSION_FORCE_UP is a String, so compare the first with == and the
      * second with equals, each against a value of its own type.
      */
     public static final int VERSION_UP = 1;
     public static final String VERSION_FORCE_UP = "2";
    /**
     *   保存推送消息的总开关(true or false)
     */
     public static final String SP_MSG_PUSH_SWITCH = "sp_msg_push_switch";
     public static final int MSG_HASRED = 1;

    /**
     * 申请页面的状态
     */
     public static final int LOAN_WAIT = 1;
     /**
      * Loan codes skip 2 and bill codes jump from 4 to 10; values are matched exactly, so a new
      * code must not reuse an existing number.
      */
     public static final int LOAN_TONGGGUO = 3;
     public static final int LOAN_HAIQING = 4;
     public static final int LOAN_REJECT = 5;

    /**
     * 账户页面的状态
     */
     public static final int BILL_GO_PAY = 2;
     public static final int BILL_HAS_PAY = 3;
     public static final int BILL_YUQI = 4;
     public static final int BILL_AHEAD_PAY = 10;

    /**
     *   危险权限的结果返回码
     */
     public static int READ_PHONE_PERIMISION = 10002;

     public static final String PHONE_NUM = "400-000-0000";
     public static final String TELE_URL = "https://www.baidu.com";
}
