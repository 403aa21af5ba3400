// Stand-in for com.baidu.mapapi.map.OverlayOptions of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

/**
 * The description of an overlay, from which BaiduMap.addOverlay makes it.
 */
public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
