/*
 * Stand-in for PostFormBuilder of the okhttp-utils library (com.zhy.http.okhttp), which no package
 * registry serves: builds a real OkHttp POST. Params are the common params of OkHttpUtils overlaid
 * with this post's own; the body is a form, or multipart when a file is added.
 */
package com.zhy.http.okhttp;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFormBuilder {
    private final Request.Builder request = new Request.Builder();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<MultipartBody.Part> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        request.url(url);
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        request.tag(tag);
        return this;
    }

    public PostFormBuilder addFile(String name, String fileName, File file) {
        // The part's type is always application/octet-stream, while okhttp-utils guesses it from
        // the file name.
        files.add(MultipartBody.Part.createFormData(name, fileName,
                RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        return this;
    }

    public PostFormBuilder addHeader(String name, String value) {
        request.addHeader(name, value);
        return this;
    }

    /** Null values are left out: a form has no way to send them. */
    public RequestCall build() {
        Map<String, String> all = new LinkedHashMap<>(OkHttpUtils.getInstance().commonParams);
        all.putAll(params);
        FormBody.Builder form = new FormBody.Builder();
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : all.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
        }
        for (MultipartBody.Part file : files) {
            multipart.addPart(file);
        }
        return new RequestCall(request.post(files.isEmpty() ? form.build() : multipart.build()).build());
    }
}
