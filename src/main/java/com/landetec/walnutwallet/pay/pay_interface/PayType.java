/*
 * Wraps an empty annotation type, PAY_TYPE, that declares no elements.
 */
package com.landetec.walnutwallet.pay.pay_interface;

/**
 * 支付类型
 */

public class PayType {

    public @interface PAY_TYPE{
    }

}
