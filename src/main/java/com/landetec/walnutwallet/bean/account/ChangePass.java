package com.landetec.walnutwallet.bean.account;

/**
 * Data of the modify-mobile reply; nothing of it is read.
 */
public class ChangePass {
}
