/*
 * Carries an id, a payPwd and a refundMemo, each stored and returned as given, with no checks or
 * transformation.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class PayOrderRequest {
    private String id;
    /**
     * Passed on in whatever form the caller sets; this class neither hashes nor clears it.
     */
    private String payPwd;
    private String refundMemo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getRefundMemo() {
        return refundMemo;
    }

    public void setRefundMemo(String refundMemo) {
        this.refundMemo = refundMemo;
    }
}
