package com.dorlevik.mobilefieldwork.ui.work.workingcircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.LocationHelper;
import unnamed.ViewFinder;

/**
 * 位置: shows the address it was opened with (EXTRA.data) and, unless "extra_boolean" is false,
 * locates the phone and shows where it is. The menu item returns the shown address under
 * EXTRA.data, with the latitude and longitude under "extra_data1" and "extra_data2".
 */
public class WqbLocationActivity extends BaseActivity implements LocationHelper.LocationCallback {
    private TextView addressText = null;
    private LocationHelper locationHelper = null;
    private String address = null;
    private double latitude = 0;
    private double longitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_location);
        addressText = ViewFinder.findView(this, R.id.bc_location_address);

        address = getIntent().getStringExtra(EXTRA.data);
        addressText.setText(TextUtils.isEmpty(address) ? "" : address);

        if (getIntent().getBooleanExtra("extra_boolean", true)) {
            locationHelper = new LocationHelper(this, this);
            locationHelper.startLocation();
        }
    }

    @Override
    public void onLocation(BDLocation location) {
        // One fix is enough here.
        locationHelper.stopLocation();
        if (location == null) {
            return;
        }
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        if (!TextUtils.isEmpty(location.getAddrStr())) {
            address = location.getAddrStr();
            addressText.setText(address);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.k, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.y) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA.data, address);
            intent.putExtra("extra_data1", latitude);
            intent.putExtra("extra_data2", longitude);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }
}
