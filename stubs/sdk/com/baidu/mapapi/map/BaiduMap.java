// Stand-in for com.baidu.mapapi.map.BaiduMap of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map a MapView shows: its overlays, its popup, its view (centre and the box fitted) and the
 * tap listeners. Nothing is drawn.
 */
public class BaiduMap {

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow = null;
    private MapStatusUpdate mapStatus = null;
    private OnMapClickListener mapClickListener = null;
    private OnMarkerClickListener markerClickListener = null;

    BaiduMap() {
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /**
     * Removes every overlay and the popup.
     */
    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        this.mapStatus = update;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void hideInfoWindow() {
        this.infoWindow = null;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /**
     * The markers whose position lies in the box, in the order they were added.
     */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                if (p.latitude <= bounds.northeast.latitude && p.latitude >= bounds.southwest.latitude
                        && p.longitude <= bounds.northeast.longitude && p.longitude >= bounds.southwest.longitude) {
                    markers.add((Marker) overlay);
                }
            }
        }
        return markers;
    }

    // =============================================================================================
    // Entry points for runs (what the user's taps on the map do)

    /**
     * A tap on a marker: goes to the marker listener.
     *
     * @return what the listener returned, false when there is none
     */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /**
     * A tap on the map away from any marker: goes to the map click listener.
     */
    public void clickMap(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    /**
     * 地图单击事件监听
     */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    /**
     * 地图 Marker 覆盖物点击事件监听
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /**
     * 地图 Polyline 覆盖物点击事件监听
     */
    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }
}
