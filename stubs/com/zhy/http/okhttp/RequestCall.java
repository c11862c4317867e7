/*
 * Stand-in for RequestCall of the okhttp-utils library (com.zhy.http.okhttp), which no package
 * registry serves: runs a built request on the real OkHttp client. The callback parses the reply
 * on OkHttp's thread and gets the result, or any failure (IO error, HTTP status outside 2xx,
 * exception while parsing), on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.b.a;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private OkHttpClient.Builder timeouts;

    RequestCall(Request request) {
        this.request = request;
    }

    private OkHttpClient.Builder timeouts() {
        if (timeouts == null) {
            timeouts = OkHttpUtils.a().client.newBuilder();
        }
        return timeouts;
    }

    /** Read timeout in ms. */
    public RequestCall a(long ms) {
        timeouts().readTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Write timeout in ms. */
    public RequestCall b(long ms) {
        timeouts().writeTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Connect timeout in ms. */
    public RequestCall c(long ms) {
        timeouts().connectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Sends the request asynchronously. */
    public <T> void b(final a<T> callback) {
        OkHttpClient client = timeouts == null ? OkHttpUtils.a().client : timeouts.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " from " + request.url());
                    }
                    final T result = callback.b(response);
                    new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.a(call, e));
            }
        });
    }
}
