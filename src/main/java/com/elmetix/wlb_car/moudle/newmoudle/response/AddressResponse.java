/*
 * Returns one address with its contact name and phone, city and street address, all as Strings
 * stored and returned unchanged.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class AddressResponse {
    private String contactName;
    /**
     * Kept as a String, so a leading zero or a plus sign in the number is preserved.
     */
    private String contactPhone;
    private String city;
    private String address;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
