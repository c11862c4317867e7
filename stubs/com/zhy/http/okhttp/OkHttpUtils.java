/*
 * Stand-in for OkHttpUtils of the okhttp-utils library (com.zhy.http.okhttp), which no package
 * registry serves. Built on the real OkHttp 3.12: the client, the common post params, cancelling
 * by tag and trusted certificates for HTTPS. Only the members the app calls, under its names.
 */
package com.zhy.http.okhttp;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;

    OkHttpClient client = new OkHttpClient();
    Context context;
    final Map<String, String> commonParams = new LinkedHashMap<>();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /** Keeps the app's context, through which RequestCall reports an expired session. */
    public static OkHttpUtils init(Context context) {
        getInstance().context = context.getApplicationContext();
        return getInstance();
    }

    /** A form post; multipart once a file is added. */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** Adds a param that every later post carries. */
    public void addCommonParams(String key, String value) {
        commonParams.put(key, value);
    }

    /** From now on HTTPS trusts exactly the X.509 certificates in these streams; closes them. */
    public void setCertificates(InputStream... certificates) throws IOException {
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            for (InputStream stream : certificates) {
                for (Certificate certificate : factory.generateCertificates(stream)) {
                    keyStore.setCertificateEntry("cert" + keyStore.size(), certificate);
                }
                stream.close();
            }
            TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustFactory.init(keyStore);
            X509TrustManager trustManager = (X509TrustManager) trustFactory.getTrustManagers()[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            client = client.newBuilder().sslSocketFactory(sslContext.getSocketFactory(), trustManager).build();
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Cancels the queued and running calls posted with this tag; their callbacks get the failure. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
