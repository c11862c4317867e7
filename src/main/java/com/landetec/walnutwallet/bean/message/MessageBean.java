package com.landetec.walnutwallet.bean.message;

import com.jalnonix.utils.view_util.date.DateUtil;

/**
 * One message; status 1 means read.
 */
public class MessageBean {
    public int msgid;
    public String title;
    public String summary;
    public String content;
    public int status;
    public String createTime;

    public String getCreateTime() {
        return DateUtil.reformatDateTime(createTime);
    }
}
