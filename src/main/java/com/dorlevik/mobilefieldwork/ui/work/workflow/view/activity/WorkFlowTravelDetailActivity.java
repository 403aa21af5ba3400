/*
 * Shows a business trip that TravelDetailPresenter loads from the item's business key through
 * getTripId, laid out through showLines.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowTravelDetailBean;

import unnamed.TravelDetailPresenter;
import unnamed.TravelDetailView;

/**
 * 出差详情: the trip that the workflow item names (its business key).
 */
public class WorkFlowTravelDetailActivity extends WorkFlowDetailHost implements TravelDetailView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TravelDetailPresenter(this, this).request();
    }

    @Override
    public String getTripId() {
        return jumpBean.getBusinessKey();
    }

    @Override
    public void showDetail(WorkFlowTravelDetailBean bean) {
        // The route joins the two places with an arrow, as in "A → B", and the dates with " ~ ".
        showLines(bean, bean.getTripTitle(), bean.getApplyStaffName(), bean.getTripFromAddr() + " → " + bean.getTripToAddr(),
                bean.getStartTime() + " ~ " + bean.getEndTime(), jumpBean.getCurState());
    }
}
