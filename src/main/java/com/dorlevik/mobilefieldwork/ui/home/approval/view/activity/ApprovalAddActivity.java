package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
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
public class ApprovalAddActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {

    private EditText titleInput = null;
    private EditText contentInput = null;
    private Spinner auditTypeSpinner = null;
    private TextView auditorText = null;
    private TextView copyText = null;
    private TextView attachText = null;

    private OrgUserBean auditor = null;
    private List<OrgUserBean> copyUsers = null;
    private FileUploadBean attachment = null;
    private ImagePicker imagePicker = null;
    private FileUploader uploader = null;
    private RequestCallback controller = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_approval_add);

        titleInput = ViewFinder.findView(this, R.id.bc_approval_title);
        contentInput = ViewFinder.findView(this, R.id.bc_approval_content);
        auditTypeSpinner = ViewFinder.findView(this, R.id.bc_approval_type);
        auditorText = ViewFinder.findViewOnClick(this, R.id.bc_approval_user, this);
        copyText = ViewFinder.findViewOnClick(this, R.id.bc_approval_copy, this);
        attachText = ViewFinder.findViewOnClick(this, R.id.c2_approval_attach, this);
        auditTypeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.u)));

        controller = new ApprovalAddController(this, new FormView());
        imagePicker = new ImagePicker(this);
        uploader = new FileUploader(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bc_approval_user) {
            Navigator.startOrgUserTree(this, true, 4099);
        } else if (v.getId() == R.id.bc_approval_copy) {
            Navigator.startOrgUserTree(this, false, 4100);
        } else if (v.getId() == R.id.c2_approval_attach) {
            imagePicker.show3();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 and 18 are the picker's camera and gallery requests.
        if (requestCode == 17 || requestCode == 18) {
            String path = imagePicker.onActivityResult(requestCode, resultCode, data);
            if (!TextUtils.isEmpty(path)) {
                showLoading();
                uploader.upload(path);
            }
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        List<OrgUserBean> users = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.EXTRA_DATA);
        if (users == null || users.size() == 0) {
            return;
        }
        if (requestCode == 4099) {
            auditor = users.get(0);
            auditorText.setText(auditor.userName);
        } else if (requestCode == 4100) {
            copyUsers = users;
            StringBuilder names = new StringBuilder();
            for (OrgUserBean user : users) {
                names.append(names.length() == 0 ? "" : ",").append(user.userName);
            }
            copyText.setText(names);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.k, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.y) {
            if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
                showToast(R.string.bc_title_empty);
            } else if (auditor == null) {
                showToast(R.string.bc_pick_auditor);
            } else {
                controller.request();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        hideLoading();
        attachment = bean;
        attachText.setText(bean.fileName);
    }

    @Override
    public void onUploadFailed(int seq) {
        hideLoading();
        showToast(R.string.c2_upload_failed);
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
            return String.valueOf(auditTypeSpinner.getSelectedItemPosition() + 1);
        }

        @Override
        public String getFileClass() {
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
            setResult(RESULT_OK);
            finish();
        }
    }
}
