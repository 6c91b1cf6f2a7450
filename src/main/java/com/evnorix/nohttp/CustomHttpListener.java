package com.evnorix.nohttp;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evnorix.utils.LogUtils;
import com.evnorix.utils.SPutils;
import com.evnorix.utils.ToastFactory;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * Reads the envelope {code, msg, data}. Only code 1 reaches doWork: with isGson the "data" is
 * converted into T by Gson, otherwise T is the whole envelope as a JSONObject. Code 10001 (token not
 * valid) logs out and opens the login landing page; any other code toasts msg. onFinally runs after
 * every answer and every network failure.
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {
    private Context context;
    private boolean isGson;
    private Class<T> type;

    public CustomHttpListener(Context context, boolean isGson, Class<T> type) {
        this.context = context;
        this.isGson = isGson;
        this.type = type;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        JSONObject json = null;
        String msg = null;
        T data = null;
        String code = null;
        try {
            json = new JSONObject(response.get());
            code = json.optString("code");
            msg = json.optString("msg");
            if ("1".equals(code)) data = isGson ? new Gson().fromJson(json.optString("data"), type) : (T) json;
        } catch (Exception e) {
            LogUtils.e("CustomHttpListener", response.get() + " " + e);
            code = null;
        }
        if ("1".equals(code)) {
            doWork(data, code);
        } else if ("10001".equals(code)) {
            reLogin(context);
        } else if (code != null) {
            ToastFactory.getToast(context, msg).show();
        }
        onFinally(json, msg, false);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        ToastFactory.getToast(context, "请检查网络").show();
        onFinally(null, null, true);
    }

    public abstract void doWork(T data, String code);

    public void onFinally(JSONObject json, String msg, boolean isNetError) {
    }

    /** The token is no longer valid: drop the saved user and start over at the landing page. */
    static void reLogin(Context context) {
        ToastFactory.getToast(context, "请重新登录").show();
        SPutils.loginOut(context);
        SPutils.putString(context, "shopid", "");
        Intent intent = new Intent().setComponent(new ComponentName(context, "com.evnorix.cosmeticsmerchants.WelComeActivity"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
