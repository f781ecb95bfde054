/*
 * Bundles one cargo's data for a detail view. It covers the poster's identity and contact data,
 * and the route as both display strings and raw city and address strings. It also holds the goods'
 * size, weight and quantity, delivery terms and dates, a set of flags, a list of child
 * CargoResponse entries, and the offer fields. It is a passive holder: each private field has one
 * getter and one setter that read or assign it directly, with no checks, copying or derived
 * values. The builder may fill the fields in any order. Reference-typed fields start as null and
 * primitive ones as 0 until set.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;
import java.util.List;

/** One cargo as the cargo detail screen shows it, with the user's own quote. */
public class CargoFindDetailRespone {
    /**
     * id and uuid are separate Strings, and the class does not tie them together, so each must be
     * set on its own.
     */
    private String id;
    private String uuid;
    private String userId;
    private String userName;
    private String avatarThumbnail;
    private String comName;
    private String mobilePhone;
    private String phoneCallId;
    /**
     * cargoNum is a primitive int, so an unset count reads as 0. By contrast, num below is a
     * String.
     */
    private int cargoNum;
    /**
     * The display city pair sits next to startCity and endCity. The two pairs are independent
     * fields, and setting one pair does not update the other.
     */
    private String displayStartCity;
    private String displayEndCity;
    private String startCity;
    private String endCity;
    private String startAddress;
    private String endAddress;
    /**
     * These are held apart from startAddress and endAddress. No field is derived from another, so
     * the builder must fill both forms.
     */
    private String startAddressOnly;
    private String endAddressOnly;
    /**
     * distance is a boxed Double, so null is allowed. Unboxing a null into a primitive double
     * throws a NullPointerException.
     */
    private Double distance;
    private String name;
    /**
     * length is a String rather than a number, so any text may be stored. Callers that parse it
     * must handle non-numeric values.
     */
    private String length;
    private String model;
    /**
     * weight and volume are boxed Doubles that may be null. In binary floating point a value such
     * as 0.1 is not stored exactly.
     */
    private Double weight;
    private Double volume;
    private String num;
    private String cargoUnit;
    private String loadUnload;
    private String deliveryType;
    private Date deliveryTime;
    private Date arrivalTime;
    private String memo;
    /**
     * The Boolean wrappers from here down have three states: true, false and null. A check such as
     * if (getInvoice()) throws when the field was never set.
     */
    private Boolean invoice;
    /**
     * payType is a nullable Integer, while guaranteedType below is a primitive int that defaults
     * to 0.
     */
    private Integer payType;
    private int guaranteedType;
    /**
     * commissionRate is a Double with no range check, and nothing in the class fixes whether it is
     * a fraction or a percentage.
     */
    private Double commissionRate;
    private Boolean deposit;
    private Boolean showPhone;
    private Boolean multiple;
    private Boolean deleted;
    private Boolean reserved;
    /**
     * The list reference is stored as given. getChildList returns that same list, so changes made
     * through either side show in both.
     */
    private List<CargoResponse> childList;
    private Date gmtModified;
    /**
     * The offer fields are filled independently of the cargo fields above. offerHeavy, offerSoft
     * and offerAmount are nullable Doubles that callers must null-check before unboxing.
     */
    private String offerId;
    private Double offerHeavy;
    private Double offerSoft;
    private Double offerAmount;
    private String offerMemo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getPhoneCallId() {
        return phoneCallId;
    }

    public void setPhoneCallId(String phoneCallId) {
        this.phoneCallId = phoneCallId;
    }

    public int getCargoNum() {
        return cargoNum;
    }

    public void setCargoNum(int cargoNum) {
        this.cargoNum = cargoNum;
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

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStartAddressOnly() {
        return startAddressOnly;
    }

    public void setStartAddressOnly(String startAddressOnly) {
        this.startAddressOnly = startAddressOnly;
    }

    public String getEndAddressOnly() {
        return endAddressOnly;
    }

    public void setEndAddressOnly(String endAddressOnly) {
        this.endAddressOnly = endAddressOnly;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCargoUnit() {
        return cargoUnit;
    }

    public void setCargoUnit(String cargoUnit) {
        this.cargoUnit = cargoUnit;
    }

    public String getLoadUnload() {
        return loadUnload;
    }

    public void setLoadUnload(String loadUnload) {
        this.loadUnload = loadUnload;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Date getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(Date deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Date getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(Date arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Boolean getInvoice() {
        return invoice;
    }

    public void setInvoice(Boolean invoice) {
        this.invoice = invoice;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public int getGuaranteedType() {
        return guaranteedType;
    }

    public void setGuaranteedType(int guaranteedType) {
        this.guaranteedType = guaranteedType;
    }

    public Double getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(Double commissionRate) {
        this.commissionRate = commissionRate;
    }

    public Boolean getDeposit() {
        return deposit;
    }

    public void setDeposit(Boolean deposit) {
        this.deposit = deposit;
    }

    public Boolean getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(Boolean showPhone) {
        this.showPhone = showPhone;
    }

    public Boolean getMultiple() {
        return multiple;
    }

    public void setMultiple(Boolean multiple) {
        this.multiple = multiple;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getReserved() {
        return reserved;
    }

    public void setReserved(Boolean reserved) {
        this.reserved = reserved;
    }

    public List<CargoResponse> getChildList() {
        return childList;
    }

    /**
     * No copy is made. Passing null leaves getChildList returning null rather than an empty list.
     */
    public void setChildList(List<CargoResponse> childList) {
        this.childList = childList;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public Double getOfferHeavy() {
        return offerHeavy;
    }

    public void setOfferHeavy(Double offerHeavy) {
        this.offerHeavy = offerHeavy;
    }

    public Double getOfferSoft() {
        return offerSoft;
    }

    public void setOfferSoft(Double offerSoft) {
        this.offerSoft = offerSoft;
    }

    public Double getOfferAmount() {
        return offerAmount;
    }

    public void setOfferAmount(Double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public String getOfferMemo() {
        return offerMemo;
    }

    public void setOfferMemo(String offerMemo) {
        this.offerMemo = offerMemo;
    }
}
