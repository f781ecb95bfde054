/*
 * Pairs an id with a Boolean notify flag; the flag is boxed, so it can be null as well as true or
 * false.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class LineFollowNotifyRequest {
    private String id;
    private Boolean notify;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getNotify() {
        return notify;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }
}
