/*
 * Gathers the figures of an invitation summary for one user: names and avatar, several money
 * amounts and several counts. Each value is set from outside, and nothing here derives one from
 * another. So a total such as amount need not equal any sum of the other amounts unless the
 * producer makes it so.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.math.BigDecimal;

public class RecommendCenterResponse {
    private String userName;
    private String avatarThumbnail;
    private String inviteUserName;
    /**
     * The amounts are BigDecimal, so they keep exact decimal digits, and each one is null until
     * set.
     */
    private BigDecimal insuranceAmount;
    private BigDecimal todayAmount;
    private BigDecimal inviteAmount;
    private BigDecimal amount;
    private BigDecimal cashAmount;
    /**
     * userCount, memberCount and todayOrderCount are primitive ints that read 0 when unset, while
     * orderMemberCount is a boxed Integer that can be null.
     */
    private int userCount;
    private int memberCount;
    /**
     * Because orderMemberCount can be null, callers that add it to other counts must check it
     * first, or unboxing throws NullPointerException.
     */
    private Integer orderMemberCount;
    private int todayOrderCount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getInviteUserName() {
        return inviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        this.inviteUserName = inviteUserName;
    }

    public BigDecimal getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(BigDecimal insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public BigDecimal getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(BigDecimal todayAmount) {
        this.todayAmount = todayAmount;
    }

    public BigDecimal getInviteAmount() {
        return inviteAmount;
    }

    public void setInviteAmount(BigDecimal inviteAmount) {
        this.inviteAmount = inviteAmount;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(BigDecimal cashAmount) {
        this.cashAmount = cashAmount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public Integer getOrderMemberCount() {
        return orderMemberCount;
    }

    public void setOrderMemberCount(Integer orderMemberCount) {
        this.orderMemberCount = orderMemberCount;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }
}
