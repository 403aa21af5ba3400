// Stand-in for com.baidu.mapapi.search.route.TransitRouteLine of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * 一条公交路线
 */
public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {

    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps) {
        super(starting, terminal, steps);
    }

    /**
     * One step of the route.
     */
    public static class TransitStep extends RouteStep {

        TransitStep(RouteNode entrance, List<LatLng> wayPoints, String instructions) {
            super(entrance, wayPoints, instructions);
        }
    }
}
