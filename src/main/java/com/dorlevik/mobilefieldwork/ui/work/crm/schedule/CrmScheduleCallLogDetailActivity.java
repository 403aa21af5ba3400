/*
 * Shows a read-only detail view of a call-log CRM schedule entry: title, executor, call subject,
 * call result, start time and a state switch. Views are filled from getDetailInfo() in initViews
 * and filled again after each onScheduleInfoLoaded call.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.ViewFinder;

/**
 * 功能： CRM日程--》 电话日志 详情
 */
public class CrmScheduleCallLogDetailActivity extends CrmScheduleBaseDetailActivity {

    private TextView titleView = null; // 标题
    private TextView handlerView = null; // 执行人
    private TextView planView = null; // 电话主题
    private TextView resultView = null; // 电话结果
    private TextView startTimeView = null; // 开始时间

    private Switch stateSwitch = null; // 状态

    /**
     * Views are overwritten on each call, so the second bind replaces whatever the first one
     * showed.
     */
    private void bindInfo(WorkCrmScheduleInfoBean infoBean) {
        titleView.setText(infoBean.title);
        handlerView.setText(infoBean.handler);
        planView.setText(infoBean.plan);
        resultView.setText(infoBean.result);
        startTimeView.setText(infoBean.startTime);
        // Reads state from getDetailInfo(), the same bean both callers pass in. "3" means on.
        stateSwitch.setChecked("3".equals(getDetailInfo().state) ? true : false);
    }

    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean schedule) {
        // Calls the base class first, then rebinds from getDetailInfo() rather than from the
        // argument.
        super.onScheduleInfoLoaded(schedule);
        bindInfo(getDetailInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bb;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) ViewFinder.findView(this, R.id.lf);
        handlerView = (TextView) ViewFinder.findView(this, R.id.lg);
        planView = (TextView) ViewFinder.findView(this, R.id.li);
        resultView = (TextView) ViewFinder.findView(this, R.id.lk);
        startTimeView = (TextView) ViewFinder.findView(this, R.id.lm);
        stateSwitch = (Switch) ViewFinder.findView(this, R.id.lp);
        // Display only, so the stored state cannot be changed from this screen.
        stateSwitch.setClickable(false);

        bindInfo(getDetailInfo());
    }


}
