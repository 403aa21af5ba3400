// Stand-in for com.baidu.mapapi.search.route.TransitRoutePlanOption of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

/**
 * 公交路线规划参数: where from, where to and the city it runs in.
 */
public class TransitRoutePlanOption {

    PlanNode from;
    PlanNode to;

    String city;

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
