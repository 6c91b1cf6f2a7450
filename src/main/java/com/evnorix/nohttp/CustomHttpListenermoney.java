package com.evnorix.nohttp;

import android.content.Context;

import com.evnorix.utils.LogUtils;
import com.evnorix.utils.ToastFactory;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

/**
 * Like CustomHttpListener, but doWork gets every answer whatever its code (callers check the code
 * themselves), and with isGson the WHOLE envelope is converted into T. Code 10001 still logs out.
 */
public abstract class CustomHttpListenermoney<T> implements HttpListener<String> {
    private Context context;
    private boolean isGson;
    private Class<T> type;

    public CustomHttpListenermoney(Context context, boolean isGson, Class<T> type) {
        this.context = context;
        this.isGson = isGson;
        this.type = type;
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        T data;
        String code;
        try {
            JSONObject json = new JSONObject(response.get());
            code = json.optString("code");
            data = isGson ? new Gson().fromJson(response.get(), type) : (T) json;
        } catch (Exception e) {
            LogUtils.e("CustomHttpListenermoney", response.get() + " " + e);
            return;
        }
        if ("10001".equals(code)) CustomHttpListener.reLogin(context);
        else doWork(data, code);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        ToastFactory.getToast(context, "请检查网络").show();
    }

    public abstract void doWork(T data, String code);
}
