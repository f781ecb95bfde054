/*
 * Holds a gift name, a points count and a creation time behind plain accessors.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/** One exchange of points for a gift, in the exchange history. */
public class AccountPointExchangeResponse {
    private String giftName;
    /**
     * A primitive int, so it reads 0 rather than null when never set, and cannot tell "no value"
     * apart from zero points.
     */
    private int points;
    private Date gmtCreate;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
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
