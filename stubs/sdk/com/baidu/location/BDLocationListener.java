// Stand-in for com.baidu.location.BDLocationListener of the Baidu Location SDK (the location service can't be had here).
package com.baidu.location;

/**
 * Receives the locations a LocationClient finds.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
