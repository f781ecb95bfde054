/*
 * Pairs an image path with its caption; the two-argument constructor sets both at once, while the
 * empty one leaves them null for the setters to fill.
 */
package com.elmetix.wlb_car.moudle;

/** One certificate image of the account screen with its caption. */
public class AccountInfoImage {
    private String path;
    private String text;

    public AccountInfoImage() {
    }

    public AccountInfoImage(String path, String text) {
        this.path = path;
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
