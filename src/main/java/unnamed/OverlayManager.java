/*
 * Base class for drawing a set of map overlays that a subclass describes through buildOptions.
 * draw removes what it drew before, collects fresh options, and adds each one to the map. It keeps
 * the returned Overlay objects so that clearOverlays can remove them and zoomToMarkers can fit the
 * view to the marker positions. Being abstract, it leaves the marker and polyline click callbacks
 * to subclasses.
 */
package unnamed;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener,
        BaiduMap.OnPolylineClickListener {

    BaiduMap map = null; // 百度地图对象
    private List<OverlayOptions> pendingOptions = null;
    /**
     * Overlays the map returned for the current draw; clearOverlays removes them from the map and
     * empties this list.
     */
    List<Overlay> overlays = null; // 覆盖物


    public OverlayManager(BaiduMap map) {
        this.map = map;

        if (this.pendingOptions == null) {
            this.pendingOptions = new ArrayList<OverlayOptions>();
        }
        if (this.overlays == null) {
            this.overlays = new ArrayList<Overlay>();
        }

    }

    /**
     * 由子类创建OverlayOptions
     */
    public abstract List<OverlayOptions> buildOptions();


    /**
     * 添加覆盖物到地图中
     */
    public final void draw() {
        if (this.map == null) {
            return;
        }


        // Clearing first also empties pendingOptions, so only the freshly built options get drawn.
        this.clearOverlays();
        if (buildOptions() != null) {
            pendingOptions.addAll(buildOptions());
        }
        // Each added Overlay is kept so the next draw or clearOverlays can remove it from the map.
        for (OverlayOptions option : this.pendingOptions) {
            overlays.add(this.map.addOverlay(option));
        }
    }

    /**
     * 清除所有覆盖物
     */
    public final void clearOverlays() {

        if (this.map == null) {
            return;
        }

        for (Overlay overlay : this.overlays) {
            overlay.remove();
        }
        this.pendingOptions.clear();
        this.overlays.clear();
    }

    /**
     * 缩放地图，使所有Overlay都在合适的视野内
     * 注： 该方法只对Marker类型的overlay有效
     */
    public void zoomToMarkers() {
        if (this.map == null) {
            return;
        }
        // With nothing drawn, the map status is left unchanged. Overlays other than Marker add no
        // point to the bounds.
        if (this.overlays.size() > 0) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Overlay overlay : this.overlays) {
                // 只按照marker做缩放
                if (overlay instanceof Marker) {
                    builder.include(((Marker) overlay).getPosition());
                }
            }
            this.map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }


}
