/*
 * Holds one order's header data as Serializable plain fields. These are the identifiers, the
 * counterpart user's name, avatar, company and phones, and a shipper phone. They also include
 * integer codes for status, source, deposit and freight states, the deposit and freight amounts, a
 * share flag, a reason text and three timestamps. Each field has one getter and one setter that
 * read or assign it directly, with no validation or derived state.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The class implements Serializable without declaring serialVersionUID, so Java computes the
 * version from the class shape. Adding or removing a field makes previously serialized copies fail
 * to deserialize.
 */
public class CargoOrder implements Serializable {
    private String id;
    private String orderNumber;
    private String userId;
    private String userName;
    private String userAvatar;
    private String userCompany;
    private String userPhone;
    private String shipperPhone;
    /**
     * status, source, depositStatus, agreeFreight and freightStatus are primitive ints, so each
     * reads as 0 until set. A value of 0 therefore cannot signal absence.
     */
    private int status;
    private int source;
    /**
     * Amounts use BigDecimal, so compare them with compareTo. equals also compares scale and
     * treats 10.0 and 10.00 as different.
     */
    private BigDecimal deposit;
    private int depositStatus;
    private BigDecimal freight;
    /**
     * agreeFreight is an int rather than a boolean, so any integer can be stored, and the class
     * gives no meaning to particular values.
     */
    private int agreeFreight;
    private int freightStatus;
    /**
     * share is a Boolean wrapper and can be null. Unboxing it in a condition throws a
     * NullPointerException when it was never set.
     */
    private Boolean share;
    private String reason;
    /**
     * The three Date setters keep the passed Date object itself. Mutating that object afterwards
     * changes this order's value too.
     */
    private Date gmtCreate;
    private Date displayTime;
    private Date completeTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getShipperPhone() {
        return shipperPhone;
    }

    public void setShipperPhone(String shipperPhone) {
        this.shipperPhone = shipperPhone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public BigDecimal getDeposit() {
        return deposit;
    }

    public void setDeposit(BigDecimal deposit) {
        this.deposit = deposit;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public BigDecimal getFreight() {
        return freight;
    }

    public void setFreight(BigDecimal freight) {
        this.freight = freight;
    }

    public int getAgreeFreight() {
        return agreeFreight;
    }

    public void setAgreeFreight(int agreeFreight) {
        this.agreeFreight = agreeFreight;
    }

    public int getFreightStatus() {
        return freightStatus;
    }

    public void setFreightStatus(int freightStatus) {
        this.freightStatus = freightStatus;
    }

    public Boolean getShare() {
        return share;
    }

    public void setShare(Boolean share) {
        this.share = share;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(Date displayTime) {
        this.displayTime = displayTime;
    }

    public Date getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(Date completeTime) {
        this.completeTime = completeTime;
    }
}
