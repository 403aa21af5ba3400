package com.dorlevik.mobilefieldwork.ui.work.workflow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveDetailListBeanBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSaveApproveInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddApproverTask;
import unnamed.ApplyFormView;
import unnamed.ApproveActionView;
import unnamed.WfApproveDetailView;
import unnamed.ApproveStatusMapper;
import unnamed.ApproveTaskPresenter;
import unnamed.ApproveUserPresenter;
import unnamed.ApproveUserView;
import unnamed.SaveApproveInfoPresenter;
import unnamed.SaveWeTaskPresenter;
import unnamed.SendBackCreatePresenter;
import unnamed.SendBackWeTaskPresenter;
import unnamed.SendCcWeTaskPresenter;
import unnamed.TaskDetailPresenter;
import unnamed.TerminateProcessTask;
import unnamed.ViewFinder;
import unnamed.WorkflowSubmitPresenter;

/**
 * 流程审批: handles the waiting task of the item (EXTRA.data, from its detail screen) with an
 * opinion. Agree hands it to the next step's users (the last step ends the process and updates
 * its record), disagree ends it; it can be sent back to the step before or to the applicant,
 * copied to users, given another approver of this step, or the process terminated. The
 * process's approvals so far are shown above.
 */
public class WFCommonApproveActivity extends BaseActivity implements View.OnClickListener, ApproveUserView,
        WfApproveDetailView {

    private WFIntentJumpBean jumpBean = null;
    private EditText opinionEdit = null;
    private TextView historyText = null;
    private ApproveUserPresenter userPresenter = null;
    private ApproveTaskPresenter approvePresenter = null;
    private WorkflowSubmitPresenter submitPresenter = null;
    private ApproveAction action = new ApproveAction();
    /**
     * The approve result code (ApproveStatusMapper): 003 agree and hand on, 004 agree and end, 001
     * disagree.
     */
    private String through = "";
    private List<WFApproveUserBean> nextUsers = new ArrayList<>();
    private List<OrgUserBean> pickedUsers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_approve);
        jumpBean = (WFIntentJumpBean) getIntent().getSerializableExtra(EXTRA.data);
        opinionEdit = ViewFinder.findView(this, R.id.d2_remark);
        historyText = ViewFinder.findView(this, R.id.d2_detail);
        userPresenter = new ApproveUserPresenter(this, this);
        approvePresenter = new ApproveTaskPresenter(this, action);
        submitPresenter = new WorkflowSubmitPresenter(this, action);
        new TaskDetailPresenter(this, this).request();
        new SaveApproveInfoPresenter(this, action).request();

        ViewFinder.findViewOnClick(this, R.id.d2_agree, this);
        ViewFinder.findViewOnClick(this, R.id.d2_disagree, this);
        ViewFinder.findViewOnClick(this, R.id.d2_send_back, this);
        ViewFinder.findViewOnClick(this, R.id.d2_back_create, this);
        ViewFinder.findViewOnClick(this, R.id.d2_save, this);
        ViewFinder.findViewOnClick(this, R.id.d2_cc, this);
        ViewFinder.findViewOnClick(this, R.id.d2_add_approver, this);
        ViewFinder.findViewOnClick(this, R.id.d2_terminate, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.d2_agree) {
            through = "003";
            showLoading();
            userPresenter.request();
        } else if (v.getId() == R.id.d2_disagree) {
            if (TextUtils.isEmpty(action.getOpinion())) {
                showToast(R.string.d2_opinion_empty);
                return;
            }
            through = "001";
            nextUsers = new ArrayList<>();
            showLoading();
            approvePresenter.request();
        } else if (v.getId() == R.id.d2_send_back) {
            through = "001";
            showLoading();
            new SendBackWeTaskPresenter(this, action).request();
        } else if (v.getId() == R.id.d2_back_create) {
            through = "001";
            showLoading();
            new SendBackCreatePresenter(this, action).request();
        } else if (v.getId() == R.id.d2_save) {
            showLoading();
            new SaveWeTaskPresenter(this, action).request();
        } else if (v.getId() == R.id.d2_cc) {
            Navigator.startOrgUserList(this, true);
        } else if (v.getId() == R.id.d2_add_approver) {
            Navigator.startOrgUserTree(this, true, 259);
        } else if (v.getId() == R.id.d2_terminate) {
            showLoading();
            new TerminateProcessTask(this, new TaskForm("")).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        pickedUsers = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.DATA);
        if (pickedUsers == null || pickedUsers.isEmpty()) {
            return;
        }
        showLoading();
        if (requestCode == 258) {// 抄送
            new SendCcWeTaskPresenter(this, action).request();
        } else if (requestCode == 259) {// 加签
            new AddApproverTask(this, new TaskForm("1")).request();
        }
    }

    /**
     * The picked users' ids and names, comma-separated.
     */
    private String picked(boolean names) {
        List<String> values = new ArrayList<>();
        for (OrgUserBean user : pickedUsers) {
            values.add(names ? user.userName : user.userId);
        }
        return TextUtils.join(",", values);
    }

    /**
     * The task is handled: back to the detail screen, which closes too.
     */
    private void done() {
        hideLoading();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public String getUserIds() {
        return through;
    }

    @Override
    public WFIntentJumpBean getJumpBean() {
        return jumpBean;
    }

    @Override
    public void showEmpty() {
        hideLoading();
    }

    /**
     * The next step's users could not be had.
     */
    @Override
    public void refresh() {
        showToast(R.string.il);
    }

    /**
     * The next steps: the task goes to all their users; with none left the approval ends the
     * process.
     */
    @Override
    public void showUsers(List<WFApproveUserBean> nodes) {
        nextUsers = new ArrayList<>();
        for (List<WFApproveUserBean> users : userPresenter.getApproveGroupMap().values()) {
            nextUsers.addAll(users);
        }
        if (nodes.isEmpty()) {
            through = "004";
        }
        showLoading();
        approvePresenter.request();
    }

    @Override
    public String getKeyword() {
        return jumpBean.getTaskId();
    }

    @Override
    public String getFormId() {
        return jumpBean.getProcessId();
    }

    @Override
    public void showDetails(List<WFApproveDetailListBeanBean> details) {
        StringBuilder text = new StringBuilder();
        for (WFApproveDetailListBeanBean detail : details) {
            text.append(detail.getActivityName()).append(' ').append(detail.getUserName()).append(' ')
                    .append(detail.getApproveResult()).append(' ').append(detail.getApproveOpinion()).append('\n');
        }
        historyText.setText(text.toString().trim());
    }

    /**
     * The task as the approve, send back, copy and save presenters read it (Activity has its own
     * getTitle, so a class of its own).
     */
    private class ApproveAction implements ApproveActionView {

        @Override
        public String getUserIds() {
            return through;
        }

        @Override
        public WFIntentJumpBean getJumpBean() {
            return jumpBean;
        }

        /**
         * The saved opinion comes back into the field.
         */
        @Override
        public void showSaveResult(WFSaveApproveInfoBean bean) {
            if (TextUtils.isEmpty(opinionEdit.getText())) {
                opinionEdit.setText(bean.getRemark());
            }
        }

        @Override
        public void onResult(RsBaseField field) {
            hideLoading();
            if (field != null && !TextUtils.isEmpty(field.meg)) {
                showToast(field.meg);
            }
        }

        /**
         * Approved: an approval that ends the process updates its business record.
         */
        @Override
        public void onResponse(String result) {
            showToast(ApproveStatusMapper.getStatusLabel(through));
            if ("004".equals(through)) {
                submitPresenter.request();
            } else {
                done();
            }
        }

        @Override
        public String getOpinion() {
            return opinionEdit.getText().toString().trim();
        }

        /**
         * Whether a signature is attached: none here.
         */
        @Override
        public String getSignature() {
            return "0";
        }

        @Override
        public List<WFApproveUserBean> getUsers() {
            return nextUsers;
        }

        @Override
        public String getKeyword() {
            return jumpBean.getTaskId();
        }

        /**
         * The ids of the users to copy to.
         */
        @Override
        public String getTitle() {
            return picked(false);
        }

        /**
         * The names of the users to copy to.
         */
        @Override
        public String getUrl() {
            return picked(true);
        }

        /**
         * Copied to the picked users.
         */
        @Override
        public void showProgress() {
            hideLoading();
            showToast(R.string.d2_copied);
        }

        /**
         * Saved.
         */
        @Override
        public void hideProgress() {
            hideLoading();
            showToast(R.string.d2_saved);
        }

        /**
         * Sent back to the step before.
         */
        @Override
        public void showSubmit() {
            done();
        }

        /**
         * Sent back to the applicant.
         */
        @Override
        public void hideSubmit() {
            done();
        }

        /**
         * The business record's id.
         */
        @Override
        public String getFormStatus() {
            return jumpBean.getBusinessKey();
        }

        @Override
        public String getFormType() {
            return jumpBean.getFormId();
        }

        /**
         * The business record is updated.
         */
        @Override
        public void showError() {
            done();
        }

        /**
         * The update is over (a form with no business record has none to update): the task is
         * approved either way.
         */
        @Override
        public void clearInput() {
            done();
        }
    }

    /**
     * The task as the add-approver and terminate tasks read it.
     */
    private class TaskForm implements ApplyFormView {
        private String type;

        TaskForm(String type) {
            this.type = type;
        }

        /**
         * An approver was added.
         */
        @Override
        public void setTitle(String result) {
            showToast(R.string.d2_approver_added);
        }

        @Override
        public String getStatus2() {
            return picked(true);
        }

        @Override
        public String getSubject() {
            return jumpBean.getTaskId();
        }

        /**
         * 1: add an approver of this step.
         */
        @Override
        public String getRemark() {
            return type;
        }

        /**
         * The process was terminated.
         */
        @Override
        public void setRemark(String result) {
            done();
        }

        @Override
        public String getType() {
            return picked(false);
        }

        @Override
        public void clearFields() {
            hideLoading();
        }

        @Override
        public String getFormId() {
            return jumpBean.getProcessId();
        }
    }
}
