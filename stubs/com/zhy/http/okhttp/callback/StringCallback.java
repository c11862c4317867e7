/*
 * Stand-in for StringCallback of the okhttp-utils library (com.zhy.http.okhttp), which no package
 * registry serves: hands over the reply body as a String.
 */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.b.a;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback extends a<String> {
    @Override
    public String b(Response response) throws IOException {
        return response.body().string();
    }

    @Override
    public void a(String response) {
        onResponse(response);
    }

    @Override
    public void a(Call call, Exception e) {
        onError(call, e);
    }

    public abstract void onResponse(String response);

    public abstract void onError(Call call, Exception e);
}
