/*
 * Carries two settings, a display title and a double rate, through plain getter and setter pairs.
 */
package com.elmetix.wlb_car.moudle.newmoudle.response;

public class SystemPropertyResponse {
    private String showTitle;
    /**
     * This is a primitive double, so it reads 0.0 until set rather than null.
     */
    private double guaranteedCargoPlatformRateForDriver;

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public double getGuaranteedCargoPlatformRateForDriver() {
        return guaranteedCargoPlatformRateForDriver;
    }

    public void setGuaranteedCargoPlatformRateForDriver(double guaranteedCargoPlatformRateForDriver) {
        this.guaranteedCargoPlatformRateForDriver = guaranteedCargoPlatformRateForDriver;
    }
}
