/*
 * Describes one cargo as a serializable bean with route, goods, timing, payment and counter
 * fields, and can nest further cargo of the same type through childList. Every property is a
 * straight get/set pair with no checks or derived values, so the object holds exactly what its
 * producer set. Because the class implements Serializable, everything reachable from it has to be
 * serializable too, including the child list and its elements, or Java serialization fails.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CargoResponse implements Serializable {
    private String id;
    private String userId;
    /**
     * source is a primitive int, so it is 0 unless set; the codes it may take are decided outside
     * this class.
     */
    private int source;
    private String name;
    /**
     * The display city pair sits beside startCity and endCity as separate strings. This class
     * keeps no link between them, so each must be set on its own.
     */
    private String displayStartCity;
    private String displayEndCity;
    private String startCity;
    private String endCity;
    private String startAddress;
    private String endAddress;
    /**
     * The Only address fields are likewise independent of startAddress and endAddress and are not
     * derived from them here.
     */
    private String startAddressOnly;
    private String endAddressOnly;
    /**
     * Length and num are strings, so values pass through with no numeric parsing or range check.
     */
    private String length;
    private String model;
    /**
     * Boxed Doubles let weight and volume be null when not given, which is distinct from 0.0.
     */
    private Double weight;
    private Double volume;
    private String num;
    private String cargoUnit;
    private String loadUnload;
    private String deliveryType;
    private String pickupType;
    /**
     * Both times are mutable Date objects returned by reference, so editing a returned Date alters
     * this cargo.
     */
    private Date deliveryTime;
    private Date arrivalTime;
    private String memo;
    /**
     * payType is a boxed Integer and may be null, while guaranteedType below is a primitive that
     * reads 0 when unset.
     */
    private Integer payType;
    private int guaranteedType;
    /**
     * commissionRate is a Double; no range or scale is enforced here.
     */
    private Double commissionRate;
    /**
     * multiple is a Boolean that may be null, so code testing it directly in a condition needs a
     * null check, or unboxing throws NullPointerException.
     */
    private Boolean multiple;
    /**
     * Children are of this same type, so each child may carry its own childList, and code walking
     * the tree recurses through them. The list is stored and returned by reference.
     */
    private List<CargoResponse> childList;
    /**
     * hintCount is a primitive that defaults to 0, whereas offerCount and phoneCallCount are boxed
     * and stay null until set.
     */
    private int hintCount;
    private Integer offerCount;
    private Integer phoneCallCount;
    /**
     * gmtCreate and gmtModified are set independently; no ordering between them is checked here.
     */
    private Date gmtCreate;
    private Date gmtModified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPickupType() {
        return pickupType;
    }

    public void setPickupType(String pickupType) {
        this.pickupType = pickupType;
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

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }

    public Integer getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(Integer offerCount) {
        this.offerCount = offerCount;
    }

    public Integer getPhoneCallCount() {
        return phoneCallCount;
    }

    public void setPhoneCallCount(Integer phoneCallCount) {
        this.phoneCallCount = phoneCallCount;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Date getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(Date gmtModified) {
        this.gmtModified = gmtModified;
    }
}
