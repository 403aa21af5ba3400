/*
 * Profile screen that shows the contact passed in the intent and lets the user change the avatar.
 * Tapping the photo row opens MeUserPhtotActivity with request code 258. Its upload result puts
 * the saved path in the contact, shows the image, keeps the display URL in the avatar view's tag
 * and starts the edit presenter. When that save reports success, onEditFinished reads the tag and
 * copies the URL into the contact, the contact cache, OrgTreeStore, the session and the stored
 * login JSON, then returns RESULT_OK to the caller.
 */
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
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.LoginStorage;
import unnamed.OrgTreeStore;
import unnamed.UserInfoEditPresenter;
import unnamed.UserInfoEditView;
import unnamed.ViewFinder;

/**
 * 我的 -> 个人资料
 */
public class MeInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoEditView {

    private ImageLoaderHelper imageLoader = null;
    /**
     * Stays null when the intent has no ContactDetailBean; the click handler and fillContactInfo
     * both check for that.
     */
    private ContactDetailBean contact = null;
    private UserInfoEditPresenter avatarPresenter = null;

    // 基本信息
    private ImageView avatarView;
    private SingleEditLayout belongUnitView;
    private SingleEditLayout deptView;
    private SingleEditLayout bossView;
    private SingleEditLayout postView;
    private SingleEditLayout livePlaceView;
    private SingleEditLayout mobileView;
    private SingleEditLayout signatureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ef);

        if (getIntent() != null) {
            // getSerializableExtra returns null when the extra is absent, which leaves contact
            // null.
            this.contact = (ContactDetailBean) getIntent().getSerializableExtra(EXTRA.DATA);
        }

        // Avatar
        imageLoader = ImageLoaderHelper.getInstance(context);

        avatarPresenter = new UserInfoEditPresenter(this, this);

        // 个人照片
        ViewFinder.findViewOnClick(this, R.id.y2, this);
        avatarView = (ImageView) ViewFinder.findView(this, R.id.y3);

        // 信息内容
        belongUnitView = (SingleEditLayout) ViewFinder.findView(this, R.id.y5);
        deptView = (SingleEditLayout) ViewFinder.findView(this, R.id.y6);
        bossView = (SingleEditLayout) ViewFinder.findView(this, R.id.y7);
        postView = (SingleEditLayout) ViewFinder.findView(this, R.id.y8);
        livePlaceView = (SingleEditLayout) ViewFinder.findView(this, R.id.y_);
        mobileView = (SingleEditLayout) ViewFinder.findView(this, R.id.ya);
        signatureView = (SingleEditLayout) ViewFinder.findView(this, R.id.yb);

        // 填充
        fillContactInfo();
    }

    private void fillContactInfo() {
        // Does nothing without a contact, so the layout keeps its default text.
        if (contact != null) {
            // user avatar
            imageLoader.displayImage(avatarView, contact.getUserPhoto(), contact.getUserName());
            // user info
            belongUnitView.setText(contact.getBelongUnitOrgName());
            deptView.setText(contact.getDeptName());
            bossView.setText(contact.getBossName());
            postView.setText(contact.getPostName());
            livePlaceView.setText(contact.getLivePlace());
            mobileView.setText(contact.getMobile());
            signatureView.setText(contact.getSignature());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.y2: // 头像更换
            // Without a contact, taps on the photo row are ignored.
            if (contact != null) {
                Intent intent = new Intent(this, MeUserPhtotActivity.class);
                intent.putExtra(EXTRA.DATA, contact.getUserPhoto());
                // Request code 258 must match the check in onActivityResult.
                startActivityForResult(intent, 258);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request 258 and a non-null data intent is handled; a cancelled pick
        // changes nothing.
        switch (resultCode) {
        case Activity.RESULT_OK:
            if (258 == requestCode && data != null) {
                FileUploadBean uploadBean = (FileUploadBean) data.getSerializableExtra(EXTRA.DATA);
                if (uploadBean != null) {
                    // The contact holds the save path while the view tag holds the display URL, so
                    // getUserPhoto returns the save path while the edit request runs.
                    contact.setUserPhoto(uploadBean.savePath);
                    avatarView.setTag(uploadBean.hrefUrl);
                    imageLoader.displayImage(avatarView, uploadBean.hrefUrl, contact.getUserName());// reload了一次网络图片
                    avatarPresenter.request();
                }
            }
            break;
        }
    }

    @Override
    public void onEditFinished(boolean flag) {
        hideLoading();
        if (flag) {
            // Reads the URL stored by onActivityResult; an empty or missing tag skips every update
            // below.
            String newUserImage = (String) avatarView.getTag();
            if (!TextUtils.isEmpty(newUserImage)) {
                contact.setUserPhoto(newUserImage);
                fillContactInfo();
                // Tells the calling screen the profile changed.
                setResult(Activity.RESULT_OK);

                // cache session avatar url
                ImCacheUtils.updateUserPhoto(this, dataManager.getUserId(), newUserImage);
                OrgTreeStore.updateUserPhoto(this, dataManager.getUserId(), newUserImage);
                dataManager.setImageUrl(newUserImage);

                // cache login data avatar url
                String rawJson = LoginStorage.loadLoginData(this);
                // Stored login data is rewritten only when some exists: imageUrl is set inside its
                // result object, and the whole JSON is saved back.
                if (!TextUtils.isEmpty(rawJson)) {
                    JSONObject jsonObj_login = JsonUtils.toJsonObject(rawJson);
                    JSONObject jsonObj_result = jsonObj_login.optJSONObject("result");
                    JsonUtils.safePut(jsonObj_result, "imageUrl", newUserImage);

                    LoginStorage.saveLoginData(this, jsonObj_login.toString());
                }
            }
        }
    }

    @Override
    public String getUserPhoto() {
        return contact.getUserPhoto();
    }

    @Override
    public String getMobile() {
        return contact.getMobile();
    }

    @Override
    public String getSignature() {
        return contact.getSignature();
    }

    @Override
    public String getBirthday() {
        return contact.getBirthday();
    }

}
