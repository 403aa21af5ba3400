package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.app.Activity;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessAddBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;

import unnamed.ProcessAddView;
import unnamed.WfProcessAddPresenter;

/**
 * Starts the process of an application screen's saved record (流程启动): the process definition
 * chosen on the form list, the record's id as business key and its title; when the process has
 * started the screen closes with RESULT_OK.
 */
public class ProcessStarter implements ProcessAddView {

    private Activity activity;
    private WorkFlowProcessListBean process;
    private WfProcessAddPresenter presenter;
    private String businessKey = "";
    private String title = "";

    public ProcessStarter(Activity activity, WorkFlowProcessListBean process) {
        this.activity = activity;
        this.process = process == null ? new WorkFlowProcessListBean() : process;
        this.presenter = new WfProcessAddPresenter(activity, this);
    }

    /**
     * Starts the process for the saved record.
     */
    public void start(String businessKey, String title) {
        this.businessKey = businessKey;
        this.title = title;
        presenter.request();
    }

    /**
     * The package id.
     */
    @Override
    public String getTitle() {
        return process.getPackageId();
    }

    /**
     * The process title.
     */
    @Override
    public String getType() {
        return title;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void showAddResult(WorkFlowProcessAddBean bean) {
        Toast.makeText(activity, R.string.d2_submitted, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * The process definition id.
     */
    @Override
    public String getProcessName() {
        return process.getDefProcessId();
    }

    /**
     * The definition's version.
     */
    @Override
    public String getRemark() {
        return process.getVersion();
    }

    /**
     * The business key: the saved record's id.
     */
    @Override
    public String getDate() {
        return businessKey;
    }

    /**
     * The form's url.
     */
    @Override
    public String getStatus() {
        return process.getFormUrl();
    }
}
