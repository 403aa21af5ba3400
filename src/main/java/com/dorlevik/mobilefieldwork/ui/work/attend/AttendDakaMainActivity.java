/*
 * Shows the user's attendance punch records as a pull-to-refresh list, with up to two on-duty and
 * two off-duty punches per row. Each refresh first uploads any punch saved offline, then asks
 * KqRecordPresenter for records, and setValue turns the returned JSON into list rows. When the
 * first record has status "9" and offline data is still stored, the offline punch is written into
 * that record's first free slot, so it shows before the server has it. A connectivity receiver,
 * registered between onResume and onPause, shows a banner when network or GPS is off, and tapping
 * the banner opens the matching settings screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.work.attend.bean.AttendDKMainBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceInfo.DeviceStatus;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;

import unnamed.KqRecordPresenter;
import unnamed.InputField;
import unnamed.JsonUtils;
import unnamed.OfflineStore;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.RsLogger;
import unnamed.ViewFinder;
import unnamed.GsonUtils;

public class AttendDakaMainActivity extends BaseSearchListActivity<AttendDKMainBean> implements View.OnClickListener, InputField {
    /**
     * Created in onCreate. Its request() fetches the record list, and it is called only after any
     * offline upload has been attempted.
     */
    private KqRecordPresenter attendHelper                        = null;
    private RelativeLayout    noNetworkLayout;
    private TextView          noNetworkText;
    /**
     * Set by the receiver and read by the banner's click handler. It starts as STATUS_OK, so a tap
     * before the first broadcast does nothing.
     */
    private DeviceStatus      deviceStatus                        = DeviceStatus.STATUS_OK;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Loaded in onCreate. Index 1 is the status given to offline punches, and indexes 0, 1, 6, 7
     * and 11 select the highlight colour in getStatusColor.
     */
    private String[] statusTexts;


    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    protected PullToRefreshListView findListView() {
        return (PullToRefreshListView) ViewFinder.findView(this, R.id.gl);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, AttendDKMainBean data) {
        return inflater.inflate(R.layout.aa, null);
    }

    /**
     * Fills one row. An empty sb_dk_time2 is treated as a record with one on-duty and one off-duty
     * punch, and the two extra blocks are hidden.
     */
    @Override
    protected void bindItemView(View container, int position, AttendDKMainBean data) {
        TextView textDate = (TextView) ViewFinder.findView(container, R.id.gn);
        TextView textSBTime = (TextView) ViewFinder.findView(container, R.id.gq);
        TextView textSBAddress = (TextView) ViewFinder.findView(container, R.id.gr);
        TextView textSBStatus = (TextView) ViewFinder.findView(container, R.id.gs);
        TextView textXBTime = (TextView) ViewFinder.findView(container, R.id.gu);
        TextView textXBAddress = (TextView) ViewFinder.findView(container, R.id.gv);
        TextView textXBStatus = (TextView) ViewFinder.findView(container, R.id.gw);
        LinearLayout layoutBlock2 = (LinearLayout) ViewFinder.findView(container, R.id.gt);
        LinearLayout layoutBlock3 = (LinearLayout) ViewFinder.findView(container, R.id.gy);
        TextView textSBTime2 = (TextView) ViewFinder.findView(container, R.id.gz);
        TextView textSBAddress2 = (TextView) ViewFinder.findView(container, R.id.h0);
        TextView textSBStatus2 = (TextView) ViewFinder.findView(container, R.id.h1);
        TextView textXBTime2 = (TextView) ViewFinder.findView(container, R.id.h3);
        TextView textXBAddress2 = (TextView) ViewFinder.findView(container, R.id.h4);
        TextView textXBStatus2 = (TextView) ViewFinder.findView(container, R.id.h5);

        try {
            textDate.setText(data.date);
            if (TextUtils.isEmpty(data.sb_dk_time2)) {
                layoutBlock2.setVisibility(View.GONE);
                layoutBlock3.setVisibility(View.GONE);
                // top
                textSBTime.setText(data.sb_time);
                textSBAddress.setText(data.sb_dk_address);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                SpanUtils.append(sb, data.sbStatus1, new ForegroundColorSpan(getStatusColor(data.sbStatus1)));
                textSBStatus.setText(sb);

                // bottom
                textXBTime2.setText(data.xb_time);
                textXBAddress2.setText(data.xb_dk_address);
                // The builder is reused. clear() drops both the text and the colour span before
                // the next status is appended.
                sb.clear();
                SpanUtils.append(sb, data.xbStatus1, new ForegroundColorSpan(getStatusColor(data.xbStatus1)));
                textXBStatus2.setText(sb);
            } else {
                layoutBlock2.setVisibility(View.VISIBLE);
                layoutBlock3.setVisibility(View.VISIBLE);
                // top
                textSBTime.setText(data.sb_time);
                textSBAddress.setText(data.sb_dk_address);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                SpanUtils.append(sb, data.sbStatus1, new ForegroundColorSpan(getStatusColor(data.sbStatus1)));
                textSBStatus.setText(sb);
                textSBTime2.setText(data.sb_dk_time2);
                textSBAddress2.setText(data.sb_dk_address2);
                sb.clear();
                SpanUtils.append(sb, data.sbStatus2, new ForegroundColorSpan(getStatusColor(data.sbStatus2)));
                textSBStatus2.setText(sb);

                // bottom
                textXBTime.setText(data.xb_time);
                textXBAddress.setText(data.xb_dk_address);
                sb.clear();
                SpanUtils.append(sb, data.xbStatus1, new ForegroundColorSpan(getStatusColor(data.xbStatus1)));
                textXBStatus.setText(sb);
                textXBTime2.setText(data.xb_dk_time2);
                textXBAddress2.setText(data.xb_dk_address2);
                sb.clear();
                SpanUtils.append(sb, data.xbStatus2, new ForegroundColorSpan(getStatusColor(data.xbStatus2)));
                textXBStatus2.setText(sb);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void clear() {
        // Only hides the loading indicator and leaves the adapter data as it was.
        hideLoading();
    }

    @Override
    protected void onRefresh() {
        uploadOfflinePunch();
    }

    // 上传离线打卡记录
    private void uploadOfflinePunch() {
        // With no stored offline punch, this goes straight to fetching records.
        String offlineInfo = OfflineStore.getOfflineData(this);
        if (TextUtils.isEmpty(offlineInfo)) {
            attendHelper.request();
        } else {
            JSONObject jsonObject = JsonUtils.toJsonObject(offlineInfo);
            // 创建请求
            RequestConfig.Builder mBuilder = new RequestConfig.Builder(
                    "/DorlevikPlatform/MobileInterface/ios.mb?method=offLineCheckInOut");
            mBuilder.setTag(jsonObject.toString());
            RequestHelper.sendRequestWithListener(this, mBuilder, new RsBaseCallback() {
                @Override
                public void onError(RsBaseField object) {
                }

                @Override
                public void onSuccess(String error) {
                    // Offline data is cleared only on success. After an error it stays stored and
                    // is sent again on the next refresh.
                    OfflineStore.clearOfflineData(getApplicationContext());
                }

                @Override
                public void onFinish() {
                    // The fetch is placed in onFinish rather than onSuccess, so it does not depend
                    // on the upload succeeding.
                    attendHelper.request();
                }
            });
        }
    }

    @Override
    public void setValue(String value) {
        // The cast is unchecked. A null result from parsing, or a missing result list, falls
        // through to the else branch.
        RsBaseListField<AttendDKMainBean> dataField = (RsBaseListField<AttendDKMainBean>) GsonUtils.fromJson(value, new TypeToken<RsBaseListField<AttendDKMainBean>>() {}
                .getType());
        if (dataField != null && dataField.result != null) {
            String offlineResult = OfflineStore.getOfflineData(this);
            // Only the first entry is examined, and only status "9" is patched. applyPunchTime
            // then sets that entry's status to "1".
            if (dataField.result.size() > 0 && !TextUtils.isEmpty(offlineResult)) {
                AttendDKMainBean bean = dataField.result.get(0);
                if ("9".equals(bean.kq_status)) {
                    // 在离线文件中查找当日已打卡的数据
                    applyPunchTime(bean, offlineResult);
                }
            }

            // An empty list is still set, which clears rows that were shown before.
            adapter.setData(dataField.result);
            refreshList();
        } else {
            RsLogger.debug("json parse is error.");
            // On a parse failure only the loading indicator is hidden, and the previous rows
            // remain.
            clear();
        }
    }

    // 读取离线文件，更新打卡时间
    private AttendDKMainBean applyPunchTime(AttendDKMainBean bean, String offlineResult) {
        // The stored offline data is read as a single JSON object with "punchClockTime" and
        // "address". setValue ignores the return value because the bean is changed in place.
        JSONObject offlineItem = JsonUtils.toJsonObject(offlineResult);
        // 修改考勤状态为已打卡
        bean.kq_status = "1";

        String strDKTime = offlineItem.optString("punchClockTime");
        String strDKAdName = offlineItem.optString("address");
        String statusName = statusTexts[1];
        return getAttendItemInfo(bean, strDKTime, strDKAdName, statusName);
    }

    /**
     * Writes the punch into the first slot whose address is empty. With time_num "1" the slots are
     * on-duty, then off-duty, and a later punch overwrites off-duty. Otherwise the order is sb 1,
     * sb 2, xb 1, xb 2, and the last slot is overwritten once all four are filled. Example:
     * time_num "2" with both on-duty addresses set and xb_dk_address empty fills xb_time,
     * xb_dk_address and xbStatus1.
     */
    private AttendDKMainBean getAttendItemInfo(AttendDKMainBean bean, String mDkTime, String mDkAdName, String mDkStatus) {
        if ("1".equals(bean.time_num)) {
            if (TextUtils.isEmpty(bean.sb_dk_address)) {
                // The stored timestamp is reduced to hour and minute by DateUtils.getTimeHm before
                // display.
                bean.sb_time = DateUtils.getTimeHm(mDkTime);
                bean.sb_dk_address = mDkAdName;
                bean.sbStatus1 = mDkStatus;
            } else {
                bean.xb_time = DateUtils.getTimeHm(mDkTime);
                bean.xb_dk_address = mDkAdName;
                bean.xbStatus1 = mDkStatus;
            }
        } else {
            if (TextUtils.isEmpty(bean.sb_dk_address)) {
                bean.sb_time = DateUtils.getTimeHm(mDkTime);
                bean.sb_dk_address = mDkAdName;
                bean.sbStatus1 = mDkStatus;
            } else if (TextUtils.isEmpty(bean.sb_dk_address2)) {
                bean.sb_dk_time2 = DateUtils.getTimeHm(mDkTime);
                bean.sb_dk_address2 = mDkAdName;
                bean.sbStatus2 = mDkStatus;
            } else if (TextUtils.isEmpty(bean.xb_dk_address)) {
                bean.xb_time = DateUtils.getTimeHm(mDkTime);
                bean.xb_dk_address = mDkAdName;
                bean.xbStatus1 = mDkStatus;
            } else {
                bean.xb_dk_time2 = DateUtils.getTimeHm(mDkTime);
                bean.xb_dk_address2 = mDkAdName;
                bean.xbStatus2 = mDkStatus;
            }
        }
        return bean;
    }

    @Override
    public String getValue() {
        // Today's date as a yyyy-MM-dd string.
        return DateUtils.getCurrentDate("yyyy-MM-dd");
    }

    @Override
    public String getHint() {
        // Despite the method name, this returns a yyyy-MM-dd date from DateUtils.getPastDate with
        // offset 2, not prompt text.
        return DateUtils.getPastDate(2, "yyyy-MM-dd");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 258 is the request code used by the onClick handler. A successful return refreshes the
        // list, so a new offline punch is uploaded first.
        if (resultCode == RESULT_OK && 258 == requestCode) {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gm: {
                // Opens the location screen for a result, which onActivityResult matches by code
                // 258.
                startActivityForResult(new Intent(this, AttendLocationActivity.class), 258);
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleResource(R.string.f_);

        // 初始化文字
        statusTexts = getResources().getStringArray(R.array.f);

        attendHelper = new KqRecordPresenter(this, this);
        connectivityReceiver = new ConnectivityReceiver();

        ViewFinder.findViewOnClick(this, R.id.gm, this);
        noNetworkLayout = (RelativeLayout) ViewFinder.findView(this, R.id.px);
        noNetworkText = (TextView) ViewFinder.findView(this, R.id.pz);
        noNetworkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any other state, including STATUS_OK, the tap does nothing.
                if (DeviceStatus.NET_DISABLE == deviceStatus) {
                    DeviceUtils.openNetworkSettings(context);
                } else if (DeviceStatus.GPS_DISABLE == deviceStatus) {
                    DeviceUtils.openGpsSettings(context);
                }
            }
        });
        // Stays hidden until the receiver reports a problem.
        noNetworkLayout.setVisibility(View.GONE);

        // On a parse failure, clear() hides this indicator again.
        showLoading();           // 加载
        onRefresh();                 // 获取考勤记录
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Paired with the registration in onResume. The receiver is created in onCreate, so both
        // calls run on every pause and resume.
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (connectivityReceiver != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    private class ConnectivityReceiver extends BroadcastReceiver {
        /**
         * Reference to the enclosing activity, used to update its status field and banner views.
         */
        AttendDakaMainActivity activity = AttendDakaMainActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Network is checked before GPS, so when both are off the banner reports the network.
            // When both are on, only the banner is hidden and deviceStatus keeps its last problem
            // value, which cannot be acted on because the banner is no longer visible.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (!DeviceUtils.isNetworkAvailable(activity.context)) {
                    activity.deviceStatus = DeviceStatus.NET_DISABLE;
                    activity.noNetworkText.setText(R.string.ha);
                    activity.noNetworkLayout.setVisibility(View.VISIBLE);
                } else if (!DeviceUtils.isGpsEnabled(activity.context)) {
                    activity.deviceStatus = DeviceStatus.GPS_DISABLE;
                    activity.noNetworkText.setText(R.string.h_);
                    activity.noNetworkLayout.setVisibility(View.VISIBLE);
                } else {
                    activity.noNetworkLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns colour bq when the name equals entry 0, 1, 6, 7 or 11 of statusTexts, and dg
     * otherwise, so a null name gets dg. The checks stop at the first match, so index 11 is read
     * only when no earlier entry matches.
     */
    private int getStatusColor(String statusName) {
        if (statusTexts[0].equals(statusName) ||
                statusTexts[1].equals(statusName) ||
                statusTexts[6].equals(statusName) ||
                statusTexts[7].equals(statusName) ||
                statusTexts[11].equals(statusName)) {
            return getResources().getColor(R.color.bq);
        } else {
            return getResources().getColor(R.color.dg);
        }
    }
}
