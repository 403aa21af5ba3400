/*
 * Read-only detail screen for a remark schedule, showing the title, the plan and a non-clickable
 * completion switch checked when the state is "3"; bindData runs once in initViews and again each
 * time onScheduleInfoLoaded delivers new info.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.ViewFinder;

public class CrmScheduleRemarkDetailActivity
        extends CrmScheduleBaseDetailActivity {
    private TextView titleView;
    private TextView planView;
    private Switch completedSwitch;

    public CrmScheduleRemarkDetailActivity() {
        titleView = null;
        planView = null;
        completedSwitch = null;
    }

    /**
     * Title and plan come from the argument while the switch reads getDetailInfo(); both callers
     * pass getDetailInfo(), so they agree.
     */
    private void bindData(WorkCrmScheduleInfoBean workcrmscheduleinfobean) {
        titleView.setText(workcrmscheduleinfobean.title);
        planView.setText(workcrmscheduleinfobean.plan);
        completedSwitch.setChecked("3".equals(getDetailInfo().state));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bt;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) ViewFinder.findView(this, R.id.o0);
        planView = (TextView) ViewFinder.findView(this, R.id.o2);
        completedSwitch = (Switch) ViewFinder.findView(this, R.id.ny);
        // Display only: taps on the switch are ignored.
        completedSwitch.setClickable(false);
        bindData(getDetailInfo());
    }

    /**
     * Rebinds from getDetailInfo() once the superclass has stored the new info.
     */
    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean workcrmscheduleinfobean) {
        super.onScheduleInfoLoaded(workcrmscheduleinfobean);
        bindData(getDetailInfo());
    }
}
