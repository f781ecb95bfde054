/*
 * Wraps one Location; the nested static class holds latitude and longitude as doubles and is also
 * used by BaiduResult.
 */
package com.elmetix.wlb_car.moudle;

/** The result of the map geocoder web call. */
public class Result {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Both coordinates default to 0.0 when unset, which cannot be told apart from a real point at
     * 0, 0.
     */
    public static class Location {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }
}
