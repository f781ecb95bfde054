/*
 * Holds a place's name and coordinates, reusing Result's nested Location so both map calls share
 * one latitude and longitude shape.
 */
package com.elmetix.wlb_car.moudle;

/** One place of the map suggestion web call. */
public class BaiduResult {
    private String name;
    private Result.Location location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Result.Location getLocation() {
        return location;
    }

    public void setLocation(Result.Location location) {
        this.location = location;
    }
}
