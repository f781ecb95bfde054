package com.elmetix.wlb_car.moudle.newmoudle.response;

/** The start parameters: the system parameters kept for the session, and what the main screen gets. */
public class AppParameterResponse {
    private SystemPropertyResponse systemProperty;
    private AppStartResponse appStart;

    public SystemPropertyResponse getSystemProperty() {
        return systemProperty;
    }

    public void setSystemProperty(SystemPropertyResponse systemProperty) {
        this.systemProperty = systemProperty;
    }

    public AppStartResponse getAppStart() {
        return appStart;
    }

    public void setAppStart(AppStartResponse appStart) {
        this.appStart = appStart;
    }
}
