/*
 * Stand-in for the Callback class of the okhttp-utils library (com.zhy.http.okhttp; here under
 * its shortened name b.a), which no package registry serves. RequestCall drives it.
 */
package com.zhy.http.okhttp.b;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a<T> {
    /** Turns a 2xx reply into the result; runs off the main thread. */
    public abstract T b(Response response) throws Exception;

    /** The result, on the main thread. */
    public abstract void a(T response);

    /** Any failure of the call, on the main thread. */
    public abstract void a(Call call, Exception e);
}
