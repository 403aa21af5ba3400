// Stand-in for com.baidu.mapapi.search.route.RoutePlanSearch of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 路线规划: without the map service's road data, the route found is the straight line from the
 * start to the end, one step long, its length the great-circle distance. A start or end without a
 * location (or a transit search without a city) finds nothing (RESULT_NOT_FOUND). Results reach
 * the listener on the main thread; none after destroy().
 */
public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener = null;
    private boolean destroyed = false;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result;
        if (!valid(option.from, option.to)) {
            result = new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, new ArrayList<DrivingRouteLine>());
        } else {
            RouteNode start = start(option.from), end = end(option.to);
            int distance = distance(option.from, option.to);
            DrivingRouteLine.DrivingStep step = new DrivingRouteLine.DrivingStep(start, points(option.from, option.to),
                    "从起点沿直线驾车行驶" + distance + "米到达终点");
            result = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
                    new DrivingRouteLine(start, end, Collections.singletonList(step))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        // Always returns true, even when the start or end has no location and the result is
        // RESULT_NOT_FOUND. The SDK's search returns false when the request cannot be started.
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result;
        if (!valid(option.from, option.to)) {
            result = new WalkingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, new ArrayList<WalkingRouteLine>());
        } else {
            RouteNode start = start(option.from), end = end(option.to);
            int distance = distance(option.from, option.to);
            WalkingRouteLine.WalkingStep step = new WalkingRouteLine.WalkingStep(start, points(option.from, option.to),
                    "从起点沿直线步行" + distance + "米到达终点");
            result = new WalkingRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
                    new WalkingRouteLine(start, end, Collections.singletonList(step))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result;
        if (!valid(option.from, option.to) || TextUtils.isEmpty(option.city)) {
            result = new TransitRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, new ArrayList<TransitRouteLine>());
        } else {
            RouteNode start = start(option.from), end = end(option.to);
            int distance = distance(option.from, option.to);
            TransitRouteLine.TransitStep step = new TransitRouteLine.TransitStep(start, points(option.from, option.to),
                    "在" + option.city + "从起点乘车沿直线行驶" + distance + "米到达终点");
            result = new TransitRouteResult(SearchResult.ERRORNO.NO_ERROR, Collections.singletonList(
                    new TransitRouteLine(start, end, Collections.singletonList(step))));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetTransitRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static boolean valid(PlanNode from, PlanNode to) {
        return from != null && to != null && from.location != null && to.location != null;
    }

    private static RouteNode start(PlanNode from) {
        return new RouteNode(from.location);
    }

    private static RouteNode end(PlanNode to) {
        return new RouteNode(to.location);
    }

    private static int distance(PlanNode from, PlanNode to) {
        return (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
    }

    private static List<LatLng> points(PlanNode from, PlanNode to) {
        return Arrays.asList(from.location, to.location);
    }
}
