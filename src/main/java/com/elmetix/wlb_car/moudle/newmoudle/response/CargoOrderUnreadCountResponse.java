/*
 * Carries two unread counts for cargo orders, one for delivery and one for ship; both are plain
 * ints, so a count never set reads as 0.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class CargoOrderUnreadCountResponse {
    private int deliveryNumber;
    private int shipNumber;

    public int getDeliveryNumber() {
        return deliveryNumber;
    }

    public void setDeliveryNumber(int deliveryNumber) {
        this.deliveryNumber = deliveryNumber;
    }

    public int getShipNumber() {
        return shipNumber;
    }

    public void setShipNumber(int shipNumber) {
        this.shipNumber = shipNumber;
    }
}
