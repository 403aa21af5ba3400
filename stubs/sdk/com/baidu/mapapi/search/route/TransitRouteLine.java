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

    TransitRouteLine(RouteNode starting, RouteNode terminal, List<TransitStep> steps, int distance) {
        super(starting, terminal, steps, distance);
    }

    /**
     * One step: where it begins (entrance) and ends (exit), and what to do.
     */
    public static class TransitStep extends RouteStep {

        private RouteNode entrance;
        private RouteNode exit;
        private String instructions;

        TransitStep(RouteNode entrance, RouteNode exit, List<LatLng> wayPoints, int distance, String instructions) {
            super(wayPoints, distance);
            this.entrance = entrance;
            this.exit = exit;
            this.instructions = instructions;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public String getInstructions() {
            return instructions;
        }
    }
}
