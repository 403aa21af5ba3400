// Stand-in for com.baidu.mapapi.search.core.RouteStep of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * One step of a route: the points it passes (getWayPoints) and its length in metres.
 */
public class RouteStep {

    private List<LatLng> wayPoints;
    private int distance;

    protected RouteStep(List<LatLng> wayPoints, int distance) {
        this.wayPoints = wayPoints;
        this.distance = distance;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public int getDistance() {
        return distance;
    }
}
