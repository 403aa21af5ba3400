/*
 * Draws a transit route through RouteOverlayBase; only its line colour is set here.
 */
package unnamed;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 公交换乘路线覆盖物
 */
public class TransitOverlayBase extends RouteOverlayBase<TransitRouteLine> {

    public TransitOverlayBase(BaiduMap baiduMap) {
        // The same partly see-through colour as driving routes.
        super(baiduMap, Color.argb(178, 0, 78, 255));
    }
}
