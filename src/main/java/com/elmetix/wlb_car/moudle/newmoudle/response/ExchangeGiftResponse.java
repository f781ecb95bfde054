/*
 * Gives a gift's id, name and its cost in points as a primitive int, which reads 0 when never set
 * and so cannot mark a missing cost.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

/** A gift that points can be exchanged for. */
public class ExchangeGiftResponse {
    private String id;
    private String name;
    private int points;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
