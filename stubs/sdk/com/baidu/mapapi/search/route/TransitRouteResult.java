// Stand-in for com.baidu.mapapi.search.route.TransitRouteResult of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交路线结果: the routes found (none unless error is NO_ERROR).
 */
public class TransitRouteResult extends SearchResult {

    private List<TransitRouteLine> routeLines = new ArrayList<TransitRouteLine>();

    TransitRouteResult(ERRORNO error, List<TransitRouteLine> routeLines) {
        this.error = error;
        this.routeLines = routeLines;
    }

    public List<TransitRouteLine> getRouteLines() {
        return routeLines;
    }
}
