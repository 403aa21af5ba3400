/*
 * Reminds the current handlers of a supervised process. onCreate reads the process from EXTRA.DATA
 * and requests its approvers with this activity as the view. showCbApproves writes them under the
 * process title, grouped by the map's keys, and collects their task ids. Submit needs at least one
 * task id and a non-empty message; it then sends through SendApproveMessageTask with a Reminder
 * view, which closes the screen on success.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseCbApproveBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApproverByProcessTask;
import unnamed.SendApproveMessageTask;
import unnamed.SuperviseCbApproveView;
import unnamed.SuperviseFilterView;
import unnamed.ViewFinder;

/**
 * 催办: who has the supervised process (EXTRA.data) in hand now, by step, and a reminder sent
 * to them.
 */
public class WFSuperviseCbActivity extends BaseActivity implements SuperviseCbApproveView {

    private WFSuperviseListBean process = null;
    private TextView approversText = null;
    private EditText contentEdit = null;
    /**
     * Task ids of the handlers listed; rebuilt by each showCbApproves and empty until then, which
     * blocks submit.
     */
    private List<String> taskIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_supervise_cb);
        // getKeyword and showCbApproves read this without a null check, so the extra has to be
        // present.
        process = (WFSuperviseListBean) getIntent().getSerializableExtra(EXTRA.DATA);
        approversText = ViewFinder.findView(this, R.id.d2_detail);
        contentEdit = ViewFinder.findView(this, R.id.d2_remark);
        showLoading();
        // Requested before the submit handler is set; taskIds stays empty until the reply arrives,
        // so an early tap only shows d2_no_approver.
        new ApproverByProcessTask(this, this).request();
        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Approvers are checked first, then the trimmed message.
                if (taskIds.isEmpty()) {
                    showToast(R.string.d2_no_approver);
                } else if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    showToast(R.string.d2_content_empty);
                } else {
                    showLoading();
                    new SendApproveMessageTask(WFSuperviseCbActivity.this, new Reminder()).request();
                }
            }
        });
    }

    @Override
    public String getKeyword() {
        return process.getProcessId();
    }

    @Override
    public void showCbApproves(Map<String, List<WFSuperviseCbApproveBean>> groups) {
        // The text starts with the title, then one line per group: the key, a colon and each
        // participant name after a space, for example "step: A B".
        StringBuilder text = new StringBuilder(process.getTitle());
        // A fresh list, so a repeated reply does not add duplicate ids.
        taskIds = new ArrayList<>();
        // Lines follow the iteration order of whatever Map the task supplies.
        for (Map.Entry<String, List<WFSuperviseCbApproveBean>> group : groups.entrySet()) {
            text.append('\n').append(group.getKey()).append(':');
            for (WFSuperviseCbApproveBean approver : group.getValue()) {
                text.append(' ').append(approver.getParticipantName());
                // Ids are collected flat across all groups, in the same order as the names shown.
                taskIds.add(approver.getTaskId());
            }
        }
        approversText.setText(text.toString());
    }

    @Override
    public void showEmpty() {
        // Only hides loading; approversText and taskIds keep their previous state.
        hideLoading();
    }

    /**
     * The reminder as the task reads it (Activity has its own getTitle, so a class of its own).
     */
    private class Reminder implements SuperviseFilterView {

        @Override
        public void refresh() {
            hideLoading();
        }

        /**
         * Sent: the users reminded.
         */
        @Override
        public void setKeyword(String result) {
            // The result string is not used; the toast is fixed and the screen closes.
            showToast(R.string.d2_reminded);
            finish();
        }

        /**
         * The sender.
         */
        @Override
        public String getTitle() {
            // The sender's user id, from dataManager.
            return dataManager.getUserId();
        }

        /**
         * The tasks whose handlers are reminded.
         */
        @Override
        public String getStartDate() {
            // Joined with commas, so ids a, b and c become "a,b,c"; never empty here because
            // submit checks taskIds first.
            return TextUtils.join(",", taskIds);
        }

        @Override
        public String getEndDate() {
            // Trimmed the same way as in the submit check, so the text that passed the check is
            // the text sent.
            return contentEdit.getText().toString().trim();
        }

        /**
         * Whether a mail goes too: no.
         */
        @Override
        public String getDeptName() {
            return "0";
        }

        /**
         * Whether a WeChat message goes too: no.
         */
        @Override
        public String getStatus() {
            return "0";
        }
    }
}
