/*
 * Shows one customer on a Baidu map with its name, address and, once the device has a location,
 * its distance. onCreate displays the passed customer and then starts LocationHelper. Each
 * location fix stores the coordinates and sends a CustomerMapRequest, which answers through
 * showCustomerInfo and refresh. The getters that serve that request return values that differ from
 * their names: getPhone gives the customer id, getAddress the longitude and getType the latitude.
 * The route button opens route planning to the customer's stored coordinates.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import unnamed.CrmCustomerInfoCallback;
import unnamed.CustomerMapRequest;
import unnamed.LocationHelper;
import unnamed.ReminderUtils;
import unnamed.ViewFinder;

/**
 * 客户位置：地图上标出客户（Navigator.startCrmCustomerLocation 传来的客户），定位后由
 * CustomerMapRequest 取回客户与本人的距离；路线按钮打开到客户的路线规划。
 */
public class WorkCrmCustomerLocationActivity extends BaseActivity implements CrmCustomerInfoCallback,
        LocationHelper.LocationCallback, View.OnClickListener {

    private MapView mapView = null;
    private TextView nameText = null;
    private TextView addressText = null;
    private TextView distanceText = null;
    private CrmCustomerInfoBean customer = null;
    private LocationHelper locationHelper = null;
    private CustomerMapRequest presenter = null;
    /**
     * -1 means no fix yet; showCustomerInfo checks this to decide whether to show a distance.
     */
    private double latitude = -1;
    private double longitude = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_customer_location);
        mapView = ViewFinder.findView(this, R.id.e2_map);
        nameText = ViewFinder.findView(this, R.id.e2_customer_name);
        addressText = ViewFinder.findView(this, R.id.e2_customer_address);
        distanceText = ViewFinder.findView(this, R.id.e2_customer_distance);
        ViewFinder.findViewOnClick(this, R.id.e2_route, this);

        customer = (CrmCustomerInfoBean) getIntent().getSerializableExtra(EXTRA.data);
        // Runs before any fix, so the distance text stays unset; the customer extra must be
        // present because its fields are read directly.
        showCustomerInfo(customer);
        presenter = new CustomerMapRequest(this, this);
        locationHelper = new LocationHelper(this, this);
        locationHelper.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Location updates and the map view are torn down before super.onDestroy.
        locationHelper.stopLocation();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // Every fix sends a new request, not only the first one.
            presenter.request();
        }
    }

    @Override
    public void onClick(View v) {
        // Coordinates are stored as strings; if either is empty the tap does nothing, and
        // otherwise each must parse as a double.
        if (!TextUtils.isEmpty(customer.latitude) && !TextUtils.isEmpty(customer.longitude)) {
            Navigator.startCrmRoutePlan(this, Double.parseDouble(customer.latitude), Double.parseDouble(customer.longitude));
        }
    }

    @Override
    public String getName() {
        return ReminderUtils.emptyText;
    }

    @Override
    public String getPhone() {
        return customer.customerId;
    }

    @Override
    public String getAddress() {
        // Example: a fix at latitude 31.2 and longitude 121.5 gives getAddress "121.5" and getType
        // "31.2".
        return String.valueOf(longitude);
    }

    @Override
    public String getType() {
        return String.valueOf(latitude);
    }

    @Override
    public void showCustomerInfo(CrmCustomerInfoBean infoBean) {
        // Replacing the field means the route button uses the coordinates from the latest
        // response.
        customer = infoBean;
        nameText.setText(infoBean.customerName);
        addressText.setText(infoBean.customerAddr);
        // The distance is shown only after a fix has set latitude.
        if (latitude != -1) {
            distanceText.setText(ReminderUtils.formatDistance(infoBean.distance));
        }
        if (!TextUtils.isEmpty(infoBean.latitude) && !TextUtils.isEmpty(infoBean.longitude)) {
            LatLng point = new LatLng(Double.parseDouble(infoBean.latitude), Double.parseDouble(infoBean.longitude));
            // Clearing first leaves exactly one marker on the map after each response.
            mapView.getMap().clear();
            mapView.getMap().addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.kh)));
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        }
    }

    @Override
    public void refresh() {
        hideLoading();
    }
}
