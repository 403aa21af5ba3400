package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseFormActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalDetailBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.List;

import unnamed.AffairReplyController;
import unnamed.AffairReplyView;
import unnamed.ImagePicker;
import unnamed.IntentKeys;
import unnamed.ViewFinder;

/**
 * <p>
 * 类说明：审批-----审批回复: the answer to the approval handed over under IntentKeys.EXTRA_DATA. A
 * document waiting for this user's approval (docuType 1) is audited, and may be passed on to a
 * next approver, or rejected (isNextAudit "1" passed on, "2" rejected, "0" approved); any other
 * is sent on to a chosen recipient (送审). A picture picked is uploaded at once and sent as the
 * reply's attachment. Success returns RESULT_OK.
 */
public class ApprovalActivity extends BaseFormActivity implements AffairReplyView {

    private EditText contentInput = null;
    private CheckBox nextAuditCheck = null;
    private CheckBox rejectCheck = null;
    private TextView userText = null;

    private ApprovalDetailBean approvalDetail = null;
    private OrgUserBean pickedUser = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_approval_reply);

        approvalDetail = (ApprovalDetailBean) getIntent().getSerializableExtra(IntentKeys.EXTRA_DATA);

        contentInput = ViewFinder.findView(this, R.id.bc_approval_content);
        nextAuditCheck = ViewFinder.findView(this, R.id.bc_approval_next_audit);
        userText = ViewFinder.findViewOnClick(this, R.id.bc_approval_user, this);
        // Only an audit can be passed on to a next approver.
        nextAuditCheck.setVisibility(isSendAudit() ? View.GONE : View.VISIBLE);
        rejectCheck = ViewFinder.findView(this, R.id.c2_approval_reject);
        rejectCheck.setVisibility(isSendAudit() ? View.GONE : View.VISIBLE);
        userText.setHint(isSendAudit() ? R.string.bc_pick_receiver : R.string.bc_pick_auditor);
        attachText = ViewFinder.findViewOnClick(this, R.id.c2_approval_attach, this);

        sender = new AffairReplyController(this, this);
        imagePicker = new ImagePicker(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bc_approval_user) {
            Navigator.startOrgUserTree(this, false, 4098);
        } else if (v.getId() == R.id.c2_approval_attach) {
            imagePicker.show3();
        }
    }

    /**
     * The recipient or the next approver picked in the organisation tree (request 4098).
     */
    @Override
    protected void onUsersPicked(int requestCode, List<OrgUserBean> users) {
        pickedUser = users.get(0);
        userText.setText(pickedUser.userName);
    }

    /**
     * A reply, then the recipient, or the next approver when it is passed on.
     */
    @Override
    protected int getMissing() {
        if (TextUtils.isEmpty(getAudiContent())) {
            return R.string.m9;
        }
        return pickedUser == null && (isSendAudit() || nextAuditCheck.isChecked())
                ? isSendAudit() ? R.string.bc_pick_receiver : R.string.bc_pick_auditor : 0;
    }

    @Override
    public String getDocuId() {
        return approvalDetail.getDocuId();
    }

    @Override
    public String getUserName() {
        return dataManager.getUserName();
    }

    @Override
    public String getAudiContent() {
        return contentInput.getText().toString().trim();
    }

    @Override
    public String getReceiveUserId() {
        return isSendAudit() && pickedUser != null ? pickedUser.userId : "";
    }

    @Override
    public String getDocAuditFile() {
        return attachment == null ? "" : attachment.hrefUrl;
    }

    @Override
    public String getDocPathName() {
        return attachment == null ? "" : attachment.fileName;
    }

    @Override
    public boolean isSendAudit() {
        return approvalDetail.getDocuType() != 1;
    }

    @Override
    public String getIsNextAudit() {
        return nextAuditCheck.isChecked() ? "1" : rejectCheck.isChecked() ? "2" : "0";
    }

    @Override
    public String getAuditUserId() {
        return nextAuditCheck.isChecked() && pickedUser != null ? pickedUser.userId : "";
    }

    @Override
    public String getAuditUserName() {
        return nextAuditCheck.isChecked() && pickedUser != null ? pickedUser.userName : "";
    }

    @Override
    public void onReplySuccess(String result) {
        showToast(R.string.ls);
        setResult(RESULT_OK);
        finish();
    }
}
