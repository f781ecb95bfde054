/*
 * Holds one record's memo, its points as an int stored as given, and its creation time.
 */
package com.elmetix.wlb_car.moudle.jifen;

import java.util.Date;

/** One points record. */
public class AccountPointBO {
    private String memo;
    /**
     * Primitive, so a missing value reads as 0.
     */
    private int points;
    private Date gmtCreate;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
