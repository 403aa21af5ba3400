package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;

import unnamed.CrmScheduleInfoFragment;
import unnamed.ScheduleDeleteLoader;
import unnamed.ScheduleInfoCallback;
import unnamed.ScheduleInfoTask;
import unnamed.SimpleListView;
import unnamed.ViewFinder;

/**
 * 拜访详情：the visit (a schedule) that Navigator.startCrmVisitDetail hands in under "extra_data1",
 * loaded again by its id (ScheduleInfoTask) and shown by CrmScheduleInfoFragment; the header's
 * delete button deletes it (ScheduleDeleteLoader), and the screen closes with RESULT_OK so that
 * the visit list reloads.
 */
public class CrmVisitDetailActivity extends CrmDetailBaseActivity implements ScheduleInfoCallback, SimpleListView,
        View.OnClickListener {

    private WorkCrmScheduleInfoBean scheduleInfo = null;
    private CrmScheduleInfoFragment infoFragment = null;
    private ScheduleDeleteLoader deleteLoader = null;

    @Override
    protected View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.e3_crm_visit_header, null);
        ViewFinder.findViewOnClick(header, R.id.e3_visit_delete, this);
        return header;
    }

    @Override
    protected void initData() {
        scheduleInfo = (WorkCrmScheduleInfoBean) getIntent().getSerializableExtra("extra_data1");
        deleteLoader = new ScheduleDeleteLoader(this, this);
        if (scheduleInfo != null) {
            getTitleView().setText(scheduleInfo.title);
            showLoading();
            new ScheduleInfoTask(this, this).request();
        }
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{getString(R.string.e3_visit_info)};
    }

    @Override
    public String getScheduleId() {
        return scheduleInfo.scheduleId;
    }

    /**
     * The loaded visit; a failed load (null) shows the one handed in.
     */
    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean bean) {
        hideLoading();
        if (bean != null) {
            scheduleInfo = bean;
        }
        getTitleView().setText(scheduleInfo.title);
        getSubtitleView().setText(scheduleInfo.startTime);
        if (infoFragment == null) {
            infoFragment = CrmScheduleInfoFragment.newInstance(scheduleInfo);
            getFragments().add(infoFragment);
            getViewPager().setAdapter(getPagerAdapter());
        } else {
            infoFragment.setScheduleInfo(scheduleInfo);
        }
    }

    @Override
    public void onClick(View v) {
        showLoading();
        deleteLoader.request();
    }

    /**
     * 删除的日程id
     */
    @Override
    public String getItemId() {
        return scheduleInfo.scheduleId;
    }

    /**
     * 删除成功：关闭并通知列表刷新
     */
    @Override
    public void showEmpty() {
        showToast(R.string.a55);
        if (infoFragment != null) {
            infoFragment.finishWithResult(2);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void hideEmpty() {
        hideLoading();
    }
}
