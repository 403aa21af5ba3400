/*
 * Goes through the contacts screens against the stub server from a home screen signed in with the
 * test account: the user and department pickers, which return their picks in the result intent, a
 * contact's detail with its call and chat actions, a contact's paged posts, and the staff under
 * the signed-in user with a link to their daily reports. Views are found by resource id or by
 * visible text, and each test waits for text to appear before it clicks.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactShareDetailActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactShareListActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactsUnderStaffListActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.DeptTreeUserDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.understaff.view.activity.UnderStaffDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgDeptListActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

/**
 * Contacts: the organisation tree and the user picker, a contact's detail with its actions, the
 * staff under a leader.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickerSearchesAndHandsBackTheUser() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        // This test opens the picker with true; the next opens it with false.
        Navigator.startOrgUserTree(home, true, 258);
        Intent request = TestServer.nextStarted(home);
        OrgUserTreeActivity picker = TestServer.open(request);
        TestServer.waitFor(() -> TestServer.texts(picker.getWindow().getDecorView()).contains("李娜"));
        ((EditText) picker.findViewById(R.id.wr)).setText("王");
        picker.findViewById(R.id.wt).performClick();
        // The search narrows the list, and the wait holds until the name of a user the search
        // leaves out has gone from the screen, so the click below lands on a search result.
        TestServer.waitFor(() -> !TestServer.texts(picker.getWindow().getDecorView()).contains("李娜"));
        AreaB.clickText(picker.getWindow().getDecorView(), "王强");
        Shadows.shadowOf(picker).clickMenuItem(R.id.avo);
        // The menu item confirms the pick, and the users come back as a serializable list under
        // EXTRA_DATA; user 3 is the one picked from the search.
        List<OrgUserBean> users = (List<OrgUserBean>) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra(EXTRA.EXTRA_DATA);
        assertEquals(1, users.size());
        assertEquals("3", users.get(0).userId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void singlePickerTakesASearchedUserAfterAnEarlierPick() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        Navigator.startOrgUserTree(home, false, 258);
        OrgUserTreeActivity picker = TestServer.open(TestServer.nextStarted(home));
        TestServer.waitFor(() -> TestServer.texts(picker.getWindow().getDecorView()).contains("李娜"));
        // With the false flag, a pick from the full list followed by a pick from the search still
        // returns only the later user.
        AreaB.clickText(picker.getWindow().getDecorView(), "李娜");
        ((EditText) picker.findViewById(R.id.wr)).setText("王");
        picker.findViewById(R.id.wt).performClick();
        TestServer.waitFor(() -> !TestServer.texts(picker.getWindow().getDecorView()).contains("张伟"));
        AreaB.clickText(picker.getWindow().getDecorView(), "王强");
        Shadows.shadowOf(picker).clickMenuItem(R.id.avo);
        List<OrgUserBean> users = (List<OrgUserBean>) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra(EXTRA.EXTRA_DATA);
        assertEquals(1, users.size());
        assertEquals("3", users.get(0).userId);
    }

    @Test
    public void contactDetailOffersCallAndChat() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        TestServer.waitFor(() -> TestServer.texts(home.findViewById(R.id.v5)).contains("张伟"));
        ((ListView) home.findViewById(R.id.v5)).performItemClick(null, 0, 0);
        DeptTreeUserDetailActivity tree = TestServer.open(TestServer.nextStarted(home));
        assertTrue(TestServer.texts(tree.getWindow().getDecorView()).contains("张伟"));
        tree.findViewById(R.id.pm).performClick();
        assertEquals("tel:13800000001", Shadows.shadowOf(tree).getNextStartedActivity().getDataString());

        // On user 3's detail the chat button starts an intent with a URI whose targetId is that
        // user's chat id.
        Navigator.startContactDetail(home, "3");
        ContactDetailActivity detail = TestServer.open(TestServer.nextStarted(home));
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("王强"));
        detail.findViewById(R.id.jd).performClick();
        Intent chat = TestServer.nextStarted(detail);
        assertEquals("chat_3", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void staffUnderLeaderWithTheirReports() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        Shadows.shadowOf(home).clickMenuItem(R.id.av_);
        ContactsUnderStaffListActivity staff = TestServer.open(TestServer.nextStarted(home));
        ListView list = ((PullToRefreshListView) staff.findViewById(R.id.gl)).getRefreshableView();
        TestServer.waitFor(() -> TestServer.texts(staff.getWindow().getDecorView()).contains("王强"));
        AreaB.clickText(list, "王强");
        UnderStaffDetailActivity detail = TestServer.open(TestServer.nextStarted(staff));
        // The detail's w4 button opens the daily report list and passes the staff member as the
        // sender in a reminder bean.
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).toString().contains("Daily reports"));
        detail.findViewById(R.id.w4).performClick();
        Intent daily = TestServer.nextStarted(detail);
        assertEquals(WorkDailyListActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("王强", ((SysMsgRemindListBean) daily.getSerializableExtra(EXTRA.DATA)).getSenderUserName());
    }
    @Test
    public void contactsPostsArePagedFromTheDetail() throws Exception {
        for (int i = 1; i <= 12; i++) {
            // Twelve posts by user 3 fall on day 10 + i; the twelfth is on day 22, has content
            // type 2 and carries two comma-separated picture paths.
            StubServer.store().table("share").insert(AreaB.obj("shareUserId", "3", "shareContent", "拜访记录" + i,
                    "shareDate", "2024-07-" + (10 + i) + " 09:00:00", "shareContentType", i == 12 ? "2" : "0",
                    "photoImage", i == 12 ? "/DorlevikPlatform/upload/photo_1.png,/DorlevikPlatform/upload/photo_2.png" : ""));
        }
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        Navigator.startContactDetail(home, "3");
        ContactDetailActivity detail = TestServer.open(TestServer.nextStarted(home));
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("王强"));
        detail.findViewById(R.id.j7).findViewById(R.id.x5).performClick();
        ContactShareListActivity shares = TestServer.open(TestServer.nextStarted(detail));
        PullToRefreshListView list = shares.findViewById(R.id.gl);
        TestServer.waitFor(() -> TestServer.texts(list).contains("拜访记录12"));
        // The first page holds 10 of the 12 posts; a pull from the end brings in the other 2, and
        // a third pull, with nothing left to load, only shows a toast.
        assertEquals(10, list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount());
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        TestServer.waitFor(() -> list.getRefreshableView().getAdapter().getCount() - list.getRefreshableView().getHeaderViewsCount()
                - list.getRefreshableView().getFooterViewsCount() == 12);
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        TestServer.waitFor(() -> ShadowToast.showedToast(shares.getString(R.string.a2l)));

        // the newest post has two pictures: its detail shows them
        View first = list.getRefreshableView().getAdapter().getView(list.getRefreshableView().getHeaderViewsCount(), null,
                list.getRefreshableView());
        // the first row shows its day, then its month
        assertEquals(View.VISIBLE, first.findViewById(R.id.jz).getVisibility());
        // The first row is post 12, the newest: 10 + 12 gives day 22, shown with month 7.
        assertEquals("22 of month 7", ((TextView) first.findViewById(R.id.jz)).getText().toString().trim());
        first.findViewById(R.id.k0).performClick();
        ContactShareDetailActivity post = TestServer.open(TestServer.nextStarted(shares));
        assertTrue(TestServer.texts(post.getWindow().getDecorView()).contains("拜访记录12"));
        // The two comma-separated paths give the detail's picture grid two items.
        assertEquals(2, ((GridView) post.findViewById(R.id.ji)).getAdapter().getCount());
    }
    @Test
    @SuppressWarnings("unchecked")
    public void departmentsArePickedAndUnpicked() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        Navigator.startOrgDeptList(home, true, 300);
        OrgDeptListActivity picker = TestServer.open(TestServer.nextStarted(home));
        View root = picker.getWindow().getDecorView();
        TestServer.waitFor(() -> TestServer.texts(root).contains("技术部"));
        // Clicking the second department twice picks it and then unpicks it, so only the first
        // comes back, with struId 110, under extra_data1.
        AreaB.clickText(root, "市场部");
        AreaB.clickText(root, "技术部");
        AreaB.clickText(root, "技术部");
        Shadows.shadowOf(picker).clickMenuItem(R.id.y);
        List<OrgDeptBean> depts = (List<OrgDeptBean>) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("extra_data1");
        assertEquals(1, depts.size());
        assertEquals("110", depts.get(0).struId);
        PullToRefreshListView list = picker.findViewById(R.id.gl);
        // With the server stopped the pull-down refresh fails, and the wait checks that the list
        // still leaves its refreshing state.
        StubServer.stop();
        list.setRefreshing(PullToRefreshBase.Mode.PULL_FROM_START);
        TestServer.waitFor(() -> !list.isRefreshing());
    }
}
