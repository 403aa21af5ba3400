// Stand-in for com.baidu.mapapi.search.geocode.ReverseGeoCodeOption of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/**
 * 反地理编码参数: the point to name.
 */
public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
