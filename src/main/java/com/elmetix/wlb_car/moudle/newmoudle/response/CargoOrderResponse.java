/*
 * Holds one order row as Serializable plain fields. These are the order and cargo identifiers, the
 * counterpart user's name, avatar, company and phones, and the route's display cities. They also
 * include the goods' name, weight and volume, integer status codes, money fields, several Boolean
 * flags, a child cargo list, adjustment and appeal fields and two timestamps. Every field has one
 * getter and one setter that read or assign it directly, with no validation or derived values. It
 * shares many field names with CargoOrder but neither extends nor references it, so a change to
 * one class does not reach the other.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/** One row of the driver's order list. */
public class CargoOrderResponse implements Serializable {
    private String id;
    private String orderNumber;
    /**
     * The cargo is referenced here only by id, while its name, weight, volume and display cities
     * are copied into their own fields.
     */
    private String cargoId;
    private String userId;
    private String userName;
    private String userAvatar;
    private String userCompany;
    private String userPhone;
    private String shipperPhone;
    private String displayStartCity;
    private String displayEndCity;
    private String name;
    private Double weight;
    private Double volume;
    private int status;
    private int source;
    private int guaranteedType;
    /**
     * deposit is a BigDecimal while freight below is a Double. BigDecimal keeps exact decimals,
     * but a Double freight such as 0.1 is stored only approximately.
     */
    private BigDecimal deposit;
    private int depositStatus;
    private Double freight;
    private Double commissionRate;
    /**
     * The Boolean flags from here down are wrappers, so each can be null. Unboxing one in an if
     * statement throws a NullPointerException when it was never set.
     */
    private Boolean read;
    private Boolean share;
    private Boolean comment;
    private Boolean multiple;
    /**
     * The list is stored by reference, so getChildList returns the same list that was passed to
     * setChildList.
     */
    private List<CargoResponse> childList;
    /**
     * adjustCategory is a primitive int that defaults to 0, while adjustId (Long) and adjustStatus
     * (Integer) can be null. Only the latter two can therefore be left empty.
     */
    private int adjustCategory;
    private Long adjustId;
    private Integer adjustStatus;
    /**
     * refuseReason is plain text stored as given, and the class does not tie it to adjustStatus.
     */
    private String refuseReason;
    /**
     * appealStatus is a primitive int, so it reads 0 unless set, with no separate empty state.
     */
    private int appealStatus;
    /**
     * Both Date fields keep the caller's object, so mutating that Date later changes the row as
     * well.
     */
    private Date gmtCreate;
    private Date displayTime;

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

    public String getCargoId() {
        return cargoId;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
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

    public String getDisplayStartCity() {
        return displayStartCity;
    }

    public void setDisplayStartCity(String displayStartCity) {
        this.displayStartCity = displayStartCity;
    }

    public String getDisplayEndCity() {
        return displayEndCity;
    }

    public void setDisplayEndCity(String displayEndCity) {
        this.displayEndCity = displayEndCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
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

    public int getGuaranteedType() {
        return guaranteedType;
    }

    public void setGuaranteedType(int guaranteedType) {
        this.guaranteedType = guaranteedType;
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

    public Double getFreight() {
        return freight;
    }

    public void setFreight(Double freight) {
        this.freight = freight;
    }

    public Double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(Double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public Boolean getRead() {
        return read;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean getShare() {
        return share;
    }

    public void setShare(Boolean share) {
        this.share = share;
    }

    public Boolean getComment() {
        return comment;
    }

    public void setComment(Boolean comment) {
        this.comment = comment;
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(Boolean multiple) {
        this.multiple = multiple;
    }

    public List<CargoResponse> getChildList() {
        return childList;
    }

    public void setChildList(List<CargoResponse> childList) {
        this.childList = childList;
    }

    public int getAdjustCategory() {
        return adjustCategory;
    }

    public void setAdjustCategory(int adjustCategory) {
        this.adjustCategory = adjustCategory;
    }

    public Long getAdjustId() {
        return adjustId;
    }

    public void setAdjustId(Long adjustId) {
        this.adjustId = adjustId;
    }

    public Integer getAdjustStatus() {
        return adjustStatus;
    }

    public void setAdjustStatus(Integer adjustStatus) {
        this.adjustStatus = adjustStatus;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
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
}
