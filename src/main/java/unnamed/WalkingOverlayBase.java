/*
 * Draws a walking route through RouteOverlayBase; only its line colour is set here.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 步行路线覆盖物
 */
public class WalkingOverlayBase extends RouteOverlayBase<WalkingRouteLine> {

    public WalkingOverlayBase(BaiduMap baiduMap) {
        // The same alpha 178 as driving and transit, with a different colour from theirs.
        super(baiduMap, Color.argb(178, 88, 208, 0));
    }
}
