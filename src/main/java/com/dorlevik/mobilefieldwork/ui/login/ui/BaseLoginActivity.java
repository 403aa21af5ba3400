/*
 * Drives the shared login sequence for screens that subclass it. startLogin shows a loading
 * message and asks the login presenter to send the request. The result arrives in onLoginFinished,
 * which reloads the user session, registers push aliases and tags, calls the onLoginSuccess hook
 * and then starts the groups request. Its answer arrives in onGroupsChanged, which triggers
 * loadUserList; a successful contact fetch is cached, then the home screen opens and this one
 * finishes. A false login or groups result, or a contact-list error, reaches the onUserReadFailed
 * hook, and onCreate must run before startLogin because both presenters are built there.
 */
package com.dorlevik.mobilefieldwork.ui.login.ui;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.dorlevik.baidu.push.PushAliasHelper;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ConversationView;
import unnamed.GetGroupsRequest;
import unnamed.JsonUtils;
import unnamed.LoginPresenter;
import unnamed.LoginView;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.UserSession;

public abstract class BaseLoginActivity extends BaseActivity implements LoginView, ConversationView {

    /**
     * Built in onCreate with this activity passed as both arguments; null until then.
     */
    private LoginPresenter loginPresenter = null;
    /**
     * Used only to start the groups request once login succeeds; its outcome comes back through
     * onGroupsChanged.
     */
    private GetGroupsRequest sessionPresenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPresenter = new LoginPresenter(this, this);
        sessionPresenter = new GetGroupsRequest(this, this);
    }

    /** 开始登陆 */
    public void startLogin() {
        this.setLoadingMessage(R.string.j1);
        // The outcome comes back later in onLoginFinished; the loading message stays up until a
        // later step hides it.
        loginPresenter.request();
    }

    /**
     * 登陆成功后的处理
     */
    protected void onLoginSuccess() {
        // do nothing
    }

    /** 更新推送别名 */
    private void registerPush(UserSession userSession) {
        // The same user id is registered three ways: as the JPush alias, as a one-element Baidu
        // push tag list, and as an alias through PushAliasHelper.
        JPushInterface.setAliasAndTags(context.getApplicationContext(), userSession.getUserId(), null);// 注册别名（用户id）

        List<String> tags = new ArrayList<String>();
        tags.add(userSession.getUserId());
        PushManager.setTags(context, tags);
        PushManager.listTags(context);

        PushAliasHelper.setAlias(context, userSession.getUserId());
    }

    /** 拉取通讯录 */
    protected void loadUserList() {
        // Asks for the whole contact list in one page: an empty user-name filter, page "1", and a
        // page size of Integer.MAX_VALUE ("2147483647"), all sent as strings.
        JSONObject jsonObj = new JSONObject();
        JsonUtils.safePut(jsonObj, "userName", "");
        JsonUtils.safePut(jsonObj, "page", Integer.toString(1));
        JsonUtils.safePut(jsonObj, "pageSize", Integer.toString(Integer.MAX_VALUE));

        RequestConfig.Builder cfgBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=userReadList");
        // The request parameters travel as the builder's tag, in serialized JSON form.
        cfgBuilder.setTag(jsonObj.toString());
        RequestHelper.sendRequestWithListener(this, cfgBuilder, new RsBaseCallback() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(RsBaseField errorField) {
                onUserReadFailed();
            }

            @Override
            public void onSuccess(String result) {
                // Caches the raw response text as the contact list before this screen is left.
                ImCacheUtils.saveContacts(BaseLoginActivity.this, result);
                logoutAndExit();
            }
        });
    }

    /**
     * Opens the home screen and closes this one; calling overridePendingTransition right after
     * finish sets the a2/a3 animation for that change.
     */
    private void logoutAndExit() {
        Navigator.startHome(context);
        finish();
        overridePendingTransition(R.anim.a2, R.anim.a3);
    }

    /**
     * Hook for a failed login, groups or contact step; empty by default.
     */
    protected void onUserReadFailed() {
        // do nothing.
    }

    @Override
    public void onGroupsChanged(boolean flag) {
        // A false result ends the chain here, so contacts are fetched only after the groups
        // request succeeds.
        if (!flag) {
            hideLoading();
            onUserReadFailed();
            return;
        }

        loadUserList();
    }

    @Override
    public void onLoginFinished(boolean flag) {
        if (!flag) {
            hideLoading();
            onUserReadFailed();
            return;
        }

        // 用户信息重加载
        this.dataManager.clear();
        // The old session is cleared and a fresh UserSession fetched, so the push registration
        // below uses the newly logged-in user id.
        this.dataManager = UserSession.getInstance(this);
        registerPush(dataManager);// 推送注册

        // The hook runs before the groups request, so subclasses see success even if later steps
        // fail.
        onLoginSuccess();

        sessionPresenter.request();
    }
}
