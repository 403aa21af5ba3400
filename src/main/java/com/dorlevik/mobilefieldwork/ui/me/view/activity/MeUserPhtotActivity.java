package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;

import unnamed.ImagePicker;
import unnamed.ViewFinder;

/**
 * Me -> profile -> photo: shows the photo passed under EXTRA.DATA, takes or picks a new one, uploads it
 * and returns the upload (FileUploadBean under EXTRA.DATA) with RESULT_OK.
 */
public class MeUserPhtotActivity extends BaseActivity implements View.OnClickListener, FileUploader.UploadListener {

    private ImagePicker imagePicker = null;
    private FileUploader uploader = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_me_user_photo);

        ImageView photoView = (ImageView) ViewFinder.findView(this, R.id.a_user_photo_image);
        ViewFinder.findViewOnClick(this, R.id.a_user_photo_change, this);

        String photoUrl = getIntent() == null ? null : getIntent().getStringExtra(EXTRA.DATA);
        ImageLoaderHelper.getInstance(context).displayImage(photoView, photoUrl, dataManager.getUserName());

        imagePicker = new ImagePicker(this);
        uploader = new FileUploader(this, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a_user_photo_change) {
            imagePicker.show3();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = imagePicker.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(path)) {
            showLoading();
            uploader.upload(path);
        }
    }

    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        hideLoading();
        Intent result = new Intent();
        result.putExtra(EXTRA.DATA, bean);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public void onUploadFailed(int seq) {
        hideLoading();
        showToast(R.string.a_user_photo_upload_failed);
    }
}
