/*
 * Collects a new approval document and sends it through ApprovalAddController. The controller
 * reads the fields through the inner FormView, which reads the activity's views and picked users.
 * Two organisation-tree requests feed onUsersPicked: 4099 picks the single approver and 4100 picks
 * the copy list. getMissing checks the inherited title rule first, then requires an approver. On
 * success the screen sets RESULT_OK and closes.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseFormActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.List;

import unnamed.ApprovalAddController;
import unnamed.ApprovalAddView;
import unnamed.ImagePicker;
import unnamed.ViewFinder;

/**
 * <p>
 * 类说明：审批-----发起审批: a new approval document with its title, content, type (1 or 2, the
 * names of R.array.u), approver, the users it is copied to and a picture, uploaded as it is picked
 * and sent as the document's attachment. Success returns RESULT_OK. The form
 * answers the controller through {@link FormView}, because an activity's getTitle() is final.
 */
public class ApprovalAddActivity extends BaseFormActivity {

    private EditText contentInput = null;
    private Spinner auditTypeSpinner = null;
    private TextView auditorText = null;
    private TextView copyText = null;

    /**
     * Null until an approver is picked; getMissing reports R.string.bc_pick_auditor while it stays
     * null.
     */
    private OrgUserBean auditor = null;
    /**
     * Null until the copy list is picked; each pick replaces the whole list.
     */
    private List<OrgUserBean> copyUsers = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_approval_add);

        // titleInput, attachText, sender and imagePicker are inherited from BaseFormActivity.
        titleInput = ViewFinder.findView(this, R.id.bc_approval_title);
        contentInput = ViewFinder.findView(this, R.id.bc_approval_content);
        auditTypeSpinner = ViewFinder.findView(this, R.id.bc_approval_type);
        auditorText = ViewFinder.findViewOnClick(this, R.id.bc_approval_user, this);
        copyText = ViewFinder.findViewOnClick(this, R.id.bc_approval_copy, this);
        attachText = ViewFinder.findViewOnClick(this, R.id.c2_approval_attach, this);
        auditTypeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.u)));

        sender = new ApprovalAddController(this, new FormView());
        imagePicker = new ImagePicker(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bc_approval_user) {
            Navigator.startOrgUserTree(this, false, 4099);
        } else if (v.getId() == R.id.bc_approval_copy) {
            Navigator.startOrgUserTree(this, true, 4100);
        } else if (v.getId() == R.id.c2_approval_attach) {
            imagePicker.show3();
        }
    }

    @Override
    protected void onUsersPicked(int requestCode, List<OrgUserBean> users) {
        // The request code tells the two pickers apart; any other code is ignored.
        if (requestCode == 4099) {
            auditor = users.get(0);
            auditorText.setText(auditor.userName);
        } else if (requestCode == 4100) {
            copyUsers = users;
            StringBuilder names = new StringBuilder();
            for (OrgUserBean user : users) {
                // A comma goes only between names, so the users A and B show as "A,B".
                names.append(names.length() == 0 ? "" : ",").append(user.userName);
            }
            copyText.setText(names);
        }
    }

    /**
     * A title, then an approver.
     */
    @Override
    protected int getMissing() {
        int missing = super.getMissing();
        // The superclass result wins: with no title and no approver, the title's message is the
        // one shown.
        return missing == 0 && auditor == null ? R.string.bc_pick_auditor : missing;
    }

    /**
     * 审批新增视图: the form's fields as the controller asks for them.
     */
    class FormView implements ApprovalAddView {

        @Override
        public String getNextAuditUserId() {
            return auditor == null ? "" : auditor.userId;
        }

        @Override
        public String getToUserId() {
            StringBuilder ids = new StringBuilder();
            // An empty string when no copy users were picked.
            if (copyUsers != null) {
                for (OrgUserBean user : copyUsers) {
                    ids.append(ids.length() == 0 ? "" : ",").append(user.userId);
                }
            }
            return ids.toString();
        }

        @Override
        public String getTitle() {
            return titleInput.getText().toString().trim();
        }

        @Override
        public String getContent() {
            return contentInput.getText().toString().trim();
        }

        @Override
        public String getAuditType() {
            // Spinner position 0 is sent as "1" and position 1 as "2", matching the types of
            // R.array.u.
            return String.valueOf(auditTypeSpinner.getSelectedItemPosition() + 1);
        }

        @Override
        public String getFileClass() {
            // No file class is sent.
            return "";
        }

        @Override
        public String getDocPath() {
            return attachment == null ? "" : attachment.hrefUrl;
        }

        @Override
        public String getDocPathName() {
            return attachment == null ? "" : attachment.fileName;
        }

        @Override
        public void onAddSuccess(String result) {
            // The result string is not read; success alone closes the screen.
            setResult(RESULT_OK);
            finish();
        }
    }
}
