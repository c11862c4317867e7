package com.zhy.http.okhttp.model;

/**
 * The envelope of every server reply, parsed with Gson: code (200 is success), data, the texts
 * message, msg and error, and the server time in ms.
 */
public class BaseModel<T> {
    private int code;
    private T data;
    private String message;
    private String msg;
    private String error;
    private long time;

    public int b() {
        return code;
    }

    public T d() {
        return data;
    }

    public String e() {
        return message;
    }

    public String c() {
        return msg;
    }

    public String a() {
        return error;
    }

    public long f() {
        return time;
    }

    public void a(int code) {
        this.code = code;
    }

    public void c(String message) {
        this.message = message;
    }

    public void b(String msg) {
        this.msg = msg;
    }

    public void a(String error) {
        this.error = error;
    }

    public void a(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BaseModel{code=" + code + ", message=" + message + ", msg=" + msg + ", error=" + error
                + ", time=" + time + ", data=" + data + "}";
    }
}
