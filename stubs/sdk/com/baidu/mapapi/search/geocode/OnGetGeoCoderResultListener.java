// Stand-in for com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.geocode;

/**
 * Receives the results of GeoCoder.
 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
