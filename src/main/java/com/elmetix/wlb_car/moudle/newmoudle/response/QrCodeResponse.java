/*
 * Holds the text a QR code is drawn from, plus the name, avatar thumbnail, plate number and line
 * list. This class draws nothing: content is only stored and returned as given.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.util.List;

/**
 * The driver's QR business card: what the code encodes, the driver, the plate and the lines.
 */
public class QrCodeResponse {
    private String content;
    private String name;
    private String avatarThumbnail;
    private String plateNumber;
    /**
     * lineList holds each line as a ready-made string and is returned by reference, not copied.
     */
    private List<String> lineList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarThumbnail() {
        return avatarThumbnail;
    }

    public void setAvatarThumbnail(String avatarThumbnail) {
        this.avatarThumbnail = avatarThumbnail;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public List<String> getLineList() {
        return lineList;
    }

    public void setLineList(List<String> lineList) {
        this.lineList = lineList;
    }
}
