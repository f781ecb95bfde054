// Stand-in for OkGo 2 (com.lzy.okgo), which no registry here serves. Own small code written from
// the app's calls: turns a successful okhttp3 response into the value the caller gets.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
