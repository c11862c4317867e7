package com.landetec.walnutwallet.bean;

/**
 * 基类返回类
 */
public class BaseResult {
}
