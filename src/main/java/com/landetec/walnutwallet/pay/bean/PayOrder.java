/*
 * Holds a payment order's identifier, exposed read-only through getOrderId.
 */
package com.landetec.walnutwallet.pay.bean;

/**
 * 支付订单信息
 */

public class PayOrder {

    private String orderId;
    public String getOrderId() {
        return orderId;
    }
}
