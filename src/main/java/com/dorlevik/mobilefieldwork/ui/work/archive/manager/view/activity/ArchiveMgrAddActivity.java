/*
 * Collects three things before saving: an archive type chosen on ArchiveMgrSelectTypeActivity, a
 * file picked with ImagePicker and uploaded by FileUploader, and a name. The chosen type and the
 * upload result are kept in fields that the inner form passes to StaffFileUploadPresenter, which
 * is why save checks all three first. When the presenter calls the form's refresh, the screen
 * finishes with RESULT_OK.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrTypeBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;

import unnamed.FormView;
import unnamed.ImagePicker;
import unnamed.StaffFileUploadPresenter;
import unnamed.ViewFinder;

/**
 * 添加档案：a file of the staff (staff id under EXTRA.DATA) put into an archive type chosen on
 * ArchiveMgrSelectTypeActivity (a type, then one of its sub types): the file is picked, uploaded,
 * and then recorded with its name.
 */
public class ArchiveMgrAddActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {

    private StaffFileUploadPresenter presenter = null;
    private ImagePicker imagePicker = null;
    private FileUploader uploader = null;

    private TextView typeText = null;
    private TextView fileText = null;
    private EditText nameEdit = null;

    private String staffId = null;
    /**
     * Holds only a type without sub types, and stays null until one is picked.
     */
    private ArchiveMgrTypeBean type = null;
    /**
     * Set by a successful upload; a later upload replaces it.
     */
    private FileUploadBean upload = null;

    /**
     * The record as the upload presenter reads it (Activity has its own getTitle, so an object of
     * its own).
     */
    private final FormView form = new FormView() {

        // The presenter gets the staff id through getTitle, the file id through getNote, the
        // type's parent id through getCode, the type id through getDate, the typed name through
        // getOwner and the file URL through getStatus.
        @Override
        public String getTitle() {
            return staffId;
        }

        // Ignored here; the title always comes from staffId.
        @Override
        public void setTitle(String title) {
        }

        @Override
        public String getNote() {
            // upload and type are dereferenced in these getters, so save refuses to send the
            // request while either is null.
            return upload.fileId;
        }

        @Override
        public String getCode() {
            return type.getFi_type_pid();
        }

        @Override
        public String getDate() {
            return type.getFi_type_id();
        }

        @Override
        public String getOwner() {
            return nameEdit.getText().toString().trim();
        }

        @Override
        public String getStatus() {
            return upload.hrefUrl;
        }

        // When the presenter calls this, the screen ends with RESULT_OK so its caller can react.
        @Override
        public void refresh() {
            hideLoading();
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_archive_add);
        setTitleResource(R.string.g_archive_add);

        staffId = getIntent().getStringExtra(EXTRA.DATA);
        typeText = ViewFinder.findViewOnClick(this, R.id.g_archive_type, this);
        fileText = ViewFinder.findViewOnClick(this, R.id.g_archive_file, this);
        nameEdit = ViewFinder.findView(this, R.id.g_archive_name);
        ViewFinder.findViewOnClick(this, R.id.g_archive_save, this);

        presenter = new StaffFileUploadPresenter(this, form);
        imagePicker = new ImagePicker(this);
        uploader = new FileUploader(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_archive_type) {
            Intent intent = new Intent(this, ArchiveMgrSelectTypeActivity.class);
            // 1 opens the picker at the top level; a second pick passes 0 together with the parent
            // type.
            intent.putExtra(EXTRA.DATA, 1);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.g_archive_file) {
            // The chosen file comes back as a path through onActivityResult.
            imagePicker.show3();
        } else if (v.getId() == R.id.g_archive_save) {
            // Save needs a type without sub types, a finished upload and a non-empty trimmed name.
            if (type == null || upload == null || TextUtils.isEmpty(form.getOwner())) {
                showToast(R.string.g_archive_incomplete);
                return;
            }
            showLoading();
            presenter.request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 1 == requestCode) {
            ArchiveMgrTypeBean picked = (ArchiveMgrTypeBean) data.getSerializableExtra(EXTRA.DATA);
            // A type with sub types is narrowed down to one of them on the picker given its list,
            // and kept only once one is picked.
            if (picked.getTypeList() != null && !picked.getTypeList().isEmpty()) {
                Intent intent = new Intent(this, ArchiveMgrSelectTypeActivity.class);
                intent.putExtra(EXTRA.DATA, 0);
                intent.putExtra("extra_data1", picked);
                startActivityForResult(intent, 1);
            } else {
                type = picked;
                typeText.setText(type.getFi_name());
            }
            // Returns here so that a type result is never handed to the image picker.
            return;
        }
        // Any other result, including a cancelled type pick, goes to the image picker. Only a
        // non-empty path starts an upload, and the indicator stays shown until onUploadSuccess or
        // onUploadFailed.
        String path = imagePicker.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            showLoading();
            uploader.upload(path);
        }
    }

    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        hideLoading();
        upload = bean;
        fileText.setText(bean.fileName);
        // The file name fills the name field only when that field is empty, so a name already
        // typed is kept.
        if (TextUtils.isEmpty(nameEdit.getText())) {
            nameEdit.setText(bean.fileName);
        }
    }

    @Override
    public void onUploadFailed(int seq) {
        // A failed upload keeps any earlier upload, so save can still use that one.
        hideLoading();
        showToast(R.string.g_archive_upload_failed);
    }
}
