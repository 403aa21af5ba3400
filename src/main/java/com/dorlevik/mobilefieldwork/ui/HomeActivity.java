/*
 * Main screen that puts HomeMainFragment in the content area and OrgTreeFragment in a drawer, and
 * routes menu actions to other screens. Returned results drive the follow-up work. A scan opens a
 * confirm dialog, a single-user pick opens a private chat, and a multi-user pick starts a group
 * request. Presenters are built with this activity as their view, and read input back through the
 * getters below. For that reason scanResult, selectedUserIds and selectedUserNames are filled
 * before each request starts. structureId and requestByDeptId link tree selection to the
 * drawer-close search. currentPageTag makes home and back go up one level in the contacts tree.
 * Back at the top level needs two presses within 2000 ms to exit.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.module.crash.CrashHandler;
import com.dorlevik.mobilefieldwork.service.VersionUpdateService;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactsUnderStaffListActivity;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppManagerActivity;
import com.dorlevik.mobilefieldwork.ui.home.understaff.beans.PersonMsgNumBean;
import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;
import com.dorlevik.mobilefieldwork.ui.msg.MsgSelectUserActivity;
import com.dorlevik.mobilefieldwork.ui.msg.MsgSystemRemindActivity;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.ui.msg.fragment.MsgSelectUserFragment;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADService;
import com.dorlevik.mobilefieldwork.ui.work.attend.service.DakaNotificationService;
import com.dorlevik.mobilefieldwork.utils.ActivityStack;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.view.UpdateDialog;
import com.dorlevik.qrcode.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ConfirmDialog;
import unnamed.ViewFinder;
import android.support.v7.app.ActionBarDrawerToggle;
import unnamed.ViewAnimUtils;
import unnamed.RsLogger;
import unnamed.HomeMainFragment;
import unnamed.OrgTreeFragment;
import unnamed.ContactsOrgTreeFragment;
import unnamed.MessageCountPresenter;
import unnamed.MessageCountView;
import unnamed.CreateGroupRequest;
import unnamed.JoinGroupRequest;
import unnamed.CreateGroupView;
import unnamed.JoinGroupView;
import unnamed.ConversationView;
import unnamed.GetGroupsRequest;

public class HomeActivity extends BaseActivity implements HomeMainFragment.OnMainFragmentCallback, OrgTreeFragment.OrgTreeCallback, ContactsOrgTreeFragment.OnDeptSelectedListener, MessageCountView, CreateGroupView, JoinGroupView, ConversationView {

    private FrameLayout contentContainer = null;
    private DrawerLayout drawerLayout;
    private HomeMainFragment homeFragment = null;
    private OrgTreeFragment secondaryFragment = null;
    private MenuItem remindMenuItem = null;
    private MenuItem appManagerMenuItem = null;
    private MenuItem checkMenuItem = null;
    private ActionBarDrawerToggle drawerToggle;
    private ConfirmDialog scanResultDialog = null;
    private JoinGroupRequest msgNumPresenter = null;
    private CreateGroupRequest userSelectPresenter = null;
    private GetGroupsRequest groupsPresenter = null;
    private MessageCountPresenter versionPresenter = null;
    private String scanResult = null;
    private String structureId;
    private String currentPageTag;
    private boolean requestByDeptId = true;
    private boolean drawerLocked = false;
    private List<Integer> pageTitleIds = null;

    /**
     * 扫一扫结果弹框处理
     *
     * @param data 扫码后返回数据
     */
    private void handleScanResult(Intent data) {
        String result = null;
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            // The capture screen returns its text under the "result" extra; a missing bundle or
            // empty text shows no dialog.
            result = bundle.getString("result");
        }
        if (!TextUtils.isEmpty(result)) {
            RsLogger.debug("scan result = " + result);
            // Kept in a field because getGroupId returns it, and the request started on confirm is
            // built with this activity as its view.
            scanResult = result;

            // The dialog is created once and reused. Each new scan overwrites scanResult before
            // show, so confirming always uses the latest scan.
            if (scanResultDialog == null) {
                scanResultDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        msgNumPresenter.request();
                    }

                    @Override
                    public void onCancel() {
                        // do nothing
                    }
                });
                // Not cancelable, so the user must choose confirm or cancel.
                scanResultDialog.setCancelable(false);
                scanResultDialog.setMessage(R.string.hz);
            }
            scanResultDialog.show();
        }
    }

    /**
     * 版本更新
     */
    public BroadcastReceiver versionUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals(BroadcastActions.VERSION_UPDATE)) {
                VersionUpdateBean bean = (VersionUpdateBean) intent.getSerializableExtra(EXTRA.DATA);
                // The dialog is skipped for a missing bean or an apk size that is exactly the
                // empty string.
                if (bean != null && !"".equals(bean.getApk_size())) {
                    UpdateDialog.showUpdate(HomeActivity.this.context, bean);
                }
            }
        }
    };

    /**
     * The receiver is registered before the service starts, so the broadcast sent after the
     * version check finds a listener.
     */
    private void registerVersionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BroadcastActions.VERSION_UPDATE);
        registerReceiver(versionUpdateReceiver, filter);

        Intent intent = new Intent(this, VersionUpdateService.class);
        startService(intent);
    }

    private boolean exitPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cz);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        if (!TextUtils.isEmpty("http://reports.example")) {
            CrashHandler.getInstance(this).init();
        }

        // Indexed by page position in onPageChanged; four entries cover positions 0 to 3.
        pageTitleIds = new ArrayList<>();
        pageTitleIds.add(R.string.ic);
        pageTitleIds.add(R.string.ia);
        pageTitleIds.add(R.string.id);
        pageTitleIds.add(R.string.ie);

        // Each presenter receives this activity as both context and view, and is reused for every
        // later request.
        msgNumPresenter = new JoinGroupRequest(this, this);
        userSelectPresenter = new CreateGroupRequest(this, this);
        groupsPresenter = new GetGroupsRequest(this, this);
        versionPresenter = new MessageCountPresenter(this, this);

        drawerLayout = (DrawerLayout) findViewById(R.id.ru);
        // 禁用掉默认拖动手势
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        contentContainer = ViewFinder.findView(this, R.id.rv);

        // 将drawerLayout和toolbar进行关联
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, 0, 0) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // When the drawer opens, the org tree scrolls so the current selection is visible.
                secondaryFragment.scrollToSelection();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The content slides with the drawer. For example, a 300 px drawer at offset 0.5
                // shifts the content 150 px.
                ViewAnimUtils.setTranslationX(contentContainer, drawerView.getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // 请求数据
                RsLogger.debug("onDrawerClosed. isRequestByDeptIdImmediately = " + requestByDeptId);
                // When the selection already triggered a search in onDeptSelected, closing does
                // nothing. Otherwise the deferred search for structureId runs here.
                if (requestByDeptId) return;
                homeFragment.searchCurrent(structureId);
            }
        };
        // syncState matches the icon to the current drawer state. Registering the toggle as
        // listener is what makes the overrides above run.
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);

        homeFragment = new HomeMainFragment();
        secondaryFragment = new OrgTreeFragment();
        FragmentManager fm = getSupportFragmentManager();
        // R.id.rv is the same container that onDrawerSlide translates; the tree goes into the
        // drawer's R.id.rw.
        fm.beginTransaction().replace(R.id.rv, homeFragment).commit();
        fm.beginTransaction().replace(R.id.rw, secondaryFragment).commit();

        // 版本下载
        registerVersionReceiver();

        ImCacheUtils.connectRongIM(this);

        // 启动考勤服务
        startService(new Intent(this, DakaNotificationService.class));

        // 广告
        startService(new Intent(this, SplashADService.class));

        // Paired with unlock and resume in onDestroy.
        ActivityStack.getInstance().lock();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.f, menu);
        remindMenuItem = menu.findItem(R.id.av8);
        appManagerMenuItem = menu.findItem(R.id.av9);
        // The check item starts hidden; onPageChanged shows it only on page 2.
        checkMenuItem = menu.findItem(R.id.av_);
        if (checkMenuItem != null) {
            checkMenuItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isExecuted;
        // Inside the contacts tree below the top level, home goes up via filterCurrent. Otherwise
        // it toggles the drawer and the event counts as handled.
        if (item != null && item.getItemId() == android.R.id.home) {
            if (!TextUtils.isEmpty(currentPageTag) && !"topLevel".equals(currentPageTag)) {
                homeFragment.filterCurrent(currentPageTag);
            } else {
                drawerToggle.onOptionsItemSelected(item);
            }
            isExecuted = true;
        } else {
            // 跳转IM
            if (item.getItemId() == R.id.ava) {
                Intent i = new Intent(this, MsgSelectUserActivity.class);
                i.putExtra(EXTRA.DATA, MsgSelectUserFragment.MsgSelectMode.SINGLE);
                // Request codes handled on return: 4104 single pick, 4105 multi pick, 4113 scan,
                // 4114 app manager. The app manager result reaches homeFragment through the
                // fallback.
                startActivityForResult(i, 4104);
            } else if (item.getItemId() == R.id.avb) {
                Intent i = new Intent(this, MsgSelectUserActivity.class);
                i.putExtra(EXTRA.DATA, MsgSelectUserFragment.MsgSelectMode.MULTI);
                startActivityForResult(i, 4105);
            } else if (item.getItemId() == R.id.avc) {
                startActivityForResult(new Intent(this, CaptureActivity.class), 4113);
            } else if (item.getItemId() == R.id.av8) {
                startActivity(new Intent(this, MsgSystemRemindActivity.class));
            } else if (item.getItemId() == R.id.av9) {
                startActivityForResult(new Intent(this, AppManagerActivity.class), 4114);
            } else if (item.getItemId() == R.id.av_) {
                startActivity(new Intent(this, ContactsUnderStaffListActivity.class));
            }
            // The superclass still sees every non-home item, including the ones started above.
            isExecuted = super.onOptionsItemSelected(item);
        }
        return isExecuted;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK is dropped, including those meant for homeFragment.
        if (resultCode != RESULT_OK) return;

        if (requestCode == 4113 && data != null) {
            handleScanResult(data);
            return;
        }

        if (data != null && (requestCode == 4104 || requestCode == 4105)) {
            @SuppressWarnings("unchecked") List<MsgIMContactsUserBean> selectedData = (List<MsgIMContactsUserBean>) data
                    .getSerializableExtra(EXTRA.DATA);
            // An empty selection returns early, which also keeps the substring calls below from
            // getting a negative end index.
            if (selectedData == null || selectedData.size() == 0) return;
            StringBuilder joinUserIds = new StringBuilder();
            StringBuilder joinUserNames = new StringBuilder();
            StringBuilder groupName = new StringBuilder();
            for (MsgIMContactsUserBean bean : selectedData) {
                joinUserIds.append(bean.getChatId());
                joinUserIds.append(",");
                joinUserNames.append(bean.getUserId());
                joinUserNames.append(",");
                groupName.append(bean.getUserName());
                groupName.append(",");
            }
            // Each builder ends with a trailing comma that substring drops. For example, chat ids
            // c1 and c2 give "c1,c2".
            String joinUserIdStr = joinUserIds.substring(0, (joinUserIds.length() - 1));
            // Kept in fields because getJoinUserId2 and getGroupName return them to the group
            // request.
            selectedUserIds = joinUserNames.substring(0, (joinUserNames.length() - 1));
            selectedUserNames = groupName.substring(0, (groupName.length() - 1));
            // A single pick opens a private chat right away. A multi pick shows loading, and
            // setGroupId hides it when the group request answers.
            if (requestCode == 4104) {
                ImCacheUtils.openPrivateChat(this, joinUserIdStr, selectedUserNames);
            } else {
                showLoading();
                userSelectPresenter.request();
            }
        } else {
            // Other request codes, or a pick result without data, are forwarded to homeFragment.
            homeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The message count is refreshed on every resume, and the answer arrives in
        // onMessageCountLoaded.
        versionPresenter.request();
    }

    @Override
    protected void onDestroy() {
        // 取消注册版本更新广播接收者
        unregisterReceiver(versionUpdateReceiver);
        super.onDestroy();

        // Runs after super.onDestroy, reversing the lock taken in onCreate.
        ActivityStack.getInstance().unlock();
        ActivityStack.getInstance().resume();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then goes up a contacts level, and only then starts
        // the two-press exit.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT) || drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            if (!TextUtils.isEmpty(currentPageTag) && !"topLevel".equals(currentPageTag)) {
                homeFragment.filterCurrent(currentPageTag);
            } else {
                if (!exitPending) {
                    exitPending = true;
                    // The title switches to a prompt string while the first press is pending.
                    setTitleResource(R.string.ev);
                    // A new Timer thread resets the flag after 2000 ms, then ends.
                    final Timer exitTimer = new Timer();
                    exitTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            exitPending = false;
                            exitTimer.cancel();
                        }
                    }, 2000);
                } else {
                    // A second press within 2000 ms finishes the activity normally.
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onPageChanged(int position) {
        RsLogger.debug("onViewPageSelected. position = " + position);

        // position must be 0 to 3, matching pageTitleIds.
        setTitleResource(pageTitleIds.get(position));

        // When the tree reports locked, no page gets the drawer or home button. Otherwise only
        // page 1 has them.
        if (drawerLocked) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled((1 == position));
            drawerLayout.setDrawerLockMode((1 == position) ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        // Reminder and app manager items show only on page 0. Null checks cover page changes
        // before the menu is created.
        if (remindMenuItem != null) {
            remindMenuItem.setVisible(position == 0);
        }

        if (appManagerMenuItem != null) {
            appManagerMenuItem.setVisible(position == 0);
        }

        if (checkMenuItem != null) {
            checkMenuItem.setVisible(2 == position);
        }
    }

    @Override
    public void onMessageCountLoaded(PersonMsgNumBean bean) {
        // Nothing changes until both the bean and the reminder item exist.
        if (bean == null || remindMenuItem == null) return;
        int msgNum = 0;
        msgNum += bean.getAffairNum();//待办
        msgNum += bean.getApproveNum();//审批
        msgNum += bean.getDailyNum();//日报
        msgNum += bean.getLeaveApprovalNum();//请假
        msgNum += bean.getOvertimeApprovalNum();//加班
        msgNum += bean.getTravelApprovalNum();//出差
        msgNum += bean.getUnreadMessagesNum();//未读消息
        msgNum += bean.getUnreadNoticeNum();//公告
        msgNum += bean.getVisitNum();//拜访
        msgNum += bean.getWeeklyNum();//周报
        msgNum += bean.getWorkFlowNum();//工作流程
        msgNum += bean.getWriteDailyNum();//写日报
        msgNum += bean.getWriteWeeklyNum();//写周报
        // Any positive total picks the fw icon. For example, 2 approvals plus 1 unread message
        // gives 3, so fw is used; a total of 0 uses fv.
        int icon = msgNum > 0 ? R.drawable.fw : R.drawable.fv;
        remindMenuItem.setIcon(icon);
    }

    @Override
    public void setJoinSuccess(boolean isSuccess) {
        // The title shows the outcome of the request started from the scan dialog.
        setTitleResource(isSuccess ? R.string.he : R.string.hd);
    }

    @Override
    public String getGroupId() {
        return scanResult;
    }

    @Override
    public String getUserId2() {
        return dataManager.getUserId();
    }

    @Override
    public void setGroupId(String groupId) {
        // Pairs with showLoading in the multi-pick branch. An empty group id only hides the
        // loading.
        hideLoading();
        if (!TextUtils.isEmpty(groupId)) {
            // The groups are reloaded, so the conversation list has the new group's name.
            groupsPresenter.request();
            // The new conversation is titled with the comma-joined names of the picked users.
            ImCacheUtils.openConversation(this, groupId, selectedUserNames);
        }
    }

    @Override
    public void onGroupsChanged(boolean isFireSuccess) {
        // GetGroupsRequest has saved the groups, where the conversation list reads their names.
    }

    @Override
    public String getJoinUserId() {
        return dataManager.getUserId();
    }

    private String selectedUserNames;
    private String selectedUserIds;

    @Override
    public String getGroupName() {
        return selectedUserNames;
    }

    @Override
    public String getJoinUserId2() {
        return selectedUserIds;
    }

    @Override
    public void onDeptSelected(String structId, boolean requestByDept) {
        // With requestByDept true the search runs now and the drawer closes. With false, the id
        // waits for onDrawerClosed.
        structureId = structId;
        RsLogger.debug("mStruIdForRequest = " + structureId);
        requestByDeptId = requestByDept;

        if (requestByDept) {
            homeFragment.searchCurrent(structureId);
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onTreeReady(boolean locked) {
        // Only stored; onPageChanged and the contacts handler read it, so it takes effect on the
        // next page change.
        drawerLocked = locked;
    }

    @Override
    public void onDeptSelected(String deptId) {
        // Reacts only while ContactsOrgTreeFragment is the current page.
        if (homeFragment.getCurrentFragment() instanceof ContactsOrgTreeFragment) {
            // Stored for home and back, which go up one level while the tag is neither empty nor
            // "topLevel".
            currentPageTag = deptId;
            if (TextUtils.isEmpty(currentPageTag) || "topLevel".equals(currentPageTag)) {
                setTitleResource(R.string.ia);
                // At the top level the home button stays visible when the drawer is unlocked,
                // where it toggles the drawer.
                if (drawerLocked) getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            } else {
                setTitleResource(R.string.ib);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

}
