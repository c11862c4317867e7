package com.landetec.walnutwallet.bean.order;

import java.util.List;

/**
 * Data of the loan list reply.
 */
public class OrderListBean {
    public List<OrderBean> list;
}
