/*
 * Plans and draws a route on a Baidu map from the device's current location to a destination
 * passed in the intent. onCreate reads the destination, sets up the map and the RoutePlanSearch,
 * then starts locating. onLocation sets the start point and city and selects transit, and
 * searchRoute sends a driving, transit or walking search for the checked radio button, again on
 * every change. The matching result callback draws the first route through an overlay and keeps it
 * in currentRouteLine, so a tap on a route node centres the map on that step and shows its
 * instruction in a popup.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.DrivingOverlayBase;
import unnamed.LocationHelper;
import unnamed.RsLogger;
import unnamed.TransitOverlayBase;
import unnamed.WalkingOverlayBase;

/**
 * 导航（方案）类
 */
public class WorkCrmRoutePlanActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener, LocationHelper.LocationCallback
{
    private MapView mapView;
    private BaiduMap mBaiduMap;
    private RoutePlanSearch routeSearch;
    /**
     * searchRoute needs both of these. endPoint comes from the intent in onCreate, and startPoint
     * comes from the first location fix.
     */
    private LatLng startPoint, endPoint;// 起点/终点
    private RadioGroup routeTypeGroup;
    private LocationHelper presenter;
    /**
     * Taken from the location fix. Transit searches need it and are skipped while it is null or
     * empty.
     */
    private String city;

    /**
     * Holds the first route line of the latest successful result, which showStepInfo reads on node
     * taps; a failed search leaves the old value in place.
     */
    private RouteLine currentRouteLine = null;

