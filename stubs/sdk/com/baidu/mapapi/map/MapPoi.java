// Stand-in for com.baidu.mapapi.map.MapPoi of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A named place shown on the map, as a tap on it reports.
 */
public class MapPoi {

    private String name;
    private LatLng position;

    MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
