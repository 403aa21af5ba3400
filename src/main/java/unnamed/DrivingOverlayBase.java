/*
 * Draws a driving route through RouteOverlayBase; only its line colour is set here.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线覆盖物
 */
public class DrivingOverlayBase extends RouteOverlayBase<DrivingRouteLine> {

    public DrivingOverlayBase(BaiduMap baiduMap) {
        // Alpha 178 of 255 leaves the line partly see-through; transit routes use the same colour.
        super(baiduMap, Color.argb(178, 0, 78, 255));
    }
}
