// Stand-in for com.baidu.mapapi.search.core.RouteNode of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of a route: its location.
 */
public class RouteNode {

    private LatLng location;

    public RouteNode(LatLng location) {
        this.location = location;
    }

    public LatLng getLocation() {
        return location;
    }
}
