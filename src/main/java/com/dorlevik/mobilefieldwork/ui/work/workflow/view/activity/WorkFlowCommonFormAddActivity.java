package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCommonFormAddOutputBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.CommonFormAddView;
import unnamed.ViewFinder;
import unnamed.WfFormAddPresenter;

/**
 * 通用审批单: title and content; saving the form starts its process (EXTRA.data, from the form
 * list) at once.
 */
public class WorkFlowCommonFormAddActivity extends BaseActivity {

    private WfFormAddPresenter presenter = null;
    private WorkFlowProcessListBean process = null;
    private EditText titleEdit = null;
    private EditText contentEdit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_common_form_add);
        titleEdit = ViewFinder.findView(this, R.id.d2_title);
        contentEdit = ViewFinder.findView(this, R.id.d2_remark);
        process = (WorkFlowProcessListBean) getIntent().getSerializableExtra(EXTRA.data);
        if (process == null) {
            process = new WorkFlowProcessListBean();
        }
        presenter = new WfFormAddPresenter(this, new FormInput());
        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    showToast(R.string.d2_title_empty);
                } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    showToast(R.string.d2_content_empty);
                } else {
                    showLoading();
                    presenter.request();
                }
            }
        });
    }

    /**
     * The form as the presenter reads it (Activity has its own getTitle, so a class of its own).
     */
    private class FormInput implements CommonFormAddView {

        /**
         * The process definition id.
         */
        @Override
        public String getTitle() {
            return process.getDefProcessId();
        }

        @Override
        public void showAddResult(WorkFlowCommonFormAddOutputBean output) {
            showToast(R.string.d2_submitted);
            setResult(RESULT_OK);
            finish();
        }

        /**
         * The definition's version.
         */
        @Override
        public String getFormId() {
            return process.getVersion();
        }

        /**
         * The process type.
         */
        @Override
        public String getRemark() {
            return process.getProcessType();
        }

        /**
         * The title.
         */
        @Override
        public String getFormData() {
            return titleEdit.getText().toString().trim();
        }

        /**
         * The content.
         */
        @Override
        public String getAttachments() {
            return contentEdit.getText().toString().trim();
        }

        /**
         * The attachments' file ids: none are added here.
         */
        @Override
        public String getSubmitter() {
            return "";
        }

        @Override
        public void showProgress() {
            hideLoading();
        }
    }
}
