// Stand-in for com.baidu.mapapi.search.core.RouteLine of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

import java.util.List;

/**
 * A route: its start and end and its steps.
 */
public class RouteLine<T extends RouteStep> {

    private RouteNode starting;
    private RouteNode terminal;
    private List<T> steps;

    protected RouteLine(RouteNode starting, RouteNode terminal, List<T> steps) {
        this.starting = starting;
        this.terminal = terminal;
        this.steps = steps;
    }

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    public List<T> getAllStep() {
        return steps;
    }
}
