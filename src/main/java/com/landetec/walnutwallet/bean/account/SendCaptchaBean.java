package com.landetec.walnutwallet.bean.account;

/**
 * Data of the send-captcha reply; nothing of it is read.
 */
public class SendCaptchaBean {
}
