package com.elmetix.wlb_car.moudle.url;

/**
 * The body of every call to the app server: the request's own data under "data".
 */
public class ApiRequest<T> {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
