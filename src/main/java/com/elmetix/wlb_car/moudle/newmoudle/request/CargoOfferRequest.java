package com.elmetix.wlb_car.moudle.newmoudle.request;

/** A quote on a cargo; heavy per ton, soft per cubic metre. */
public class CargoOfferRequest {
    private String id;
    /**
     * The cargo id is an Integer here, while id and userId are Strings.
     */
    private Integer cargoId;
    private String userId;
    /**
     * Boxed Double, so it stays null when unset, and unboxing a null to double throws
     * NullPointerException.
     */
    private Double heavy;
    private Double soft;
    private Double amount;
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getCargoId() {
        return cargoId;
    }

    public void setCargoId(Integer cargoId) {
        this.cargoId = cargoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Double getHeavy() {
        return heavy;
    }

    public void setHeavy(Double heavy) {
        this.heavy = heavy;
    }

    public Double getSoft() {
        return soft;
    }

    public void setSoft(Double soft) {
        this.soft = soft;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
