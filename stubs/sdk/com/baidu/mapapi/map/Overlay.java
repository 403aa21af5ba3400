// Stand-in for com.baidu.mapapi.map.Overlay of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

/**
 * Something drawn on a map (a marker, a line); remove() takes it off.
 */
public abstract class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
