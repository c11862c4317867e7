/*
 * Stand-in for StringCallback of the okhttp-utils library (com.zhy.http.okhttp), which no package
 * registry serves: hands over the reply body as a String.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response) throws IOException {
        return response.body().string();
    }
}
