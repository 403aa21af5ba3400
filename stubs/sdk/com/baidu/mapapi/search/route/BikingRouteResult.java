// Stand-in for com.baidu.mapapi.search.route.BikingRouteResult of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * 骑行路线结果 (no riding search is made here).
 */
public class BikingRouteResult extends SearchResult {
}
