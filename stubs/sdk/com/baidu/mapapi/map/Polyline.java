// Stand-in for com.baidu.mapapi.map.Polyline of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

/**
 * A line through points, of a width (pixels) and colour; nothing is drawn.
 */
public final class Polyline extends Overlay {

    Polyline() {
    }
}
