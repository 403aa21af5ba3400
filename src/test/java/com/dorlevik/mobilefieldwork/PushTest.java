/*
 * Runs a Baidu push round trip under Robolectric against TestServer. Signing in as lina sets which
 * push tag this device accepts. A notice push is then tried on two tags, and the one accepted is
 * stored through PushDataUtils. A simulated tap on it must start the notice detail screen with the
 * push's id. Signing out must then stop that same tag from being delivered and leave nothing
 * stored.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.dorlevik.mobilefieldwork.push.bean.PushDataBean;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import unnamed.LoginStorage;
import unnamed.PushDataUtils;

/**
 * Push: sign-in tags the device with the user's id, a push to that tag reaches BDPushReceiver and
 * is kept, tapping it opens the screen it names; after sign-out the tag no longer reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        // Each test talks to TestServer from its first step, so it is started before every test.
        TestServer.start();
    }

    @Test
    public void noticePushKeptAndOpened() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestServer.nextStarted(TestServer.signIn("lina", "123456"));
        // type "5" is stored as MSG_TYPE_NOTICE, and fkId "7" becomes the EXTRA.ID of the screen
        // opened on tap; the assertions below check both.
        String extras = "{\"extras\":{\"type\":\"5\",\"fkId\":\"7\"}}";
        // Tag "3" is not this device's tag, so pushNotification returns false; only tag "2" is
        // delivered while lina is signed in.
        assertFalse(PushManager.pushNotification(app, "3", "公告", "别人的公告", extras));
        assertTrue(PushManager.pushNotification(app, "2", "公告", "新公告发布", extras));
        // Storing the delivered push happens asynchronously, so the list is read only once it is
        // no longer empty.
        TestServer.waitFor(() -> !PushDataUtils.getPushDatas(app).isEmpty());
        List<PushDataBean> kept = PushDataUtils.getPushDatas(app);
        // Exactly one stored entry shows that the refused push to tag "3" left nothing behind.
        assertEquals(1, kept.size());
        assertEquals("新公告发布", kept.get(0).getMsgContent());
        assertEquals(PushDataBean.MSG_TYPE_NOTICE, kept.get(0).getMsgNativeType());

        PushManager.clickNotification(app, "公告", "新公告发布", extras);
        // A one-element array lets the lambda below hand back the intent it finds, since a lambda
        // cannot assign a local variable.
        Intent[] open = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the first non-null one is kept
        // in open[0] rather than fetched again.
        TestServer.waitFor(() -> (open[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NoticeDetailActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals("7", open[0].getStringExtra(EXTRA.ID));

        LoginStorage.logout(app);
        // The condition is already true; the call only gives work queued by logout a turn before
        // the next push is tried.
        TestServer.waitFor(() -> true);
        assertFalse(PushManager.pushNotification(app, "2", "公告", "退出后", extras));
        // The earlier notice is gone too, so signing out also clears the stored pushes.
        assertTrue(PushDataUtils.getPushDatas(app).isEmpty());
    }
}
