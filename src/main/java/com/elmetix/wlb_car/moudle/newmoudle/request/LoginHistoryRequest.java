/*
 * Records the client side of one login: the app's name and version, device identifiers, OS
 * version, model, the login IP and a push id. All nine fields are Strings with plain accessors, so
 * values such as the version or the IP are kept as text exactly as sent, with no parsing or format
 * check.
 */
package com.elmetix.wlb_car.moudle.newmoudle.request;

public class LoginHistoryRequest {
    private String appName;
    private String appVersion;
    private String deviceId;
    /**
     * imei and mac are hardware identifiers alongside deviceId, and any of the three may be left
     * null.
     */
    private String imei;
    private String mac;
    private String osVersion;
    private String model;
    private String loginIp;
    private String pushId;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
