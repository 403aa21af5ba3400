/*
 * Shows an overtime application that WfOvertimeDetailPresenter loads from the item's business key
 * through getOvertimeId; showDetail lays it out through showLines.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;

import unnamed.OvertimeDetailView;
import unnamed.WfOvertimeDetailPresenter;

/**
 * 加班详情: the overtime that the workflow item names (its business key).
 */
public class WorkFlowOverTimeDetailActivity extends WorkFlowDetailHost implements OvertimeDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WfOvertimeDetailPresenter(this, this).request();
    }

    @Override
    public String getOvertimeId() {
        return jumpBean.getBusinessKey();
    }

    @Override
    public void showDetail(WorkFlowOvertimeDetailBean bean) {
        // The length gets an "h" suffix, so an otLong of 3 shows as "3h"; the two times are joined
        // by "-" after the day.
        showLines(bean, bean.getTitle(), bean.getApplicant() + " " + bean.getApplicantDeptName(),
                bean.getOtDate() + " " + bean.getStarttime() + "-" + bean.getEndtime(), bean.getOtLong() + "h",
                jumpBean.getCurState());
    }
}
