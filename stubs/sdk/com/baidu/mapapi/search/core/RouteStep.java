// Stand-in for com.baidu.mapapi.search.core.RouteStep of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * One step of a route: where it begins (entrance), what to do and the points it passes
 * (getWayPoints).
 */
public class RouteStep {

    private RouteNode entrance;
    private String instructions;
    private List<LatLng> wayPoints;

    protected RouteStep(RouteNode entrance, List<LatLng> wayPoints, String instructions) {
        this.entrance = entrance;
        this.instructions = instructions;
        this.wayPoints = wayPoints;
    }

    public RouteNode getEntrance() {
        return entrance;
    }

    public String getInstructions() {
        return instructions;
    }

    public List<LatLng> getWayPoints() {
        return wayPoints;
    }
}
