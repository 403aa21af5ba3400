// Stand-in for com.baidu.mapapi.search.route.WalkingRouteLine of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 一条步行路线
 */
public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {

    WalkingRouteLine(RouteNode starting, RouteNode terminal, List<WalkingStep> steps) {
        super(starting, terminal, steps);
    }

    /**
     * One step of the route.
     */
    public static class WalkingStep extends RouteStep {

        WalkingStep(RouteNode entrance, List<LatLng> wayPoints, String instructions) {
            super(entrance, wayPoints, instructions);
        }
    }
}
