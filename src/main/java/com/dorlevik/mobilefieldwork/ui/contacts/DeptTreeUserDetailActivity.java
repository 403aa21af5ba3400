/*
 * Shows one org-tree user's profile from a bean passed in the intent, with chat and phone actions.
 * A chat tap opens a private chat at once when the bean already has a chatId. Otherwise it shows
 * loading and starts GetTokenRequest, with getUserId2 supplying the user id and the response
 * arriving in setToken. setToken reads result.userId from the JSON, stores it on the bean as
 * chatId and opens the chat, so later taps skip the request. A call tap dials the mobile number,
 * or shows a toast when there is none.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;

import org.json.JSONObject;

import unnamed.GetTokenRequest;
import unnamed.GetTokenView;
import unnamed.JsonUtils;
import unnamed.ViewFinder;

/**
 * <p>
 * 根据机构树获取用户信息
 */
public class DeptTreeUserDetailActivity extends BaseActivity implements View.OnClickListener, GetTokenView {
    private ImageView avatarView = null;
    private TextView nameView = null;
    private TextView postView = null;
    private TextView mobileView = null;
    private TextView emailView = null;
    private TextView unitView = null;
    private TextView deptView = null;
    private TextView bossView = null;

    private GetTokenRequest presenter = null;
    private ImageLoaderHelper imageHelper = null;

    private OrgDeptTreeAndUsersItemBean userInfo = null;

    /**
     * With no bean it returns early and leaves the laid-out views untouched.
     */
    private void bindUserInfo() {
        if (userInfo == null) {
            return;
        }
        imageHelper.displayImage(avatarView, userInfo.userPhoto, userInfo.userName);
        nameView.setText(userInfo.userName);
        postView.setText(userInfo.postName);
        mobileView.setText(userInfo.mobile);
        emailView.setText(userInfo.eMail);
        deptView.setText(userInfo.deptName);
        unitView.setText(userInfo.belongUnitOrgName);
        bossView.setText(userInfo.bossName);
    }

    @Override
    public void setToken(String token) {
        // Loading is hidden first so the spinner from onClick clears even when the response is
        // empty or has no result object, in which case nothing else happens.
        hideLoading();
        if (!TextUtils.isEmpty(token)) {
            JSONObject jsonObj = JsonUtils.toJsonObject(token);
            JSONObject resultObj = jsonObj == null ? null : jsonObj.optJSONObject("result");
            if (resultObj == null) {
                return;
            }

            // optString yields an empty string when userId is absent; that value is stored and
            // used as is, and because it is empty the next chat tap requests again.
            String chatId = resultObj.optString("userId");
            if (userInfo != null) {
                userInfo.chatId = chatId;
                ImCacheUtils.openPrivateChat(this, userInfo.chatId, userInfo.userName);
            }
        }
    }

    @Override
    public String getUserId2() {
        // The request that needs this id is started only from onClick, after userInfo has been
        // checked for null.
        return userInfo.userId;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.pl) {
            // 发起聊天
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.chatId)) {
                    ImCacheUtils.openPrivateChat(this, userInfo.chatId, userInfo.userName);
                } else {
                    showLoading();
                    presenter.request();
                }
            }
        } else if (viewId == R.id.pm) {
            // 手机呼叫
            if (userInfo != null) {
                if (TextUtils.isEmpty(userInfo.mobile)) {
                    showToast(R.string.d9);
                } else {
                    DeviceUtils.callPhone(context, userInfo.mobile);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c3);

        if (getIntent() != null) {
            // The user bean comes in under EXTRA.DATA and may be null. bindUserInfo and onClick both
            // check for that.
            userInfo = (OrgDeptTreeAndUsersItemBean) getIntent().getSerializableExtra(EXTRA.DATA);
        }

        imageHelper = ImageLoaderHelper.getInstance(this);
        presenter = new GetTokenRequest(this, this);

        avatarView = (ImageView) ViewFinder.findView(this, R.id.pc);
        nameView = (TextView) ViewFinder.findView(this, R.id.pd);
        postView = (TextView) ViewFinder.findView(this, R.id.pe);
        mobileView = (TextView) ViewFinder.findView(this, R.id.pf);
        emailView = (TextView) ViewFinder.findView(this, R.id.pg);
        unitView = (TextView) ViewFinder.findView(this, R.id.ph);
        deptView = (TextView) ViewFinder.findView(this, R.id.pi);
        bossView = (TextView) ViewFinder.findView(this, R.id.pj);

        // Both buttons go to onClick, which tells them apart by view id.
        ViewFinder.findViewOnClick(this, R.id.pl, this);
        ViewFinder.findViewOnClick(this, R.id.pm, this);

        // Binding runs last, after every view field has been looked up.
        bindUserInfo();
    }
}
