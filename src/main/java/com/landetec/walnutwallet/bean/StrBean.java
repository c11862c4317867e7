package com.landetec.walnutwallet.bean;

/**
 * Data of the device report reply; nothing of it is read.
 */
public class StrBean {
}