    /**
     * Looks up the step at index in currentRouteLine and takes the entrance location and
     * instruction of a driving, walking or transit step. It then moves the map to that point and
     * opens an info window with the instruction in black text. Nothing is shown if there is no
     * route, or if the step is of another type or lacks either value.
     */
    private void showStepInfo(int index)
    {
        LatLng mLatLng = null;
        String mInstruction = null;
        if (currentRouteLine != null && currentRouteLine.getAllStep() != null && index <= currentRouteLine.getAllStep().size())
        {
            Object step = currentRouteLine.getAllStep().get(index);
            if (step instanceof DrivingRouteLine.DrivingStep)
            {
                mLatLng = ((DrivingRouteLine.DrivingStep) step).getEntrance().getLocation();
                mInstruction = ((DrivingRouteLine.DrivingStep) step).getInstructions();

            } else if (step instanceof WalkingRouteLine.WalkingStep)
            {
                mLatLng = ((WalkingRouteLine.WalkingStep) step).getEntrance().getLocation();
                mInstruction = ((WalkingRouteLine.WalkingStep) step).getInstructions();

            } else if (step instanceof TransitRouteLine.TransitStep)
            {
                mLatLng = ((TransitRouteLine.TransitStep) step).getEntrance().getLocation();
                mInstruction = ((TransitRouteLine.TransitStep) step).getInstructions();
            }

            if (mLatLng != null && mInstruction != null)
            {
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mLatLng));

                TextView popupText = new TextView(this);
                popupText.setBackgroundResource(R.drawable.kn);
                popupText.setTextColor(0xFF000000);
                popupText.setText(mInstruction);
                mBaiduMap.showInfoWindow(new InfoWindow(popupText, mLatLng, 0));
            }
        }

    }

    /**
     * Sends one route search from startPoint to endPoint. If either point is missing, for example
     * before the first location fix, it shows a toast instead.
     */
    private void searchRoute()
    {
        if (startPoint == null || endPoint == null)
        {
            showToast(R.string.h9);
            return;
        }

        // Clearing first removes the previous route and markers, even if the new search then fails
        // or is skipped.
        mBaiduMap.clear();
        PlanNode stNode = PlanNode.withLocation(startPoint);
        PlanNode enNode = PlanNode.withLocation(endPoint);
        switch (routeTypeGroup.getCheckedRadioButtonId())
        {
            // R.id.ag5 selects driving, ag6 transit and ag7 walking. Any other id, including -1
            // when nothing is checked, sends no search.
            case R.id.ag5:
                routeSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
                break;
            case R.id.ag6:
                // Transit planning is scoped to a city, so without one from the fix this choice
                // sends nothing and shows no message.
                if (!TextUtils.isEmpty(city))
                    routeSearch.transitSearch(new TransitRoutePlanOption().city(city).from(stNode).to(enNode));
                break;
            case R.id.ag7:
                routeSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
                break;
            default:

                break;
        }
    }

    @Override
    public void onLocation(BDLocation bdLocation)
    {
        // Ends the loading state shown in onCreate before locating began.
        hideLoading();
        // onDestroy sets mapView to null, so a fix that arrives after destruction is dropped here.
        if (mapView != null)
        {
            startPoint = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            city = bdLocation.getCity();

            // check fires onCheckedChanged, and so searchRoute, only when the selection actually
            // changes. The explicit call after it makes sure a search also runs when transit was
            // already checked.
            routeTypeGroup.check(R.id.ag6);

            // 起点信息已获得，搜索路线
            searchRoute();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any change of route type reruns the search between the same two points.
        searchRoute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.k3);
        // -1 marks a missing extra. Latitude is read from EXTRA.DATA and longitude from
        // "extra_data1", as Navigator.startCrmRoutePlan puts them.
        double latitude = -1;
        double longitude = -1;
        if (getIntent() != null)
        {
            latitude = getIntent().getDoubleExtra(EXTRA.DATA, -1);
            longitude = getIntent().getDoubleExtra("extra_data1", -1);
        }
        // A coordinate that is exactly -1 is rejected in the same way as a missing one.
        if (longitude == -1 || latitude == -1)
        {
            showToast("无有效目标地点");
            finish();
            return;
        }

        // This activity is passed in as the LocationCallback, whose onLocation handles the fix.
        presenter = new LocationHelper(this, this);

        endPoint = new LatLng(latitude, longitude);
        routeTypeGroup = (RadioGroup) findViewById(R.id.ag4);
        // The listener is set before onLocation calls check, so that call can trigger searchRoute.
        routeTypeGroup.setOnCheckedChangeListener(this);

        // 初始化地图
        mapView = (MapView) findViewById(R.id.ag8);
        mBaiduMap = mapView.getMap();

        // Map taps go to onMapClick, which closes any open step popup.
        mBaiduMap.setOnMapClickListener(this);

        // 初始化搜索模块，注册事件监听
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);

        // 开始定位
        showLoading();
        presenter.startLocation();
    }

    /**
     * The route search is released first. Exceptions from map teardown are swallowed so
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy()
    {
        // 释放检索
        if (routeSearch != null)
            routeSearch.destroy();

        // 删除地图
        try
        {
            if (mapView != null)
            {
                mapView.onDestroy();
                // Nulling mapView is what makes onLocation ignore later fixes.
                mapView = null;
            }
        } catch (Exception e)
        {
        }

        super.onDestroy();
    }

    /**
     * searchRoute never sends a biking search, so this result is ignored.
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult result)
    {
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult driverRouteResult)
    {
        // Every failure, including a null result, shows the same toast; only the driving callback
        // also logs the error name.
        if (driverRouteResult == null || driverRouteResult.error != SearchResult.ERRORNO.NO_ERROR)
        {
            RsLogger.debug("onGetDrivingRouteResult: " + (driverRouteResult == null ? "null" : driverRouteResult.error.name()));
            showToast("抱歉，未找到结果");
        }
        // A route is drawn only for NO_ERROR, and only the first route line is used.
        if (driverRouteResult != null && driverRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && driverRouteResult.error == SearchResult.ERRORNO.NO_ERROR)
        {
            try
            {
                currentRouteLine = driverRouteResult.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
                // The overlay becomes the marker listener so that node taps reach onRouteNodeClick
                // and then showStepInfo.
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(driverRouteResult.getRouteLines().get(0));
                overlay.draw();
                overlay.zoomToMarkers();
            } catch (IllegalArgumentException e)
            {
                // An IllegalArgumentException while drawing is reported as too many route points;
                // by then currentRouteLine is already set.
                String msg = "路线点过多，无法显示";
                showToast(msg);
            }
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult)
    {
        if (transitRouteResult == null || transitRouteResult.error != SearchResult.ERRORNO.NO_ERROR)
            showToast("抱歉，未找到结果");
        // Handled like driving results, except that nothing is logged.
        if (transitRouteResult != null && transitRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && transitRouteResult.error == SearchResult.ERRORNO.NO_ERROR)
        {
            try
            {
                currentRouteLine = transitRouteResult.getRouteLines().get(0);
                TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(transitRouteResult.getRouteLines().get(0));
                overlay.draw();
                overlay.zoomToMarkers();
            } catch (IllegalArgumentException e)
            {
                showToast("路线点过多，无法显示");
            }
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult)
    {
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR)
            showToast("抱歉，未找到结果");
        // Handled like driving results, except that nothing is logged.
        if (walkingRouteResult != null && walkingRouteResult.error != SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR && walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR)
        {
            try
            {
                currentRouteLine = walkingRouteResult.getRouteLines().get(0);
                WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
                mBaiduMap.setOnMarkerClickListener(overlay);
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
                overlay.draw();
                overlay.zoomToMarkers();
            } catch (IllegalArgumentException e)
            {
                showToast("路线点过多，无法显示");
            }
        }
    }

    @Override
    public void onMapClick(LatLng point)
    {
        RsLogger.debug("[onMapClick] latLng = " + point.toString());
        // Closes the step popup; the tapped point itself is only logged.
        mBaiduMap.hideInfoWindow();
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi)
    {
        RsLogger.debug("[onMapPoiClick] mapPoi = " + mapPoi.getName());
        RsLogger.debug("[onMapPoiClick] mapPoi = " + mapPoi.getPosition().toString());
        return false;
    }

    @Override
    protected void onPause()
    {
        // The MapView is paused together with the activity, matching the resume call in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mapView.onResume();
        super.onResume();
    }

    /**
     * A driving overlay that shows the step popup on a route-node tap before the base handling
     * runs, with drawables ki and kh as start and end markers.
     */
    private class DrivingRouteOverlay extends DrivingOverlayBase
    {
        public DrivingRouteOverlay(BaiduMap baiduMap)
        {
            super(baiduMap);
        }

        @Override
        public boolean onRouteNodeClick(int i)
        {
            // i is used as the step index into currentRouteLine.
            showStepInfo(i);
            return super.onRouteNodeClick(i);
        }

        @Override
        public BitmapDescriptor getStartMarker()
        {
            return BitmapDescriptorFactory.fromResource(R.drawable.ki);
        }

        @Override
        public BitmapDescriptor getTerminalMarker()
        {
            return BitmapDescriptorFactory.fromResource(R.drawable.kh);
        }

    }

    /**
     * The walking version of the same overlay, with the same node handling and markers.
     */
    private class WalkingRouteOverlay extends WalkingOverlayBase
    {
        public WalkingRouteOverlay(BaiduMap baiduMap)
        {
            super(baiduMap);
        }

        @Override
        public boolean onRouteNodeClick(int i)
        {
            showStepInfo(i);
            return super.onRouteNodeClick(i);
        }

        @Override
        public BitmapDescriptor getStartMarker()
        {
            return BitmapDescriptorFactory.fromResource(R.drawable.ki);
        }

        @Override
        public BitmapDescriptor getTerminalMarker()
        {
            return BitmapDescriptorFactory.fromResource(R.drawable.kh);
        }
    }

    /**
     * 自定义的公交换乘节点覆盖物
     */
    private class TransitRouteOverlay extends TransitOverlayBase
    {
        public TransitRouteOverlay(BaiduMap baiduMap)
        {
            super(baiduMap);
        }

        @Override
        public boolean onRouteNodeClick(int i)
        {
            // Node handling and markers are the same as in the driving overlay, here for transit
            // steps.
            showStepInfo(i);
            return super.onRouteNodeClick(i);
        }

        @Override
        public BitmapDescriptor getStartMarker()
        {
            return BitmapDescriptorFactory.fromResource(R.drawable.ki);
        }

        @Override
        public BitmapDescriptor getTerminalMarker()
        {
            return BitmapDescriptorFactory.fromResource(R.drawable.kh);
        }
    }

}
