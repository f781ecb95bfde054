/*
 * Holds one images string with a plain getter and setter; nothing here splits it.
 */
package com.elmetix.wlb_car.moudle;

public class CompanyImage {
    private String images;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
