// Stand-in for NoHttp (not served by any registry): runs each request with HttpURLConnection on a
// worker thread and delivers the outcome on the main thread. GET puts the parameters in the address,
// POST sends them as a UTF-8 form body. Any HTTP answer counts as a response; an I/O error is a failure.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private final ExecutorService executor;

    public RequestQueue(int threads) {
        executor = Executors.newFixedThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "NoHttp");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(what);
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Exception exception = null;
                try {
                    result = request.parse(execute(request));
                } catch (Exception e) {
                    exception = e;
                }
                final Response<T> response = new Response<>(result, exception);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response.getException() == null) listener.onSucceed(what, response);
                            else listener.onFailed(what, response);
                        } finally {
                            listener.onFinish(what);
                        }
                    }
                });
            }
        });
    }

    private static byte[] execute(Request<?> request) throws Exception {
        String params = request.encodedParams();
        boolean post = request.getRequestMethod() == RequestMethod.POST;
        String url = request.url();
        if (!post && params.length() > 0) url += (url.contains("?") ? "&" : "?") + params;
        Logger.d(request.getRequestMethod() + " " + url + (post ? " " + params : ""));
        // Each request goes to the network: this stub has no response cache, unlike NoHttp, whose
        // default cache mode follows the HTTP caching headers.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(NoHttp.getConnectTimeout());
            conn.setReadTimeout(NoHttp.getReadTimeout());
            conn.setRequestMethod(request.getRequestMethod().name());
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            if (post) {
                byte[] body = params.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                in.close();
            }
            Logger.d(code + " " + url + " " + bytes.toString("UTF-8"));
            return bytes.toByteArray();
        } finally {
            conn.disconnect();
        }
    }
}
