/*
 * Holds a single title string for a scrolling message, stored and returned unchanged.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class ScrollMessageResponse {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
