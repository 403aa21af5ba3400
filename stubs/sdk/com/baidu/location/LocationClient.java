// Stand-in for com.baidu.location.LocationClient of the Baidu Location SDK (the location service can't be had here).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The location client. The device's position is the setting the run gives, read at each fix:
 * system properties location.lat and location.lng (degrees), location.addr, location.city,
 * location.street (street number), location.type (locType, default 161 network), location.radius
 * (metres, default 30) and location.speed (km/h, default 0). Without lat/lng a fix reports
 * TypeCriteriaException (62), as the SDK does when it can't locate.
 * A fix goes to the registered listeners on the main thread when the client starts and on each
 * requestLocation; with a scanSpan of 1000 ms or more, again every scanSpan while started.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started = false;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate(option);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    /**
     * Asks for a fix now; ignored while the client is stopped.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(fix);
        handler.post(fix);
        return 0;
    }

    private static BDLocation locate(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        if (lat == null || lng == null) {
            location.locType = BDLocation.TypeCriteriaException;
            return location;
        }
        location.latitude = Double.parseDouble(lat);
        location.longitude = Double.parseDouble(lng);
        location.locType = Integer.parseInt(System.getProperty("location.type", String.valueOf(BDLocation.TypeNetWorkLocation)));
        location.radius = Float.parseFloat(System.getProperty("location.radius", "30"));
        location.speed = Float.parseFloat(System.getProperty("location.speed", "0"));
        if (option.isNeedAddress) {
            location.addrStr = System.getProperty("location.addr");
            location.city = System.getProperty("location.city");
            location.streetNumber = System.getProperty("location.street");
        }
        return location;
    }
}
