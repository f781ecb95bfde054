/*
 * Gathers the points summary: the total, yesterday's points and the expiring points, an expiry
 * date, a signed-in flag and the list of AccountPointBO records.
 */
package com.elmetix.wlb_car.moudle.jifen;

import java.util.List;

public class AccountPointDetailsBO {
    private int totalPoints;
    private int yesterdayPoints;
    private int expirePoints;
    /**
     * Kept as a String, unlike the Date in each record, so it is shown as received with no parsing
     * here.
     */
    private String expireDate;
    /**
     * Primitive, so false when absent.
     */
    private boolean signIn;
    /**
     * Null when unset, so code that iterates it needs a check first.
     */
    private List<AccountPointBO> pointList;

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getYesterdayPoints() {
        return yesterdayPoints;
    }

    public void setYesterdayPoints(int yesterdayPoints) {
        this.yesterdayPoints = yesterdayPoints;
    }

    public int getExpirePoints() {
        return expirePoints;
    }

    public void setExpirePoints(int expirePoints) {
        this.expirePoints = expirePoints;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isSignIn() {
        return signIn;
    }

    public void setSignIn(boolean signIn) {
        this.signIn = signIn;
    }

    public List<AccountPointBO> getPointList() {
        return pointList;
    }

    public void setPointList(List<AccountPointBO> pointList) {
        this.pointList = pointList;
    }
}
