// Stand-in for com.baidu.mapapi.map.MapStatusUpdateFactory of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Makes changes of the map's view.
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng, null);
    }

    /**
     * Centres on the box and fits it.
     */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        LatLng centre = bounds == null ? null : new LatLng((bounds.northeast.latitude + bounds.southwest.latitude) / 2,
                (bounds.northeast.longitude + bounds.southwest.longitude) / 2);
        return new MapStatusUpdate(centre, bounds);
    }
}
