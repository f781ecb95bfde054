/*
 * Plain holder for four appeal fields with direct getters and setters. Nothing in the class ties
 * reply or reason to status.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/**
 * An order's appeal: status (0 under way, else finished), reason, the platform's reply, when filed.
 */
public class CargoOrderAppealResponse {
    /**
     * status is a primitive int, so an object built without calling setStatus reports 0, the same
     * as an explicitly set 0.
     */
    private int status;
    private String reason;
    private String reply;
    /**
     * setGmtCreate keeps the caller's Date object rather than a copy.
     */
    private Date gmtCreate;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
