/*
 * Wraps a Baidu LocationClient and GeoCoder, forwarding location fixes to a LocationCallback and
 * geocoding results to a GeoCallback. Every constructor funnels into the five-argument one. That
 * constructor stores the settings, builds a default option when none is given, and creates both
 * SDK clients with this object registered as listener of each. startLocation and stopLocation
 * start or stop the client, and onReceiveLocation passes each fix on, stopping after the first one
 * unless continuous. Geocoding requests are sent only after setGeoCallback, since the result
 * handlers deliver to geoCallback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class LocationHelper implements BDLocationListener, OnGetGeoCoderResultListener {

    private Context context = null;
    private LocationClient locationClient = null;
    private LocationCallback locationCallback = null;
    private GeoCoder geoCoder = null;
    private GeoCallback geoCallback = null;

    /**
     * Location interval in milliseconds: 10 seconds unless a positive value is passed to a
     * constructor. Only defaultOption reads it.
     */
    private int scanSpan = 10 * 1000;
    private boolean continuous = false;


    // 不指定扫描间隔
    public LocationHelper(Context context, LocationCallback locationCallback) {
        // Passing -1 keeps the 10 s default interval, and continuous is false, so location stops
        // after the first fix.
        this(context, locationCallback, -1, false);
    }

    // 指定扫描间隔以及是否需要持续定位
    public LocationHelper(Context context, LocationCallback locationCallback, int scanSpan, boolean continuous) {
        this(context, locationCallback, null, scanSpan, continuous);
    }

    public LocationHelper(Context context, LocationCallback locationCallback, LocationClientOption clientOption, int scanSpan, boolean continuous) {
        this.context = context;
        this.continuous = continuous;
        // Must run before defaultOption() below, which reads scanSpan. A caller-supplied option is
        // used as it is, and this interval is not applied to it.
        if (scanSpan > 0) {
            this.scanSpan = scanSpan;
        }
        this.locationCallback = locationCallback;

        clientOption = clientOption == null ? defaultOption() : clientOption;
        setupClient(clientOption);
    }


    // 不指定扫描间隔
    public LocationHelper(Context context, LocationCallback locationCallback, boolean continuous) {
        this(context, locationCallback, -1, continuous);
    }

    // 监听定位
    public interface LocationCallback { void onLocation(BDLocation location); }

    // 监听Geo（地理编码以及反地理编码）
    public interface GeoCallback {

        // 地理编码回调
        void onGeoCode(GeoCodeResult geoCodeResult);

        // 反地理编码回调
        void onReverseGeoCode(ReverseGeoCodeResult reverseGeoCodeResult);

    }

    private void dispatchLocation(BDLocation location) {
        if (locationCallback != null) {
            locationCallback.onLocation(location);
        }
    }

    /**
     * Called once from the constructor; both clients report back to this object through its
     * listener methods.
     */
    private void setupClient(LocationClientOption clientOption) {
        locationClient = new LocationClient(context);
        locationClient.setLocOption(clientOption);
        locationClient.registerLocationListener(this);
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

    }

    private LocationClientOption defaultOption() {
        LocationClientOption opt = new LocationClientOption();
        opt.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        opt.setOpenGps(true); // 使用gps
        opt.setCoorType("bd09ll"); // 设置坐标类型
        opt.setScanSpan(scanSpan); // 设置定位间隔, 持续定位需要
        opt.setIsNeedAddress(true); // 需要地址信息
        opt.setNeedDeviceDirect(true);
        return opt;
    }

    /**
     * 请求定位
     */
    public void startLocation() {
        if (!this.locationClient.isStarted()) {
            this.locationClient.start();
        }
    }

    /**
     * 反地理编码
     * 从坐标获得充满描述的地址
     */
    public void reverseGeocode(ReverseGeoCodeOption options) {
        // Without a GeoCallback the request is not sent and only a debug line is logged, because
        // the result handlers hand results to geoCallback.
        if (this.geoCallback == null) {
            Log.d("RsLocationClient", "you need to call setGeoCoderResultListener() first.");
        } else {
            this.geoCoder.reverseGeoCode(options);
        }
    }

    public void setGeoCallback(GeoCallback geoCallback) {
        this.geoCallback = geoCallback;
    }


    /**
     * 地理编码
     * 从地名获得坐标
     *
     * @param city city name
     */
    public void geocode(String city) {
        // Uses the city name as both the city and the address of the request.
        this.geocodeInCity(city, city);
    }

    public void geocodeInCity(String city, String address) {
        if (this.geoCallback == null) {
            Log.d("RsLocationClient", "you need to call setGeoCoderResultListener() first.");
        } else {
            this.geoCoder.geocode(new GeoCodeOption().city(city).address(address));
        }
    }

    public void stopLocation() {
        if (this.locationClient.isStarted()) {
            this.locationClient.stop();
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
        }
        // Results from the GeoCoder registered in setupClient arrive here and are passed straight
        // to geoCallback, whether or not they carry an error.
        this.geoCallback.onGeoCode(geoCodeResult);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult
                                                  reverseGeoCodeResult) {
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
        }

        this.geoCallback.onReverseGeoCode(reverseGeoCodeResult);
    }

    /**
     * 定位结果回调
     *
     * @param baiduLocation 定位结果，为null时重新请求定位
     */
    @Override
    public void onReceiveLocation(BDLocation baiduLocation) {
        // A null result triggers a new location request instead of reaching the callback.
        if (baiduLocation == null) {
           this.locationClient.requestLocation();
        } else {

            // In one-shot mode the callback gets this fix and then the client stops. In continuous
            // mode the client keeps running and every fix is forwarded.
            if (!this.continuous) {
                dispatchLocation(baiduLocation);
                stopLocation();
            }else{
                dispatchLocation(baiduLocation);
            }


        }
    }

}
