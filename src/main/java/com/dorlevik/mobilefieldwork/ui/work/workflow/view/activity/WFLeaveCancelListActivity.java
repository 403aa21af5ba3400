/*
 * Lists the user's leaves that can be cancelled and, on a tap, files a cancellation for the whole
 * leave and then starts its approval process. onCreate builds the ProcessStarter from the
 * EXTRA.data process, sets the tap handler and requests the list through CancelList. A tap stores
 * the row in picked and runs LeaveCancelAddTask with CancelForm as its view. The result's clear id
 * and the leave title then go to ProcessStarter.start, which closes the screen once the process
 * has started.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelAddBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveDateListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.LeaveCancelAddTask;
import unnamed.LeaveCancelAddView;
import unnamed.LeaveCancelListTask;
import unnamed.LeaveCancelListView;
import unnamed.ViewFinder;

/**
 * 销假申请: my approved leaves; the one tapped is cancelled (all its days), then the process
 * (EXTRA.data, from the form list) is started for the cancellation.
 */
public class WFLeaveCancelListActivity extends BaseActivity {

    /**
     * Built once in onCreate, so its presenter exists before any tap; a null process is replaced
     * inside it by an empty definition.
     */
    private ProcessStarter processStarter = null;
    /**
     * The rows shown, in adapter order, so a tap position indexes it.
     */
    private List<WFLeaveCancelListBean> leaves = new ArrayList<>();
    /**
     * The leave being cancelled; each tap sets it before the add task runs, and every CancelForm
     * getter reads it.
     */
    private WFLeaveCancelListBean picked = null;
    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_form_list);
        // getSerializableExtra returns null when the extra is absent; the cast passes the null on,
        // and ProcessStarter handles it.
        processStarter = new ProcessStarter(this, (WorkFlowProcessListBean) getIntent().getSerializableExtra(EXTRA.data));
        listView = ViewFinder.findView(this, R.id.d2_list);
        // One task is reused for every tap, and each request reads the picked of that moment.
        final LeaveCancelAddTask addTask = new LeaveCancelAddTask(this, new CancelForm());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the request because CancelForm reads it; a second tap during
                // loading replaces it.
                picked = leaves.get(position);
                showLoading();
                addTask.request();
            }
        });
        showLoading();
        // CancelList.refresh is the callback here that hides this loading.
        new LeaveCancelListTask(this, new CancelList()).request();
    }

    /**
     * The list as its task reads it (Activity has its own getTitle, so a class of its own).
     */
    private class CancelList implements LeaveCancelListView {

        /**
         * The page.
         */
        @Override
        public String getKeyword() {
            return "1";
        }

        /**
         * The page size.
         */
        @Override
        public String getTitle() {
            return "100";
        }

        @Override
        public void refresh() {
            hideLoading();
        }

        @Override
        public void showCancelList(List<WFLeaveCancelListBean> list) {
            // Kept in the same order as the adapter rows built below.
            leaves = list;
            List<String> rows = new ArrayList<>();
            for (WFLeaveCancelListBean leave : list) {
                // Each row reads, for example, title, then "start ~ end", then "(days)".
                rows.add(leave.getLeaveTitle() + " " + leave.getStartDate() + " ~ " + leave.getEndDate() + " (" + leave.getTotalDays() + ")");
            }
            // An empty list still gets an empty adapter after the toast, so old rows are cleared.
            if (rows.isEmpty()) {
                showToast(R.string.d2_no_leave);
            }
            listView.setAdapter(new ArrayAdapter<>(WFLeaveCancelListActivity.this, android.R.layout.simple_list_item_1, rows));
        }
    }

    /**
     * The cancellation as its task reads it.
     */
    private class CancelForm implements LeaveCancelAddView {

        /**
         * The leave cancelled.
         */
        @Override
        public String getTitle() {
            return picked.getLeaveId();
        }

        @Override
        public void showSubmitResult(WFLeaveCancelAddBean bean) {
            // The new cancellation's clear id becomes the business key and the leave title becomes
            // the process title; from here ProcessStarter takes over and finishes the activity.
            processStarter.start(bean.getClearId(), picked.getLeaveTitle());
        }

        /**
         * The applicant.
         */
        @Override
        public String getLeaveId() {
            return picked.getApplyStaffId();
        }

        /**
         * The days cancelled: all of the leave's.
         */
        @Override
        public String getRemark() {
            // Sends the leave's full day count, so this screen cannot cancel only part of a leave.
            return picked.getTotalDays();
        }

        @Override
        public boolean isAllDay() {
            return false;
        }

        @Override
        public List<WFLeaveDateListBean> getDates() {
            // A null date list becomes an empty one, so the task always gets a list.
            return picked.getKqLeaveDateList() == null ? new ArrayList<WFLeaveDateListBean>() : picked.getKqLeaveDateList();
        }

        @Override
        public void refresh() {
            // Hides the loading that the tap showed.
            hideLoading();
        }
    }
}
