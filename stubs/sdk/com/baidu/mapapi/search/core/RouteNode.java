// Stand-in for com.baidu.mapapi.search.core.RouteNode of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * A point of a route: its location and title.
 */
public class RouteNode {

    private LatLng location;
    private String title;

    public RouteNode(LatLng location, String title) {
        this.location = location;
        this.title = title;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getTitle() {
        return title;
    }
}
