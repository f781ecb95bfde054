/*
 * Bundles a driver profile for one response: a user, a vehicle, a list of order comments, a list
 * of vehicle lines and a share code. It only groups objects built elsewhere. The getters return
 * the same references the setters stored, so changes a caller makes to a stored list show through
 * this object.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

public class DriverInfoResponse {
    private UserResponse user;
    private VehicleResponse vehicle;
    private List<CargoOrderCommentResponse> commentList;
    private List<VehicleLineResponse> lineList;
    private String shareCode;

    public UserResponse getUser() {
        return user;
    }

    public void setUser(UserResponse user) {
        this.user = user;
    }

    public VehicleResponse getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleResponse vehicle) {
        this.vehicle = vehicle;
    }

    public List<CargoOrderCommentResponse> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CargoOrderCommentResponse> commentList) {
        this.commentList = commentList;
    }

    public List<VehicleLineResponse> getLineList() {
        return lineList;
    }

    public void setLineList(List<VehicleLineResponse> lineList) {
        this.lineList = lineList;
    }

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }
}
