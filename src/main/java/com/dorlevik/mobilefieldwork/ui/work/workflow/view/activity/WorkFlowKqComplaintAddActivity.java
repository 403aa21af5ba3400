/*
 * Lets the user pick one attendance anomaly and file a complaint about it. KqListPresenter loads
 * the anomalies into ComplaintForm.showList once, on create, and a row tap stores the bean in
 * picked. The submit button checks the title and the pick before calling
 * WfKqComplaintAddPresenter, which reads the title, the note and the picked bean's fields from the
 * same ComplaintForm. On success the new complaint id and the title go to ProcessStarter, which
 * was built from the process passed in under EXTRA.data.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowKqComplaintAddOutputBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.KqListPresenter;
import unnamed.KqListView;
import unnamed.ViewFinder;
import unnamed.WfKqComplaintAddPresenter;

/**
 * 考勤申诉: my attendance anomalies of the last month; one is picked, a title and the
 * explanation given; the complaint is saved, then its process (EXTRA.data, from the form list)
 * is started for it.
 */
public class WorkFlowKqComplaintAddActivity extends BaseActivity {

    private WfKqComplaintAddPresenter presenter = null;
    private ProcessStarter processStarter = null;
    private EditText titleEdit = null;
    private EditText noteEdit = null;
    private ListView anomalyList = null;
    /**
     * Replaced by showList; the tap listener indexes into it by row position.
     */
    private List<WFKqComplaintBean> anomalies = new ArrayList<>();
    /**
     * Stays null until a row is tapped; the ComplaintForm getters that read it are reached only
     * after the submit check has found it set.
     */
    private WFKqComplaintBean picked = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_complaint_add);
        titleEdit = ViewFinder.findView(this, R.id.d2_title);
        noteEdit = ViewFinder.findView(this, R.id.d2_remark);
        anomalyList = ViewFinder.findView(this, R.id.d2_list);
        // Single choice mode, together with the single-choice row layout used in showList, shows
        // the tapped row as checked, one row at a time.
        anomalyList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        anomalyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picked = anomalies.get(position);
            }
        });
        // One instance serves both presenters, so the list they load and the form they read share
        // this activity's fields.
        ComplaintForm form = new ComplaintForm();
        presenter = new WfKqComplaintAddPresenter(this, form);
        processStarter = new ProcessStarter(this, (WorkFlowProcessListBean) getIntent().getSerializableExtra(EXTRA.data));
        new KqListPresenter(this, form).request();
        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty title is reported before a missing pick, and the
                // loading is shown and the request sent only when both pass.
                if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                    showToast(R.string.d2_title_empty);
                } else if (picked == null) {
                    showToast(R.string.d2_anomaly_empty);
                } else {
                    showLoading();
                    presenter.request();
                }
            }
        });
    }

    /**
     * The anomaly list and the form as the presenters read them (Activity has its own getTitle,
     * so a class of its own).
     */
    private class ComplaintForm implements KqListView {

        /**
         * Asks for the first page, of 31 records at most; this activity requests no other page.
         */
        @Override
        public int getPage() {
            return 1;
        }

        @Override
        public int getPageSize() {
            return 31;
        }

        @Override
        public void showList(List<WFKqComplaintBean> list) {
            // Row i of the adapter is built from element i of this list, so positions match
            // between them.
            anomalies = list;
            List<String> rows = new ArrayList<>();
            for (WFKqComplaintBean bean : list) {
                // Each row reads as the work day, a space, then the status text.
                rows.add(bean.getWorkDay() + " " + bean.getKqStatusInfo());
            }
            anomalyList.setAdapter(new ArrayAdapter<>(WorkFlowKqComplaintAddActivity.this,
                    android.R.layout.simple_list_item_single_choice, rows));
        }

        @Override
        public void showError() {
            showToast(R.string.d2_anomaly_failed);
        }

        @Override
        public String getTitle() {
            return titleEdit.getText().toString().trim();
        }

        @Override
        public String getNote() {
            return noteEdit.getText().toString().trim();
        }

        @Override
        public String getKqStatus() {
            // Reads picked without a null check, because submit calls the presenter only once
            // picked is set.
            return picked.getKqStatus();
        }

        @Override
        public String getCdStatus() {
            return picked.getCdStatus();
        }

        @Override
        public String getZtStatus() {
            return picked.getZtStatus();
        }

        @Override
        public String getYtStatus() {
            return picked.getYtStatus();
        }

        @Override
        public String getWorkDay() {
            return picked.getWorkDay();
        }

        @Override
        public String getCountId() {
            return picked.getCountId();
        }

        @Override
        public void showAddResult(WorkFlowKqComplaintAddOutputBean result) {
            // Uses the trimmed title as it reads when the result arrives.
            processStarter.start(result.getComplaintId(), getTitle());
        }

        @Override
        public void hideProgress() {
            // Hides the loading shown on submit.
            hideLoading();
        }
    }
}
