/*
 * Holds a shipper's profile as plain text fields plus a list of CargoResponse entries, each read
 * and written through its own getter and setter pair.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

/**
 * A shipper's card: name, avatar, company, phone and their current cargo.
 */
public class ShipperInfoResponse {
    private String userName;
    private String avatarThumbnail;
    private String comName;
    private String mobilePhone;
    /**
     * Stays null until setCargoList is called. The getter returns the same list object that was
     * set, so changes made through it show up here.
     */
    private List<CargoResponse> cargoList;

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

    public List<CargoResponse> getCargoList() {
        return cargoList;
    }

    public void setCargoList(List<CargoResponse> cargoList) {
        this.cargoList = cargoList;
    }
}
