package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactsUnderStaffListActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.DeptTreeUserDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.understaff.view.activity.UnderStaffDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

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
        Navigator.startOrgUserTree(home, true, 258);
        Intent request = TestServer.nextStarted(home);
        OrgUserTreeActivity picker = TestServer.open(request);
        TestServer.waitFor(() -> TestServer.texts(picker.getWindow().getDecorView()).contains("李娜"));
        ((EditText) picker.findViewById(R.id.wr)).setText("王");
        picker.findViewById(R.id.wt).performClick();
        TestServer.waitFor(() -> !TestServer.texts(picker.getWindow().getDecorView()).contains("李娜"));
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
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).toString().contains("Daily reports"));
        detail.findViewById(R.id.w4).performClick();
        Intent daily = TestServer.nextStarted(detail);
        assertEquals(WorkDailyListActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("王强", ((SysMsgRemindListBean) daily.getSerializableExtra(EXTRA.DATA)).getSenderUserName());
    }
}
