// Stand-in for com.baidu.mapapi.search.core.RouteStep of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * One step of a route: where it begins (entrance) and ends (exit), what to do, the points it
 * passes (getWayPoints) and its length in metres.
 */
public class RouteStep {

    private RouteNode entrance;
    private RouteNode exit;
    private String instructions;
    private List<LatLng> wayPoints;
    private int distance;

    protected RouteStep(RouteNode entrance, RouteNode exit, List<LatLng> wayPoints, int distance, String instructions) {
        this.entrance = entrance;
        this.exit = exit;
        this.instructions = instructions;
        this.wayPoints = wayPoints;
        this.distance = distance;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public RouteNode getExit() {
        return exit;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }

    public int getDistance() {
        return distance;
    }
}
