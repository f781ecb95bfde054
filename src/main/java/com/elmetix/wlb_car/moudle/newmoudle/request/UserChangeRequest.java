/*
 * Carries a name and an ID card number for the change identified by changeId, all as Strings set
 * without checks.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class UserChangeRequest {
    private String changeId;
    private String name;
    /**
     * A String, so leading zeros or a trailing letter are kept, which a numeric type would lose.
     */
    private String idCardNumber;

    public String getChangeId() {
        return changeId;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNumber() {
        return idCardNumber;
    }

    public void setIdCardNumber(String idCardNumber) {
        this.idCardNumber = idCardNumber;
    }
}
