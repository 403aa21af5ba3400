package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveDateListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveAddBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.LeaveAddView;
import unnamed.ViewFinder;
import unnamed.WfLeaveAddPresenter;

/**
 * 请假申请: title, leave type, from and to dates and the reason; the leave is saved, then its
 * process (EXTRA.data, from the form list) is started for it.
 */
public class WorkFlowLeaveAddActivity extends BaseActivity {

    private WfLeaveAddPresenter presenter = null;
    private ProcessStarter processStarter = null;
    private EditText titleEdit = null;
    private Spinner typeSpinner = null;
    private EditText startEdit = null;
    private EditText endEdit = null;
    private EditText reasonEdit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_leave_add);
        titleEdit = ViewFinder.findView(this, R.id.d2_title);
        typeSpinner = ViewFinder.findView(this, R.id.d2_type);
        startEdit = ViewFinder.findView(this, R.id.d2_start);
        endEdit = ViewFinder.findView(this, R.id.d2_end);
        reasonEdit = ViewFinder.findView(this, R.id.d2_remark);
        presenter = new WfLeaveAddPresenter(this, new LeaveForm());
        processStarter = new ProcessStarter(this, (WorkFlowProcessListBean) getIntent().getSerializableExtra(EXTRA.data));
        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getTitleText())) {
                    showToast(R.string.d2_title_empty);
                } else if (new LeaveForm().getDates().isEmpty()) {
                    showToast(R.string.d2_date_empty);
                } else {
                    showLoading();
                    presenter.request();
                }
            }
        });
    }

    private String getTitleText() {
        return titleEdit.getText().toString().trim();
    }

    /**
     * The form as the presenter reads it (Activity has its own getTitle, so a class of its own).
     */
    private class LeaveForm implements LeaveAddView {

        @Override
        public String getTitle() {
            return getTitleText();
        }

        @Override
        public void showSubmitResult(WorkFlowLeaveAddBean bean) {
            processStarter.start(bean.getLeaveId(), getTitleText());
        }

        /**
         * The reason, which the presenter sends as leaveResult.
         */
        @Override
        public String getLeaveType() {
            return reasonEdit.getText().toString();
        }

        /**
         * The attachments' file ids, sent as fileIds: none are added here.
         */
        @Override
        public String getRemark() {
            return "";
        }

        /**
         * One date record from the from and to dates (yyyy-MM-dd), both days counted; none while
         * either is missing or unreadable.
         */
        @Override
        public ArrayList<WFLeaveDateListBean> getDates() {
            ArrayList<WFLeaveDateListBean> dates = new ArrayList<>();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                long days = (format.parse(endEdit.getText().toString()).getTime()
                        - format.parse(startEdit.getText().toString()).getTime()) / 86400000L + 1;
                if (days > 0) {
                    dates.add(new WFLeaveDateListBean(String.valueOf(typeSpinner.getSelectedItem()),
                            startEdit.getText().toString(), endEdit.getText().toString(), String.valueOf(days)));
                }
            } catch (ParseException e) {
                // no dates
            }
            return dates;
        }

        @Override
        public void refresh() {
            hideLoading();
        }
    }
}
