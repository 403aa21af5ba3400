// Stand-in for com.baidu.mapapi.map.MapView of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The map's view: a plain View holding a BaiduMap, following its activity's lifecycle.
 */
public final class MapView extends View {

    private BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final BaiduMap getMap() {
        return map;
    }

    public final void onResume() {
        setVisibility(VISIBLE);
    }

    public final void onPause() {
        setVisibility(INVISIBLE);
    }

    public final void onDestroy() {
        if (map != null) {
            map.clear();
            map = null;
        }
    }
}
