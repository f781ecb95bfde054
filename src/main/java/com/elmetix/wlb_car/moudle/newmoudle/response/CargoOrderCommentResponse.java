/*
 * Carries a rating together with the rater's name, avatar thumbnail and a creation time. The
 * level, content and label fields match those in CargoOrderComment, but the two classes are not
 * linked, so moving data between them means copying each field.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.Date;

/** One rating of a driver. */
public class CargoOrderCommentResponse {
    private String userName;
    private String avatarThumbnail;
    /**
     * level is a primitive float that defaults to 0.0, so a missing score and a zero score look
     * the same.
     */
    private float level;
    private String content;
    private String label;
    /**
     * The stored Date is the caller's own object, not a copy, so later changes to it show here.
     */
    private Date gmtCreate;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Date getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(Date gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
