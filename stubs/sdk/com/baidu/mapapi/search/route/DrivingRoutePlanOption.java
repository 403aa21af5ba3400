// Stand-in for com.baidu.mapapi.search.route.DrivingRoutePlanOption of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

/**
 * 驾车路线规划参数: where from, where to.
 */
public class DrivingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
