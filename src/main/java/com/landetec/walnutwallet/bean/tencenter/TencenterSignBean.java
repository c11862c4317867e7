package com.landetec.walnutwallet.bean.tencenter;

/**
 * Data of the upload-sign reply: the URL a file is posted to and the value sent as Authorization.
 */
public class TencenterSignBean {
    private String cosPath;
    private String sign;

    public String getCosPath() {
        return cosPath;
    }

    public String getSign() {
        return sign;
    }
}
