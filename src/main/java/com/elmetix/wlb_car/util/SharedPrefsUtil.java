package com.elmetix.wlb_car.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.moudle.newmoudle.response.SystemPropertyResponse;
import com.elmetix.wlb_car.moudle.newmoudle.response.UserResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Values kept between runs, each in a named preferences file. The signed-in user, the token and
 * the push register id live in "login", so clearing that file signs the user out.
 */
public class SharedPrefsUtil {
    private static final String LOGIN = "login";
    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String REGISTER_ID = "registerId";
    private static final String AREA = "area";
    private static final String SYSTEM = "system";
    private static final String CHANNEL = "channel";
    private static final String HISTORY = "history";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getApplicationContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void putValue(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static String getValue(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    /** Empties the whole file. */
    public static void clearEditor(Context context, String file) {
        prefs(context, file).edit().clear().apply();
    }

    /** The signed-in user as last stored; an empty user when there is none. */
    public static UserResponse getUser(Context context) {
        String json = getValue(context, LOGIN, USER, "");
        UserResponse user = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, UserResponse.class);
        return user == null ? new UserResponse() : user;
    }

    public static void setUser(Context context, UserResponse user) {
        putValue(context, LOGIN, USER, JSON.toJSONString(user));
    }

    /** The token sent with every call; empty when signed out. */
    public static String getToken(Context context) {
        return getValue(context, LOGIN, TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        putValue(context, LOGIN, TOKEN, token);
    }

    /** Signed in while a token is kept. */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    /** The id the push service gave this device. */
    public static String getRegisterId(Context context) {
        return getValue(context, LOGIN, REGISTER_ID, "");
    }

    /** The area of the first location fix ("province-city"). */
    public static void setArea(Context context, String area) {
        putValue(context, AREA, AREA, area);
    }

    /** The system parameters loaded at start; empty ones until then. */
    public static SystemPropertyResponse getSystemPar(Context context) {
        String json = getValue(context, SYSTEM, SYSTEM, "");
        SystemPropertyResponse par = TextUtils.isEmpty(json) ? null : JSON.parseObject(json, SystemPropertyResponse.class);
        return par == null ? new SystemPropertyResponse() : par;
    }

    public static void setSystemPar(Context context, SystemPropertyResponse par) {
        putValue(context, SYSTEM, SYSTEM, JSON.toJSONString(par));
    }

    /** The notification channel id made for a kind of message ("order", "offer", ...). */
    public static String getChannelld(Context context, String name) {
        return getValue(context, CHANNEL, name, name);
    }

    public static void setChannelld(Context context, String name, String channelId) {
        putValue(context, CHANNEL, name, channelId);
    }

    /** The order search history, newest first. */
    public static ArrayList<String> getHistoryData(Context context) {
        String json = getValue(context, HISTORY, "order", "");
        List<String> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, String.class);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static void setHistoryData(Context context, ArrayList<String> history) {
        putValue(context, HISTORY, "order", JSON.toJSONString(history));
    }
}
