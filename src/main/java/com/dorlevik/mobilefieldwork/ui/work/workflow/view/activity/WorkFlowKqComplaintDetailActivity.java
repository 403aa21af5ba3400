package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBeiAnReply;

import java.util.ArrayList;

import unnamed.KqComplaintView;
import unnamed.WfKqComplaintDetailPresenter;

/**
 * 考勤申诉详情: the complaint that the workflow item names (its business key), with its
 * attendance records; approving it takes the records as they are.
 */
public class WorkFlowKqComplaintDetailActivity extends WorkFlowDetailHost implements KqComplaintView {

    private String subject = "";
    private String applicant = "";
    private String dept = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WfKqComplaintDetailPresenter(this, this).request();
    }

    @Override
    public String getKeyword() {
        return jumpBean.getBusinessKey();
    }

    @Override
    public void showComplaints(ArrayList<WFKqComplaintBean> records) {
        WFKqComplaintBeiAnReply reply = new WFKqComplaintBeiAnReply();
        reply.kqComplaintBeanArrayList = records == null ? new ArrayList<WFKqComplaintBean>() : records;
        StringBuilder days = new StringBuilder();
        for (WFKqComplaintBean record : reply.kqComplaintBeanArrayList) {
            days.append(record.getWorkDay()).append(' ').append(record.getKqStatusInfo()).append('\n');
        }
        showLines(reply, subject, applicant + " " + dept, days.toString().trim(), jumpBean.getCurState());
    }

    /**
     * The applicant's photo: not shown.
     */
    @Override
    public void setTitle(String photo) {
    }

    /**
     * The applicant's department.
     */
    @Override
    public void setContent(String deptName) {
        dept = deptName;
    }

    /**
     * The applicant.
     */
    @Override
    public void setDate(String applyStaff) {
        applicant = applyStaff;
    }

    /**
     * The time it was last handled: not shown.
     */
    @Override
    public void setStatus(String operatTime) {
    }

    /**
     * The complaint's title.
     */
    @Override
    public void setRemark(String title) {
        subject = title;
    }
}
