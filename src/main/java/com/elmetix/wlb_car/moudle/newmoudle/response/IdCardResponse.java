/*
 * Returns an ID card holder's name and number as two strings, passed through as set with no format
 * check on the number.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class IdCardResponse {
    private String userName;
    private String userIdNumber;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdNumber() {
        return userIdNumber;
    }

    public void setUserIdNumber(String userIdNumber) {
        this.userIdNumber = userIdNumber;
    }
}
