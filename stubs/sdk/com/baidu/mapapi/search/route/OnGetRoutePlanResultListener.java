// Stand-in for com.baidu.mapapi.search.route.OnGetRoutePlanResultListener of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

/**
 * Receives the results of RoutePlanSearch.
 */
public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    void onGetBikingRouteResult(BikingRouteResult result);
}
