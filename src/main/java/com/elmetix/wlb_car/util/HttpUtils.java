package com.elmetix.wlb_car.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elmetix.wlb_car.moudle.url.ApiRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the signed calls to the app server, the HTTP client they run on, and the text shown when
 * a call fails.
 */
public class HttpUtils {
    /** The app server's address, as MyReceiver names it. */
    public static final String HOST = "https://api.example";
    private static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    /** System property naming a server ("http://host:port") that receives every call instead. */
    public static final String SERVER_PROPERTY = "wlb.server";

    /**
     * The x-wlb-sign header: md5 hex of the salt, the path, "POST", the timestamp and the body
     * text, so the server can tell that none of them was changed.
     */
    public static String sign(String path, String timestamp, String body) {
        return DigestUtils.md5Hex((SIGN_SALT + path + "POST" + timestamp + body).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A POST of json (as JSON text) to the app server's path, with the user's token, the time it
     * was made and its sign.
     */
    public static PostRequest getRequest(Context context, Object json, String path) {
        String body = JSON.toJSONString(json);
        return signed(context, path, body).upJson(body);
    }

    /**
     * A multipart POST to the app server's path. The caller adds the form field "data" (the
     * request's data as JSON text) and the files; the sign covers that field's text.
     */
    public static PostRequest getImageRequest(Context context, ApiRequest request, String path) {
        return signed(context, path, JSON.toJSONString(request.getData()));
    }

    private static PostRequest signed(Context context, String path, String signedText) {
        String current = System.currentTimeMillis() + "";
        return OkGo.<String>post(HOST + path)
                .headers("X-Authorization", SharedPrefsUtil.getToken(context))
                .headers("x-wlb-timestamp", current)
                .headers("x-wlb-sign", sign(path, current, signedText));
    }

    /**
     * The client every call runs on. When the wlb.server property is set, each request goes to
     * that scheme, host and port, keeping its own path and query.
     */
    public static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            builder.addInterceptor(redirectTo(HttpUrl.get(server)));
        }
        return builder.build();
    }

    private static Interceptor redirectTo(HttpUrl server) {
        return chain -> {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    /**
     * What to tell the user about a call that failed before the server answered it.
     */
    public static String getErrorText(Throwable e) {
        if (e instanceof SocketTimeoutException) {
            return "连接超时，请检查网络后重试";
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return "网络连接失败，请检查网络后重试";
        } else if (e instanceof IOException && e.getMessage() != null && e.getMessage().startsWith("HTTP ")) {
            return "服务器异常，请稍后重试";
        }
        return "请求失败,请检查网络后重试";
    }
}
