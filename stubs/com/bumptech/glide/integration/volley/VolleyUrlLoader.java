/*
 * Stand-in for Glide's Volley integration in its Glide 3 form (not served for Glide 3.7): loads
 * GlideUrl models as streams through a Volley RequestQueue.
 */
package com.bumptech.glide.integration.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.RequestFuture;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Map;

public class VolleyUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        private final RequestQueue requestQueue;

        public Factory(RequestQueue requestQueue) {
            this.requestQueue = requestQueue;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new VolleyUrlLoader(requestQueue);
        }

        @Override
        public void teardown() {
        }
    }

    private final RequestQueue requestQueue;

    VolleyUrlLoader(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl url, int width, int height) {
        return new Fetcher(requestQueue, url);
    }

    static class Fetcher implements DataFetcher<InputStream> {
        private final RequestQueue requestQueue;
        private final GlideUrl url;
        private final RequestFuture<byte[]> future = RequestFuture.newFuture();
        private volatile Request<byte[]> request;

        Fetcher(RequestQueue requestQueue, GlideUrl url) {
            this.requestQueue = requestQueue;
            this.url = url;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            final Request.Priority volleyPriority = priority == Priority.priority
                    ? Request.Priority.LOW : Request.Priority.valueOf(priority.name());
            request = new Request<byte[]>(Request.Method.GET, url.toStringUrl(), future) {
                @Override
                protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                    return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
                }

                @Override
                protected void deliverResponse(byte[] response) {
                    future.onResponse(response);
                }

                @Override
                public Map<String, String> getHeaders() {
                    return url.getHeaders();
                }

                @Override
                public Priority getPriority() {
                    return volleyPriority;
                }
            };
            future.setRequest(request);
            requestQueue.add(request);
            return new ByteArrayInputStream(future.get());
        }

        @Override
        public void cleanup() {
        }

        @Override
        public String getId() {
            return url.getCacheKey();
        }

        /** Cancels the request and wakes loadData, since Volley delivers nothing for a cancelled one. */
        @Override
        public void cancel() {
            Request<byte[]> current = request;
            if (current != null) {
                current.cancel();
            }
            future.onErrorResponse(new VolleyError("cancelled"));
        }
    }
}
