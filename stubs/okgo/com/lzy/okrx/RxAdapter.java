// Stand-in for OkRx (com.lzy.okrx, OkGo's RxJava 1 adapter), which no registry here serves. Own
// small code written from the app's calls: the call as an Observable run on Schedulers.io().
package com.lzy.okrx;

import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class RxAdapter<T> implements CallAdapter<T, Observable<T>> {
    public static <T> RxAdapter<T> create() {
        return new RxAdapter<>();
    }

    /** Each subscription makes one request; unsubscribing cancels it. */
    @Override
    public Observable<T> adapt(final Call<T> call) {
        return Observable.<T>create(subscriber -> {
            okhttp3.Call raw = call.newRawCall();
            subscriber.add(Subscriptions.create(raw::cancel));
            try {
                T value = call.execute(raw);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(value);
                    subscriber.onCompleted();
                }
            } catch (Throwable e) {
                if (!subscriber.isUnsubscribed()) subscriber.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }
}
