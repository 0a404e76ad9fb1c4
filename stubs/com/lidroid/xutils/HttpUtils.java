/*
 * Stand-in for xUtils 2's HttpUtils, which no registry serves: only what the project calls. It
 * sends each request with HttpURLConnection off the main thread and hands the result to the
 * callback on the main thread.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private int retryCount;

    /** Nothing is cached here (the project sets the cache size to 0), so no expiry applies. */
    public HttpUtils configCurrentHttpCacheExpiry(long expiry) {
        return this;
    }

    /** Only size 0, no cache, is supported. */
    public HttpUtils configHttpCacheSize(int size) {
        return this;
    }

    /** A failed request is tried again this many times before the callback hears of it. */
    public HttpUtils configRequestRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /** The object that sends the requests: this one. */
    public HttpUtils getHttpClient() {
        // xUtils 2 returns its Apache HttpClient here; this stub returns the HttpUtils itself.
        return this;
    }

    /**
     * Returns nothing here, whereas xUtils 2's send returns an HttpHandler through which the
     * request can be cancelled.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        String query = params.getQueryString();
        String target = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            IOException error = null;
            for (int attempt = 0; attempt <= retryCount; attempt++) {
                try {
                    String body = request(method, target);
                    main.post(() -> callBack.onSuccess(body));
                    return;
                } catch (IOException e) {
                    error = e;
                }
            }
            IOException failure = error;
            main.post(() -> callBack.onFailure(failure));
        });
    }

    private static String request(HttpRequest.HttpMethod method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method.name());
            int status = connection.getResponseCode();
            if (status >= 300) {
                throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
