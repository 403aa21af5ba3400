/*
 * Shows a leave's detail, found by its business key. WfLeaveDetailPresenter asks for it through
 * getLeaveId. showFiles stores the attachment names in files, and showDetail then draws everything
 * through showLines, so the names appear only if showFiles ran first.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveDetailFileBean;

import java.util.List;

import unnamed.LeaveDetailView;
import unnamed.WfLeaveDetailPresenter;

/**
 * 请假详情: the leave that the workflow item names (its business key). The detail is shown from
 * the loaded bean as a whole; the field setters, which the presenter fills first, show nothing
 * of their own.
 */
public class WorkFlowLeaveDetailActivity extends WorkFlowDetailHost implements LeaveDetailView {

    /**
     * The attachment names joined by spaces; stays "" until showFiles fills it.
     */
    private String files = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WfLeaveDetailPresenter(this, this).request();
    }

    @Override
    public String getLeaveId() {
        return jumpBean.getBusinessKey();
    }

    @Override
    public void showDetail(WorkFlowLeaveDetailBean bean) {
        // The fourth line joins the type, the dates and the day count: type A from s to e over 2
        // days gives "A s ~ e (2)".
        showLines(bean, bean.leaveTitle, bean.applyStaffName + " " + bean.applyStaffDeptName,
                bean.leaveType + " " + bean.startTime + " ~ " + bean.endTime + " (" + bean.totalDays + ")",
                bean.applyTime, files, jumpBean.getCurState());
    }

    @Override
    public void setLeaveType(String leaveType) {
    }

    @Override
    public void setStartDate(String fromtime) {
    }

    @Override
    public void setEndDate(String totime) {
    }

    @Override
    public void setDays(String days) {
    }

    @Override
    public void setReason(String reason) {
    }

    @Override
    public void setStatus(String statusMc) {
    }

    @Override
    public void setApplicant(String creator) {
    }

    @Override
    public void setApprover(String spr) {
    }

    @Override
    public void setRemark(String remark) {
    }

    @Override
    public void showFiles(List<WorkFlowLeaveDetailFileBean> fileList) {
        // A null or empty list leaves the names as "", and the trailing space is trimmed, so two
        // files a and b give "a b".
        StringBuilder names = new StringBuilder();
        if (fileList != null) {
            for (WorkFlowLeaveDetailFileBean file : fileList) {
                names.append(file.getFileName()).append(' ');
            }
        }
        files = names.toString().trim();
    }
}
