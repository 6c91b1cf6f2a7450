package com.evnorix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnorix.bean.User;
import com.google.gson.Gson;

/**
 * Saved settings. The signed-in user (token and profile) is kept as Gson JSON under "user".
 */
public class SPutils {
    private static final String NAME = "config";
    private static final String KEY_USER = "user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The saved user, or null when nobody is signed in. */
    public static User getCurrentUser(Context context) {
        String json = sp(context).getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public static void setCurrentUser(Context context, User user) {
        sp(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public static boolean isLogin(Context context) {
        User user = getCurrentUser(context);
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /** Forgets the signed-in user; other settings (shopid, guide, ...) stay. */
    public static void loginOut(Context context) {
        sp(context).edit().remove(KEY_USER).apply();
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
