/*
 * Holds one payment string in a public, mutable field with no checks.
 */
package com.landetec.walnutwallet.bean;

public class PayInfo {
    public String payInfo;
}
