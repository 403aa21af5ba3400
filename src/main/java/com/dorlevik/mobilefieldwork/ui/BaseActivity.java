/*
 * Shared base for the app's activities. onCreate pushes each instance onto the ActivityStack
 * singleton, creates its loading dialog and UserSession, and applies HostConfig only while the
 * stack is not suspended. Every setContentView overload here funnels into the (View, LayoutParams)
 * form, which then runs initToolbar, so a subclass only needs a Toolbar with id R.id.bj in its
 * layout. Back presses and the toolbar home button both call redirectToLoginIfNeeded before
 * leaving. onDestroy removes the activity from the stack and closes any open loading dialog.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.ActivityStack;
import com.dorlevik.mobilefieldwork.utils.HostConfig;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppActivity;
import unnamed.LoadingDialog;
import unnamed.RsLogger;
import unnamed.UserSession;

public class BaseActivity extends AppActivity {
    // 当前域对象
    protected Context context;

    protected Toolbar toolbar = null;

    private LoadingDialog loadingDialog = null;

    protected UserSession dataManager;

    protected MenuInflater obtainMenuInflater() {
        return getMenuInflater();
    }

    protected int getResId(String resIDStr, String defType) {
        return getResources().getIdentifier(resIDStr, defType, getPackageName());
    }

    @Override
    protected void postDelayed(final Runnable r, long delayMillis) {
        // Each call makes its own Timer. Its background thread fires once after delayMillis, hands
        // r to the UI thread through runOnUiThread, then cancels the Timer so that thread ends.
        // Example: postDelayed(r, 200) runs r on the main thread about 200 ms later.
        final Timer tTimer1 = new Timer();
        tTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(r);
                tTimer1.cancel();
            }
        }, delayMillis);
    }


    /**
     * 设置标题
     */
    protected void setTitleResource(int resId) {
        try {
            getActionBarCompat().setTitle(resId);
        } catch (Exception ex) {
            RsLogger.error("setActionBarTitle is error.", new Throwable(ex));
        }
    }

    protected void setLoadingMessage(int msgResId) {
        // Shows the dialog with this message. A call made while it is showing is ignored.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show(msgResId);
        }
    }

    protected void setTitleText(String titleText) {
        try {
            getActionBarCompat().setTitle(titleText);
        } catch (Exception ex) {
            RsLogger.error("setActionBarTitle is error.", new Throwable(ex));
        }
    }

    /**
     * 显示toast信息
     */
    protected void showToast(int strId) {
        Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 页面栈未锁定时打开首页
     */
    protected void redirectToLoginIfNeeded() {
        ActivityStack tActivityStack = ActivityStack.getInstance();

        if (!tActivityStack.isLocked()) {
            Navigator.startHome(context);
        }
    }

    protected void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override public void onBackPressed() {
        // Called before super so that the possible home start is issued while this activity is
        // still finishing.
        redirectToLoginIfNeeded();
        super.onBackPressed();
    }

    @Override protected void onCreate(Bundle tSavedInstanceState) {
        super.onCreate(tSavedInstanceState);

        ActivityStack tActivityStack = ActivityStack.getInstance();
        tActivityStack.push(this);
        context = this;

        loadingDialog = new LoadingDialog(this);
        dataManager = UserSession.getInstance(this);

        // suspend() runs right after applyHostConfig, so an activity created later skips that step
        // for as long as the stack stays suspended.
        if (!tActivityStack.isSuspended()) {
            HostConfig.applyHostConfig(this);
            tActivityStack.suspend();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityStack tActivityStack = ActivityStack.getInstance();
        tActivityStack.remove(this);
        // Dismissing before super.onDestroy keeps the dialog from outliving its activity's window.
        hideLoading();

        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean tIsConsumed;

        switch (menuItem.getItemId()) {
            // The up arrow enabled in initToolbar lands here. The event is consumed (true) after
            // the possible home start and finish().
            case android.R.id.home:
                redirectToLoginIfNeeded();
                finish();
                tIsConsumed = true;
                break;

            default:
                tIsConsumed = super.onOptionsItemSelected(menuItem);
                break;
        }

        return tIsConsumed;
    }

    @Override protected void onPause() {
        super.onPause();
        //  极光推送
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //  极光推送
        JPushInterface.onResume(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the layout root's own params; the View overload
        // replaces them with match-parent (-1) in both directions.
        View tView = getLayoutInflater().inflate(layoutResID, null);
        setContentView(tView);
    }

    @Override public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Toolbar setup has to follow super.setContentView, because findViewById only sees views
        // once they are attached.
        initToolbar();
    }

    /**
     * 加载loading框
     */
    protected void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 初始化Toolbar
     */
    protected void initToolbar() {
        // If there is no view with id R.id.bj, the action bar is left unchanged and only a warning
        // is logged.
        toolbar = (Toolbar) findViewById(R.id.bj);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        } else {
            RsLogger.warn("WqbBaseActivity", "是否忘记在布局中加入ID为R.id.toolbar的ToolBar??");
        }

        // 获取Actionbar,使其支持显示返回键
        if (getActionBarCompat() != null) {
            try {
                getActionBarCompat().setDisplayHomeAsUpEnabled(true);
            } catch (Exception ex) {
            }
        }
    }

}
