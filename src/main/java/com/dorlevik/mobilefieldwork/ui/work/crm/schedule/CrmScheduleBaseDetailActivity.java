package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;

import unnamed.ScheduleInfoCallback;
import unnamed.ScheduleInfoTask;

/**
 * 日程详情基类。
 * <p>
 * Shows the schedule handed in under "extra_data1" at once, then loads its full info by id and
 * hands it to onScheduleInfoLoaded, where a subclass binds its views again.
 */
public abstract class CrmScheduleBaseDetailActivity extends BaseActivity implements ScheduleInfoCallback {

    private WorkCrmScheduleInfoBean detailInfo = null;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        if (getIntent() != null) {
            detailInfo = (WorkCrmScheduleInfoBean) getIntent().getSerializableExtra("extra_data1");
        }
        // Views are bound before the load, so an empty bean stands in until it answers.
        if (detailInfo == null) {
            detailInfo = new WorkCrmScheduleInfoBean();
        }
        initViews();
        new ScheduleInfoTask(this, this).request();
    }

    /**
     * 当前日程，不为null
     */
    protected WorkCrmScheduleInfoBean getDetailInfo() {
        return detailInfo;
    }

    @Override
    public String getScheduleId() {
        return detailInfo.scheduleId;
    }

    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean bean) {
        // A failed load keeps the schedule handed in.
        if (bean != null) {
            detailInfo = bean;
        }
    }
}
