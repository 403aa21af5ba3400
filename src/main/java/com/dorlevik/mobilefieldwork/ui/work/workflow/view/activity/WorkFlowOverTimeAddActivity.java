/*
 * Collects an overtime application and, once it is saved, starts its process. OvertimeForm reads
 * the fields from the views each time the presenter or the submit check asks, so nothing is stored
 * in between, and the hours are worked out from the two times on every call. When
 * WfOvertimeAddPresenter reports the saved overtime, its id and the title go to ProcessStarter,
 * which was built from the process passed in under EXTRA.data.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeAddBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import unnamed.ViewFinder;
import unnamed.WfOvertimeAddPresenter;
import unnamed.WfOvertimeAddView;

/**
 * 加班申请: title, kind, day, from and to times; the overtime is saved, then its process
 * (EXTRA.data, from the form list) is started for it.
 */
public class WorkFlowOverTimeAddActivity extends BaseActivity {

    private WfOvertimeAddPresenter presenter = null;
    private ProcessStarter processStarter = null;
    private EditText titleEdit = null;
    private Spinner typeSpinner = null;
    private EditText dateEdit = null;
    private EditText startEdit = null;
    private EditText endEdit = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_overtime_add);
        titleEdit = ViewFinder.findView(this, R.id.d2_title);
        typeSpinner = ViewFinder.findView(this, R.id.d2_type);
        dateEdit = ViewFinder.findView(this, R.id.d2_date);
        startEdit = ViewFinder.findView(this, R.id.d2_start);
        endEdit = ViewFinder.findView(this, R.id.d2_end);
        // Final so the click listener can use it; the presenter and the check read the same form.
        final OvertimeForm form = new OvertimeForm();
        presenter = new WfOvertimeAddPresenter(this, form);
        processStarter = new ProcessStarter(this, (WorkFlowProcessListBean) getIntent().getSerializableExtra(EXTRA.data));
        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(form.getTitle())) {
                    showToast(R.string.d2_title_empty);
                } else if (TextUtils.isEmpty(form.getOtDate()) || TextUtils.isEmpty(form.getOtLong())) {
                    showToast(R.string.d2_time_empty);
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
    private class OvertimeForm implements WfOvertimeAddView {

        @Override
        public String getTitle() {
            return titleEdit.getText().toString().trim();
        }

        @Override
        public String getOtDate() {
            return dateEdit.getText().toString().trim();
        }

        @Override
        public String getStartTime() {
            return startEdit.getText().toString().trim();
        }

        @Override
        public String getEndTime() {
            return endEdit.getText().toString().trim();
        }

        /**
         * The hours from the start to the end time; "" while either is unreadable or the end is
         * not later.
         */
        @Override
        public String getOtLong() {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            try {
                // Both times parse onto the same day, so the difference is the span: 18:00 to
                // 20:30 is 9000000 ms, which is 2.5 hours.
                double hours = (format.parse(getEndTime()).getTime() - format.parse(getStartTime()).getTime()) / 3600000.0;
                // A whole number drops its decimals: 18:00 to 20:00 gives 2.0, returned as "2",
                // while 2.5 stays "2.5". An end at or before the start, such as 22:00 to 01:00,
                // gives "".
                return hours <= 0 ? "" : hours % 1 == 0 ? String.valueOf((long) hours) : String.valueOf(hours);
            } catch (ParseException e) {
                return "";
            }
        }

        /**
         * 1 workday, 2 rest day, 3 holiday.
         */
        @Override
        public String getWorkOvertimeType() {
            // The spinner's position plus one, so the first entry sends "1"; the order of the
            // spinner's entries therefore sets the code.
            return String.valueOf(typeSpinner.getSelectedItemPosition() + 1);
        }

        @Override
        public void showAddResult(WorkFlowOvertimeAddBean bean) {
            // Sends the saved overtime's id with the title as it reads now.
            processStarter.start(bean.getOtId(), getTitle());
        }

        @Override
        public void hideProgress() {
            // Hides the loading shown on submit.
            hideLoading();
        }
    }
}
