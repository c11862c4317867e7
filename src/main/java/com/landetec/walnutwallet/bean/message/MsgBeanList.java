package com.landetec.walnutwallet.bean.message;

import java.util.List;

/**
 * Data of the message list reply.
 */
public class MsgBeanList {
    public List<MessageBean> list;
}
