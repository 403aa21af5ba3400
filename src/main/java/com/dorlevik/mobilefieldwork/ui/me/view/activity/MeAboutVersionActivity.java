/*
 * Version screen that shows the installed version name and loads update notes through one
 * presenter as soon as it opens. The button asks a second presenter for the latest release. Each
 * answer, handled by onVersionChecked or onLastVersionLoaded, hides the loading indicator that was
 * shown before its request. Both version getters return the installed version code as a decimal
 * string.
 */
package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.view.UpdateDialog;

import unnamed.LastVersionPresenter;
import unnamed.LastVersionView;
import unnamed.VersionCheckPresenter;
import unnamed.VersionCheckView;
import unnamed.ViewFinder;

/**
 * 关于我们 -> 版本更新子页面
 */
public class MeAboutVersionActivity extends BaseActivity implements View.OnClickListener, VersionCheckView, LastVersionView {

    /**
     * Holds a LastVersionPresenter, run each time the button is tapped.
     */
    private RequestCallback refreshPresenter;
    /**
     * Holds a VersionCheckPresenter, run once in onCreate.
     */
    private RequestCallback loadPresenter;

    private TextView updateContentView = null;// 更新日志
    private TextView latestVersionView = null;// 最新版本
    private TextView checkButton = null;// 1.检测更新,2.立即更新
    private TextView currentVersionView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ec);

        currentVersionView = (TextView) ViewFinder.findView(this, R.id.xi);
        latestVersionView = (TextView) ViewFinder.findView(this, R.id.xk);
        checkButton = (TextView) ViewFinder.findView(this, R.id.xl);
        updateContentView = (TextView) ViewFinder.findView(this, R.id.xn);

        // 当前版本名
        currentVersionView.setText(DeviceUtils.getVersionName(context));
        checkButton.setOnClickListener(this);

        refreshPresenter = new LastVersionPresenter(this, this);
        loadPresenter = new VersionCheckPresenter(this, this);
        // Loading is shown before the request, and onVersionChecked hides it.
        showLoading();
        loadPresenter.request();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.xl:
            // 检测网络,获取最新版本信息
            showLoading();
            refreshPresenter.request();
            break;
        }
    }

    @Override
    public String getUserVersion2() {
        // Same value as getUserVersion: a version code of 12 gives "12".
        return String.valueOf(DeviceUtils.getVersionCode(this));
    }

    @Override
    public void onVersionChecked(VersionUpdateBean dialogBean) {
        hideLoading();
        if (dialogBean != null) {
            updateContentView.setText(dialogBean.getUpdate_content());
        } else {
            // A null result shows a fixed fallback text in place of update notes.
            updateContentView.setText(getResources().getString(R.string.jb));
        }
    }

    /** 获取最新版本信息后的处理 */
    @Override
    public void onLastVersionLoaded(VersionUpdateBean dialogBean) {
        hideLoading();
        if (dialogBean != null) {
            latestVersionView.setText(getResources().getString(R.string.j7) + dialogBean.getCrrent_version_name());
            checkButton.setText(getResources().getString(R.string.jc));
            // The dialog opens only when a package size is present; because getApk_size maps null
            // to "", a record without a size updates the labels but shows no dialog.
            if (!"".equals(dialogBean.getApk_size())) {
                UpdateDialog.showUpdate(context, dialogBean);
            }
        } else {
            // With no latest version, the same message goes to a toast and to the label, and the
            // button text is reset.
            showToast(getResources().getString(R.string.ja));
            latestVersionView.setText(getResources().getString(R.string.ja));
            checkButton.setText(getResources().getString(R.string.j4));
        }
    }

    @Override
    public String getUserVersion() {
        return String.valueOf(DeviceUtils.getVersionCode(this));
    }

}
