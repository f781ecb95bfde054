package com.elmetix.wlb_car.util.url;

/**
 * The answer of the SMS service: an empty errorMessage means the request was accepted.
 */
public class ResponseVo {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
