/*
 * Describes one message setting by type, name and memo text, with an enabled flag. enabled is a
 * boxed Boolean, so a null value must be checked before it is used as a condition.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class MessageSettingResponse {
    private String type;
    private String name;
    private String memo;
    private Boolean enabled;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }
}
