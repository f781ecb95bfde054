/*
 * Pairs a reason's text with a selected flag that starts false and changes only through
 * setSelected.
 */
package com.elmetix.wlb_car.moudle;

/** One refund reason row. */
public class TuikuanModel {
    private String text;
    private boolean selected;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
