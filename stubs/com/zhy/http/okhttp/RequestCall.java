/*
 * Stand-in for RequestCall of the okhttp-utils library (com.zhy.http.okhttp), which no package
 * registry serves: runs a built request on the real OkHttp client. The callback parses the reply
 * on OkHttp's thread and gets the result, or any failure (IO error, HTTP status outside 2xx,
 * exception while parsing), on the main thread. A reply whose JSON code is 401 says that the app's
 * server no longer knows the session: it goes to no callback, and the first such reply of a session
 * (while the common params still carry its session_key) sends the app's session-expired broadcast.
 */
package com.zhy.http.okhttp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    static final String SESSION_EXPIRED_ACTION = "com.landetec.walnutwallet.receiver.SessionBroeadCastReceiver";

    private final Request request;
    private OkHttpClient.Builder timeouts;

    RequestCall(Request request) {
        this.request = request;
    }

    private OkHttpClient.Builder timeouts() {
        if (timeouts == null) {
            timeouts = OkHttpUtils.getInstance().client.newBuilder();
        }
        return timeouts;
    }

    /** Read timeout in ms. */
    public RequestCall readTimeOut(long ms) {
        timeouts().readTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Write timeout in ms. */
    public RequestCall writeTimeOut(long ms) {
        timeouts().writeTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    /** Connect timeout in ms. */
    public RequestCall connTimeOut(long ms) {
        timeouts().connectTimeout(ms, TimeUnit.MILLISECONDS);
        return this;
    }

    private static boolean sessionExpired(Response response) throws IOException {
        try {
            if (new JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt("code") != 401) {
                return false;
            }
        } catch (JSONException e) {
            return false;
        }
        OkHttpUtils utils = OkHttpUtils.getInstance();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (utils.commonParams.remove("session_key") != null && utils.context != null) {
                utils.context.sendBroadcast(new Intent(SESSION_EXPIRED_ACTION));
            }
        });
        return true;
    }

    /** Sends the request asynchronously. */
    public <T> void execute(final Callback<T> callback) {
        // Unlike okhttp-utils' RequestCall, no onBefore runs before the request is queued and no
        // onAfter runs after the result.
        OkHttpClient client = timeouts == null ? OkHttpUtils.getInstance().client : timeouts.build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                    if (sessionExpired(response)) {
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
                } catch (Exception e) {
                    fail(call, e);
                } finally {
                    response.close();
                }
            }

            private void fail(Call call, Exception e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(call, e));
            }
        });
    }
}
