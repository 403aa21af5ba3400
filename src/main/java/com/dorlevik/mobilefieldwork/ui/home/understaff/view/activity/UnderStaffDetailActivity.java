/*
 * Shows one staff member's detail screen, built from an OrgWeekDeptTreeBean passed in the
 * launching Intent. onCreate creates the two presenters and binds the views and click listeners;
 * then async sends a message-count request and an attendance request. The view methods
 * onMessageCountLoaded and setStartDate fill the title and the status and date views. Clicks on
 * the contact row and on the daily and weekly tabs open other screens, passing the staff member's
 * id and name.
 */
package com.dorlevik.mobilefieldwork.ui.home.understaff.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.understaff.beans.PersonKqBean;
import com.dorlevik.mobilefieldwork.ui.home.understaff.beans.PersonMsgNumBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgWeekDeptTreeBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity.WorkWeekListActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.LegacyBridge;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;
import com.dorlevik.rssdk.bean.RsBaseListField;

import unnamed.AttendRecordPresenter;
import unnamed.AttendRecordView;
import unnamed.JsonUtils;
import unnamed.MessageCountPresenter;
import unnamed.MessageCountView;

public class UnderStaffDetailActivity extends BaseActivity implements View.OnClickListener, AttendRecordView, MessageCountView {
    /**
     * 接口回调
     */
    private RequestCallback messageCountPresenter = null;
    private RequestCallback attendRecordPresenter = null;
    /**
     * 成员变量
     */
    private ImageLoaderHelper imageLoader;
    /**
     * Set once in initViews from the Intent extras and read by getUserId2, buildRemindBean and
     * onClick, so it must be set before any of them runs.
     */
    private OrgWeekDeptTreeBean staff;
    /**
     * 控件
     */
    private ImageView photoView;
    private SingleEditLayout titleLayout = null;
    private SingleEditLayout contactLayout = null;
    private View dailyTab = null;
    private View weeklyTab = null;
    private TextView sbStatusView;
    private TextView xbStatusView;
    private TextView dateView = null;

    private void async() {
        // the loading indicator is hidden once the message counts arrive
        showLoading();
        // Both requests go out back to back. Only onMessageCountLoaded calls hideLoading, so the
        // attendance result plays no part in clearing the indicator.
        messageCountPresenter.request();
        attendRecordPresenter.request();
    }

    /**
     * Fills the icon and label inside a tab view, looking both up by id within that tab, so each
     * tab layout must contain those two children.
     */
    private void bindTabItem(View view, int image, int title) {
        ((ImageView) view.findViewById(R.id.w6)).setImageResource(image);
        ((TextView) view.findViewById(R.id.w8)).setText(title);
    }

    private void initViews() {
        this.imageLoader = ImageLoaderHelper.getInstance(this.context);
        // Needs Intent extras holding an OrgWeekDeptTreeBean under EXTRA.DATA. Without extras this
        // line throws, and a missing key leaves staff null, so its use a few lines below throws.
        staff = (OrgWeekDeptTreeBean) getIntent().getExtras().get(EXTRA.DATA);
        this.photoView = (ImageView) LegacyBridge.findView(this, Integer.valueOf(R.id.vx));
        this.titleLayout = (SingleEditLayout) LegacyBridge.findView(this, Integer.valueOf(R.id.vz));
        this.contactLayout = (SingleEditLayout) LegacyBridge.findView(this, Integer.valueOf(R.id.vy));
        this.dailyTab = LegacyBridge.findView(this, Integer.valueOf(R.id.w4));
        this.weeklyTab = LegacyBridge.findView(this, Integer.valueOf(R.id.w5));
        this.sbStatusView = (TextView) LegacyBridge.findView(this, Integer.valueOf(R.id.w2));
        this.xbStatusView = (TextView) LegacyBridge.findView(this, Integer.valueOf(R.id.w3));
        this.dateView = (TextView) LegacyBridge.findView(this, Integer.valueOf(R.id.w0));
        this.imageLoader.displayImage(this.photoView, staff.userPhoto, staff.user_name);
        bindTabItem(this.dailyTab, R.drawable.home_tab_icon_home_daily_paper, R.string.qy);
        bindTabItem(this.weeklyTab, R.drawable.home_tab_icon_affairs_ios, R.string.r2);
    }

