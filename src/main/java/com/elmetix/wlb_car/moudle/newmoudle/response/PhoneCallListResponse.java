/*
 * Lists one call as plain properties: its id, a targetId, the cargo owner's phone, the display
 * cities and the time the record was created. Values are stored as given and not checked.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/** One call record on a cargo. */
public class PhoneCallListResponse {
    private String id;
    /**
     * targetId is a bare string; which record it points at is decided by the code that fills it.
     */
    private String targetId;
    private String cargoUserPhone;
    private String displayStartCity;
    private String displayEndCity;
    /**
     * The getter returns the stored Date itself, so changing it changes this record.
     */
    private Date gmtCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getCargoUserPhone() {
        return cargoUserPhone;
    }

    public void setCargoUserPhone(String cargoUserPhone) {
        this.cargoUserPhone = cargoUserPhone;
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

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
