package com.elmetix.wlb_car.moudle.newmoudle.response;

/** A followed line as its list shows it: the line, and how many new cargo it has (the last day). */
public class LineFollowItemResponse extends LineFollowResponse {
    private Integer cargoCount;

    public Integer getCargoCount() {
        return cargoCount;
    }

    public void setCargoCount(Integer cargoCount) {
        this.cargoCount = cargoCount;
    }
}