    private void initListeners() {
        this.contactLayout.setOnClickListener(this);
        this.dailyTab.setOnClickListener(this);
        this.weeklyTab.setOnClickListener(this);
    }

    /**
     * Builds a fresh bean on each click, stamped with the current time and naming the viewed staff
     * member as sender. The daily and weekly lists both receive it under EXTRA.DATA.
     */
    private SysMsgRemindListBean buildRemindBean() {
        SysMsgRemindListBean bean = new SysMsgRemindListBean();
        bean.setCreateTime(DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        bean.setSenderUserId(this.staff.user_id);
        bean.setSenderUserName(this.staff.user_name);
        return bean;
    }

    /**
     * The viewed staff member's id, for both the message count and the attendance record.
     */
    @Override
    public String getUserId2() {
        return this.staff.user_id;
    }

    @Override
    public void onMessageCountLoaded(PersonMsgNumBean bean) {
        // A null login time becomes an empty string, so the title reads just the R.string.r0 text
        // instead of ending in null.
        this.titleLayout.setTitle(getResources().getString(R.string.r0) + (bean.getLoginTime() == null ? "" : bean.getLoginTime()));
        hideLoading();
    }

    @Override
    public void setStartDate(String json) {
        // Parses the attendance JSON as an RsBaseListField of PersonKqBean; the TypeToken keeps
        // the element type, which a plain class literal would lose to erasure.
        RsBaseListField<PersonKqBean> field = (RsBaseListField) unnamed.GsonUtils.fromJson(json, new TypeToken<RsBaseListField<PersonKqBean>>() {
        }.getType());
        // A null result or an empty list leaves the three views showing whatever they held before.
        if (field != null && field.result != null && field.result.size() > 0) {
            // Only the first record is shown, and any further records are ignored.
            PersonKqBean bean = field.result.get(0);
            this.sbStatusView.setText(bean.getSbStatus1());
            this.xbStatusView.setText(bean.getXbStatus1());
            this.dateView.setText(bean.getDate());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dy);
        // The presenters are created before async needs them. initViews must precede async because
        // getUserId2 reads staff, which initViews sets.
        this.messageCountPresenter = new MessageCountPresenter(this.context, this);
        this.attendRecordPresenter = new AttendRecordPresenter(this.context, this);
        initViews();
        initListeners();
        async();
    }

    @Override
    public String getStartDate() {
        // Start and end both return today's date in yyyy-MM-dd form, so the attendance range
        // covers a single day.
        return DateUtils.getCurrentDate("yyyy-MM-dd");
    }

    @Override
    public String getEndDate() {
        return DateUtils.getCurrentDate("yyyy-MM-dd");
    }

    @Override
    public void onRecordsLoaded() {
    }

    @Override
    public void onClick(View view) {
        // Only the three views registered in initListeners have this listener, and their ids match
        // the three cases, so each of those clicks sets a target class before startActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.vy:
                intent.setClass(this.context, ContactDetailActivity.class);
                // The contact screen gets the id under EXTRA.DATA and the name under the literal
                // key extra_data1.
                intent.putExtra(EXTRA.DATA, this.staff.user_id);
                intent.putExtra("extra_data1", this.staff.user_name);
                break;
            case R.id.w4:
                intent.putExtra(EXTRA.DATA, buildRemindBean());
                intent.setClass(this.context, WorkDailyListActivity.class);
                break;
            case R.id.w5:
                intent.putExtra(EXTRA.DATA, buildRemindBean());
                intent.setClass(this.context, WorkWeekListActivity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }
}
