// Stand-in for com.baidu.mapapi.search.geocode.GeoCoder of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 地理编码 / 反地理编码 over the places the run gives: the device's own (system properties
 * location.addr at location.lat, location.lng) and those of the system property geocode.places,
 * "ADDRESS=LAT,LNG;ADDRESS=LAT,LNG...". An address is found when it names a known place (either
 * contains the other); a point is named after the nearest known place within 1000 metres.
 * Anything else finds nothing (RESULT_NOT_FOUND). Results reach the listener on the main thread.
 */
public class GeoCoder {

    private static final double NEAR_METRES = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener = null;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        String address = option.address;
        LatLng found = null;
        if (!TextUtils.isEmpty(address)) {
            for (Map.Entry<String, LatLng> place : places().entrySet()) {
                if (place.getKey().contains(address) || address.contains(place.getKey())) {
                    found = place.getValue();
                    break;
                }
            }
        }
        final GeoCodeResult result = new GeoCodeResult(found == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR, address, found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        LatLng point = option.location;
        String nearest = null;
        double best = NEAR_METRES;
        if (point != null) {
            for (Map.Entry<String, LatLng> place : places().entrySet()) {
                double d = DistanceUtil.getDistance(point, place.getValue());
                if (d <= best) {
                    best = d;
                    nearest = place.getKey();
                }
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                : SearchResult.ERRORNO.NO_ERROR, nearest, point);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    private static Map<String, LatLng> places() {
        Map<String, LatLng> places = new LinkedHashMap<String, LatLng>();
        String addr = System.getProperty("location.addr");
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (!TextUtils.isEmpty(addr) && lat != null && lng != null) {
            places.put(addr, new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)));
        }
        String list = System.getProperty("geocode.places", "");
        for (String entry : list.split(";")) {
            int eq = entry.lastIndexOf('=');
            if (eq <= 0) {
                continue;
            }
            String[] ll = entry.substring(eq + 1).split(",");
            if (ll.length == 2) {
                places.put(entry.substring(0, eq).trim(), new LatLng(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim())));
            }
        }
        return places;
    }
}
