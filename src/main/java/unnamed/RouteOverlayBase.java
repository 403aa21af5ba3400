/*
 * Turns one route line into map overlay options: a node marker at each step entrance that has a
 * location, start and terminal markers, and one polyline through the way points of all steps in
 * the colour given to the constructor. setData must come before buildOptions, which returns null
 * while no line is set. Each step marker carries its step index in extraInfo, and onMarkerClick
 * reads it back to call onRouteNodeClick. Subclasses fix the colour and may override the start and
 * terminal images and the click hook.
 */
package unnamed;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.dorlevik.mobilefieldwork.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物：起点、终点、每一步的节点，以及连成一线的途经点，in the route kind's colour.
 * <p>
 * A tap on a step node is handed to onRouteNodeClick with the step's index. A subclass may give
 * its own start and terminal images.
 */
public class RouteOverlayBase<L extends RouteLine<? extends RouteStep>> extends OverlayManager {

    /**
     * Fixed per instance by the subclass constructor and applied only to the polyline.
     */
    private final int lineColor;
    private L routeLine = null;

    public RouteOverlayBase(BaiduMap baiduMap, int lineColor) {
        super(baiduMap);
        this.lineColor = lineColor;
    }

    /**
     * 设置路线数据
     */
    public void setData(L line) {
        // Only stores the line; the options are made when buildOptions is called.
        this.routeLine = line;
    }

    @Override
    public List<OverlayOptions> buildOptions() {
        if (routeLine == null) {
            return null;
        }
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        List<LatLng> points = new ArrayList<LatLng>();
        // A line without steps still gets its start and terminal markers, but no polyline.
        List<? extends RouteStep> steps = routeLine.getAllStep();
        if (steps != null) {
            for (int i = 0; i < steps.size(); i++) {
                RouteStep step = steps.get(i);
                // A step with no entrance location gets no marker, but its way points still join
                // the line.
                if (step.getEntrance() != null && step.getEntrance().getLocation() != null) {
                    Bundle extra = new Bundle();
                    // The index is the step's position in getAllStep, so with steps A, B, C a tap
                    // on B's marker gives onRouteNodeClick(1).
                    extra.putInt("index", i);
                    options.add(new MarkerOptions().position(step.getEntrance().getLocation())
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.defg_route_node)).zIndex(10).extraInfo(extra));
                }
                if (step.getWayPoints() != null) {
                    // Way points of all steps go into one list in step order, so a gap between two
                    // steps is bridged by a straight segment.
                    points.addAll(step.getWayPoints());
                }
            }
        }
        if (routeLine.getStarting() != null && routeLine.getStarting().getLocation() != null) {
            // The start and terminal markers carry no extraInfo, so onMarkerClick returns false
            // for them.
            options.add(new MarkerOptions().position(routeLine.getStarting().getLocation())
                    .icon(getStartMarker() != null ? getStartMarker() : BitmapDescriptorFactory.fromResource(R.drawable.defg_route_node)).zIndex(10));
        }
        if (routeLine.getTerminal() != null && routeLine.getTerminal().getLocation() != null) {
            options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation())
                    .icon(getTerminalMarker() != null ? getTerminalMarker() : BitmapDescriptorFactory.fromResource(R.drawable.defg_route_node)).zIndex(10));
        }
        // 路线
        if (points.size() >= 2) {
            // A polyline needs at least two points; with zero or one way point only the markers
            // are drawn.
            options.add(new PolylineOptions().points(points).width(10).color(lineColor));
        }
        return options;
    }

    /**
     * 起点图标，null时用默认节点图标
     */
    public BitmapDescriptor getStartMarker() {
        // Returning null makes buildOptions use the default node image.
        return null;
    }

    /**
     * 终点图标，null时用默认节点图标
     */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /**
     * 点击第{@code index}步的节点
     */
    public boolean onRouteNodeClick(int index) {
        // Returning false leaves the tap unconsumed.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The contains check skips markers from other overlays.
        if (overlays.contains(marker) && marker.getExtraInfo() != null && marker.getExtraInfo().containsKey("index")) {
            return onRouteNodeClick(marker.getExtraInfo().getInt("index"));
        }
        return false;
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        // Taps on the route line are never consumed.
        return false;
    }
}
