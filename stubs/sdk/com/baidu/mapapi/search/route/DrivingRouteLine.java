// Stand-in for com.baidu.mapapi.search.route.DrivingRouteLine of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 一条驾车路线
 */
public class DrivingRouteLine extends RouteLine<DrivingRouteLine.DrivingStep> {

    DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
        super(starting, terminal, steps);
    }

    /**
     * One step of the route.
     */
    public static class DrivingStep extends RouteStep {

        DrivingStep(RouteNode entrance, List<LatLng> wayPoints, String instructions) {
            super(entrance, wayPoints, instructions);
        }
    }
}
