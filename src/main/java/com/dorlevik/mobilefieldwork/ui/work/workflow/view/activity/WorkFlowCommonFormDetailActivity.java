package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormFileItemBean;

import java.util.ArrayList;

import unnamed.CommonFormDetailView;
import unnamed.WfFormDetailPresenter;

/**
 * 通用审批单详情: the form that the workflow item names (its business key).
 */
public class WorkFlowCommonFormDetailActivity extends WorkFlowDetailHost implements CommonFormDetailView {

    private String subject = "";
    private String content = "";
    private String applicant = "";
    private String dept = "";
    private String files = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new WfFormDetailPresenter(this, this).request();
    }

    @Override
    public String getFormId() {
        return jumpBean.getBusinessKey();
    }

    @Override
    public void showFiles(ArrayList<WorkFlowCommonFormFileItemBean> fileItems) {
        StringBuilder names = new StringBuilder();
        if (fileItems != null) {
            for (WorkFlowCommonFormFileItemBean file : fileItems) {
                names.append(file.getFileName()).append(' ');
            }
        }
        files = names.toString().trim();
    }

    @Override
    public void showDetail(WorkFlowCommonFormDetailBean bean) {
        showLines(bean, subject, applicant + " " + dept, content, files, jumpBean.getCurState());
    }

    /**
     * The applicant's photo: not shown.
     */
    @Override
    public void setTitle(String photo) {
    }

    /**
     * The form's title.
     */
    @Override
    public void setFormId(String title) {
        subject = title;
    }

    /**
     * The time it was last handled: not shown.
     */
    @Override
    public void setRemark(String operatTime) {
    }

    /**
     * The applicant's department.
     */
    @Override
    public void setDate(String deptName) {
        dept = deptName;
    }

    /**
     * The form's content.
     */
    @Override
    public void setStatus(String formContent) {
        content = formContent;
    }

    @Override
    public void setSubmitter(String name) {
        applicant = name;
    }
}
