package com.elmetix.wlb_car.moudle.url;

/**
 * The answer of the app server: an empty message means success, any text is the refusal to show.
 */
public class ApiResponse<T> {
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
