package com.dorlevik.mobilefieldwork.ui.work.attend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.LocationHelper;
import unnamed.OfflineStore;
import unnamed.ViewFinder;

/**
 * 考勤打卡: locates the phone and shows where it is; the punch button keeps the punch (time,
 * address, longitude, latitude) in the offline store and returns RESULT_OK, upon which
 * AttendDakaMainActivity sends it with offLineCheckInOut and reloads the records.
 */
public class AttendLocationActivity extends BaseActivity implements LocationHelper.LocationCallback, View.OnClickListener {
    private TextView addressText = null;
    private LocationHelper locationHelper = null;
    /**
     * The last fix; null until the phone has been located.
     */
    private BDLocation location = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_attend_location);
        setTitleResource(R.string.f_);

        addressText = (TextView) ViewFinder.findView(this, R.id.f2_address);
        ViewFinder.findViewOnClick(this, R.id.f2_punch, this);

        locationHelper = new LocationHelper(this, this);
        locationHelper.startLocation();
    }

    @Override
    public void onLocation(BDLocation location) {
        // A fix without a position (the SDK's criteria exception) leaves the screen as it was.
        if (location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation) {
            addressText.setText(R.string.f2_locate_failed);
            return;
        }
        this.location = location;
        addressText.setText(location.getAddrStr());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.f2_punch) {
            if (location == null) {
                showToast(R.string.f2_locating);
                return;
            }
            JSONObject punch = new JSONObject();
            JsonUtils.safePut(punch, "punchClockTime", DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
            JsonUtils.safePut(punch, "address", location.getAddrStr());
            JsonUtils.safePut(punch, "longitude", String.valueOf(location.getLongitude()));
            JsonUtils.safePut(punch, "latitude", String.valueOf(location.getLatitude()));
            OfflineStore.saveOfflineData(this, punch.toString());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        locationHelper.stopLocation();
        super.onDestroy();
    }
}
