/*
 * Carries a message's id, title, read flag and creation time. read is a primitive boolean, so a
 * message built without setRead counts as unread, and the isRead getter gives the bean property
 * name read.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/** One message to the driver; unread ones are what the me tab counts. */
public class MessageResponse {
    private String id;
    private String title;
    private boolean read;
    private Date gmtCreate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
