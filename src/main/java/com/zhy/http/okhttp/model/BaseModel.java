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

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public String getError() {
        return error;
    }

    public long getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BaseModel{code=" + code + ", message=" + message + ", msg=" + msg + ", error=" + error
                + ", time=" + time + ", data=" + data + "}";
    }
}
