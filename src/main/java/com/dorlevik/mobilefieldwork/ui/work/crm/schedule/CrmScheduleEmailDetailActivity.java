/*
 * Read-only detail screen for an email schedule. initViews finds five text views and a switch,
 * disables taps on the switch, and binds getDetailInfo(); onScheduleInfoLoaded rebinds after the
 * base class receives new data. The switch is checked only when the state equals "3".
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.ViewFinder;

public class CrmScheduleEmailDetailActivity
        extends CrmScheduleBaseDetailActivity {
    private TextView titleView;
    private TextView handlerView;
    private TextView planView;
    private TextView resultView;
    private TextView startTimeView;
    private Switch completedSwitch;

    public CrmScheduleEmailDetailActivity() {
        titleView = null;
        handlerView = null;
        planView = null;
        resultView = null;
        startTimeView = null;
        completedSwitch = null;
    }

    /**
     * Needs initViews to have run first, since all the view fields start as null.
     */
    private void bindData(WorkCrmScheduleInfoBean workcrmscheduleinfobean) {
        titleView.setText(workcrmscheduleinfobean.title);
        handlerView.setText(workcrmscheduleinfobean.handler);
        planView.setText(workcrmscheduleinfobean.plan);
        resultView.setText(workcrmscheduleinfobean.result);
        startTimeView.setText(workcrmscheduleinfobean.startTime);
        completedSwitch.setChecked("3".equals(getDetailInfo().state));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bk;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) ViewFinder.findView(this, R.id.mu);
        handlerView = (TextView) ViewFinder.findView(this, R.id.mv);
        planView = (TextView) ViewFinder.findView(this, R.id.mx);
        resultView = (TextView) ViewFinder.findView(this, R.id.mz);
        startTimeView = (TextView) ViewFinder.findView(this, R.id.n1);
        completedSwitch = (Switch) ViewFinder.findView(this, R.id.mt);
        // Display only: the switch shows completion but cannot be toggled.
        completedSwitch.setClickable(false);
        bindData(getDetailInfo());
    }

    /**
     * Rebinds from getDetailInfo() after the superclass has stored the loaded info.
     */
    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean workcrmscheduleinfobean) {
        super.onScheduleInfoLoaded(workcrmscheduleinfobean);
        bindData(getDetailInfo());
    }
}
