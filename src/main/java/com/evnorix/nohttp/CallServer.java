/*
 * Holds one lazily created NoHttp RequestQueue shared by every caller and forwards each request's
 * success or failure to the given HttpListener. The short add overload fixes what at 0 and makes
 * any dialog cancelable. A dialog belongs to its own per-request OnResponseListener: it is created
 * in onStart and dismissed in onFinish.
 */
package com.evnorix.nohttp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * Sends every request of the app through one NoHttp queue. With a dialog asked for and an activity
 * context, a progress dialog is shown while the request runs.
 */
public class CallServer {
    private static CallServer callServer;
    private final RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * synchronized so that two first calls on different threads cannot each build a queue.
     */
    public synchronized static CallServer getRequestInstance() {
        if (callServer == null) callServer = new CallServer();
        return callServer;
    }

    public <T> void add(Context context, Request<T> request, HttpListener<T> callback, boolean showDialog) {
        // what 0 reaches the listener unchanged. canCancel true lets the back key close the
        // dialog.
        add(context, 0, request, callback, true, showDialog);
    }

    public <T> void add(final Context context, int what, Request<T> request, final HttpListener<T> callback,
                        final boolean canCancel, final boolean isLoading) {
        requestQueue.add(what, request, new OnResponseListener<T>() {
            private ProgressDialog dialog;

            @Override
            public void onStart(int what) {
                // A ProgressDialog needs an Activity window. With an application context or a
                // finishing activity, the request runs without a dialog.
                if (isLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
                    dialog = new ProgressDialog(context);
                    dialog.setMessage("加载中...");
                    dialog.setCancelable(canCancel);
                    dialog.show();
                }
            }

            @Override
            public void onSucceed(int what, Response<T> response) {
                callback.onSucceed(what, response);
            }

            @Override
            public void onFailed(int what, Response<T> response) {
                callback.onFailed(what, response);
            }

            @Override
            public void onFinish(int what) {
                // dialog stays null when none was shown, and this check covers that case.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });
    }
}
