// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry here serves. Own small
// code written from the app's calls: one driving route and its length in metres.
package com.baidu.mapapi.search.route;

public class DrivingRouteLine {
    private int distance;

    public DrivingRouteLine() {
    }

    DrivingRouteLine(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }
}
