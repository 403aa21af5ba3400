// Stand-in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

/**
 * An image for a marker: a drawable resource.
 */
public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
