// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

/**
 * Makes marker images.
 */
public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
