/*
 * Holds a tile's type code, its icon as an int, its title and a count; the three-argument
 * constructor leaves count at 0.
 */
package com.elmetix.wlb_car.moudle;

/** One tile of the "me" tab grid. */
public class WodeMoudle {
    private int type;
    private int icon;
    private String title;
    /**
     * Stays 0 until setCount is called, since neither constructor takes it.
     */
    private int count;

    public WodeMoudle() {
    }

    public WodeMoudle(int type, int icon, String title) {
        this.type = type;
        this.icon = icon;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
