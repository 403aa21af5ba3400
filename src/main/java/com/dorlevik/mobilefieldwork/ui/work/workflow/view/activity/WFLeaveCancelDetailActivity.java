/*
 * Shows one leave cancellation. After the host's setup, onCreate requests its detail. showDetail
 * passes the host the bean with three lines, applicant and department, dates with day count, and
 * apply time, followed by the item's current state.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelDetailBean;

import unnamed.LeaveCancelDetailTask;
import unnamed.LeaveCancelDetailView;

/**
 * 销假详情: the cancellation that the workflow item names (its business key).
 */
public class WFLeaveCancelDetailActivity extends WorkFlowDetailHost implements LeaveCancelDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LeaveCancelDetailTask(this, this).request();
    }

    /**
     * The cancellation's id.
     */
    @Override
    public String getLeaveId() {
        return jumpBean.getBusinessKey();
    }

    @Override
    public void showDetail(WFLeaveCancelDetailBean bean) {
        // Lines are built as, for example, name + " " + department, then "start ~ end (days)",
        // then the apply time.
        showLines(bean, bean.getApplyStaffName() + " " + bean.getApplyStaffDeptName(),
                bean.getStartTime() + " ~ " + bean.getEndTime() + " (" + bean.getTotalDays() + ")", bean.getApplyTime(),
                jumpBean.getCurState());
    }
}
