// Stand-in for OkGo 2 (com.lzy.okgo), which no registry here serves. Own small code written from
// the app's calls: one built request and its converter; each run makes a fresh okhttp3 call.
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class Call<T> {
    private final Request request;
    private final Converter<T> converter;

    public Call(Request request, Converter<T> converter) {
        this.request = request;
        this.converter = converter;
    }

    public okhttp3.Call newRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(request);
    }

    /** Runs raw on this thread; a status outside 2xx is an error, else the converter's value. */
    public T execute(okhttp3.Call raw) throws Exception {
        try (Response response = raw.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + request.url());
            return converter.convertSuccess(response);
        }
    }
}
