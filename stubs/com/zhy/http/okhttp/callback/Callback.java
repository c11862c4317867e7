/*
 * Stand-in for the Callback class of the okhttp-utils library (com.zhy.http.okhttp), which no
 * package registry serves. RequestCall drives it.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks okhttp-utils' onBefore, onAfter and inProgress, and no method takes a request id.
 */
public abstract class Callback<T> {
    /** Turns a 2xx reply into the result; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    /** The result, on the main thread. */
    public abstract void onResponse(T response);

    /** Any failure of the call, on the main thread. */
    public abstract void onError(Call call, Exception e);
}
