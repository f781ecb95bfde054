/*
 * Bundles a UserChangeResponse and a VehicleChangeResponse in one reply. Either field is null
 * until its setter is called, so readers should check both.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class AccountChangeResponse {
    private UserChangeResponse userChange;
    private VehicleChangeResponse vehicleChange;

    public UserChangeResponse getUserChange() {
        return userChange;
    }

    public void setUserChange(UserChangeResponse userChange) {
        this.userChange = userChange;
    }

    public VehicleChangeResponse getVehicleChange() {
        return vehicleChange;
    }

    public void setVehicleChange(VehicleChangeResponse vehicleChange) {
        this.vehicleChange = vehicleChange;
    }
}
