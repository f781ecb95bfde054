// Stand-in for OkGo 2 (com.lzy.okgo), which no registry here serves. Own small code written from
// the app's calls: turns a Call into the form the caller works with (E).
package com.lzy.okgo.adapter;

public interface CallAdapter<T, E> {
    E adapt(Call<T> call);
}
