// Stand-in for com.baidu.mapapi.search.route.WalkingRoutePlanOption of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.route;

/**
 * 步行路线规划参数: where from, where to.
 */
public class WalkingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
