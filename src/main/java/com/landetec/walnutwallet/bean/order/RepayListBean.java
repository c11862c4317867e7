package com.landetec.walnutwallet.bean.order;

import java.util.List;

/**
 * Data of the installment (repayment) list reply.
 */
public class RepayListBean {
    public List<RepayBean> list;
}
