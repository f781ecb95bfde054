/*
 * Describes an app version: its version string, two update flags, a memo and a download URL. It
 * implements Serializable, so it can be written out inside AppStartResponse when that object is
 * serialized.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

import java.io.Serializable;

public class AppVersionResponse implements Serializable {
    private String appVersion;
    /**
     * Two separate Booleans, each possibly null; nothing here stops forceUpdate and
     * suggestedUpdate from both being true, so readers decide which one takes precedence.
     */
    private Boolean forceUpdate;
    private Boolean suggestedUpdate;
    private String memo;
    private String downloadUrl;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public Boolean getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(Boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public Boolean getSuggestedUpdate() {
        return suggestedUpdate;
    }

    public void setSuggestedUpdate(Boolean suggestedUpdate) {
        this.suggestedUpdate = suggestedUpdate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
