/*
 * Walks the notice feature from its home tile through the typed list, the PDF detail, full screen
 * and replies. Each step is checked against the StubServer table it updates: notice hits,
 * downloadLog and noticeReply. AreaC helpers reach the list's tab fragments and rows. One test
 * stops the stub server midway to check that loading dialogs close when requests fail. Another
 * calls the HTML portal's JavaScript interface by reflection.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticeHtmlActivity;
import com.dorlevik.mobilefieldwork.ui.work.notice.view.activity.NoticePdfFullScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import stubserver.StubServer;

/**
 * Notices: listed by type, read as a PDF (and full screen) or as the HTML portal, replied to.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Two taps on the view, as a finger's double tap. */
    static void doubleTap(View view) {
        // Both taps share one base time: the second down comes 100 ms after the first, and each up
        // comes 50 ms after its down. That stays inside the standard double-tap timeout, and the
        // point 10,10 lies inside the view.
        long t = SystemClock.uptimeMillis();
        for (long down : new long[] {t, t + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        }
    }

    @Test
    public void noticesListedByTypeReadAsPdfAndRepliedTo() throws Exception {
        FragmentActivity list = TestServer.tile(TestServer.home("lina", "123456"), "notice_pdf_ios");
        Fragment general = AreaC.tab(list, 0);
        Fragment honours = AreaC.tab(list, 1);
        // Tab 0 must list two notices and tab 1 must list one.
        TestServer.waitFor(() -> AreaC.rows(general.getView()) == 2 && AreaC.rows(honours.getView()) == 1);
        List<String> rows = AreaC.rowTexts(general.getView());
        // Order matters: the holiday notice must come before the field clock-in note.
        assertTrue(rows.indexOf("关于2024年端午节放假的通知") < rows.indexOf("外勤打卡规范说明"));
        assertTrue(AreaC.rowTexts(honours.getView()).contains("第二季度销售冠军表彰"));

        AreaC.clickRow(general.getView(), 0);
        NoticeDetailActivity detail = TestServer.open(Shadows.shadowOf(list).getNextStartedActivity());
        TextView page = detail.findViewById(R.id.apg);
        // The page counter reads 1/1 once the one-page PDF has loaded. By then, opening the detail
        // has counted one hit for n1.
        TestServer.waitFor(() -> "1/1".equals(page.getText().toString()));
        assertEquals("1", StubServer.store().table("notice").get("n1").get("hits").getAsString());

        AreaC.findText(detail.findViewById(R.id.apj), "放假安排.pdf").performClick();
        // Tapping the attachment must write exactly one downloadLog row, of type notice.
        TestServer.waitFor(() -> StubServer.store().table("downloadLog").size() == 1);
        assertEquals("notice", StubServer.store().table("downloadLog").list(x -> true).get(0).get("type").getAsString());

        doubleTap(detail.findViewById(R.id.ape));
        Intent full = Shadows.shadowOf(detail).getNextStartedActivity();
        // Intents started earlier by the double tap are skipped until the full-screen PDF
        // activity's intent comes up.
        while (!NoticePdfFullScreenActivity.class.getName().equals(full.getComponent().getClassName())) {
            full = Shadows.shadowOf(detail).getNextStartedActivity();
        }
        NoticePdfFullScreenActivity fullScreen = TestServer.open(full);
        TestServer.waitFor(() -> "1/1".equals(((TextView) fullScreen.findViewById(R.id.apo)).getText().toString()));
        // Leaving full screen with back must set RESULT_OK.
        fullScreen.onBackPressed();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(fullScreen).getResultCode());

        Shadows.shadowOf(detail).clickMenuItem(R.id.x);
        Dialog input = ShadowDialog.getLatestDialog();
        // An empty reply is refused with toast lq.
        input.findViewById(R.id.apr).performClick();
        assertEquals(detail.getString(R.string.lq), ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.aps)).setText("收到，已安排值班");
        input.findViewById(R.id.apr).performClick();
        TestServer.waitFor(() -> TestServer.texts(detail.findViewById(R.id.so)).contains("收到，已安排值班"));
        // The reply is stored against notice n1 under the signed-in user's id 2.
        assertEquals("2", StubServer.store().table("noticeReply").find("affairId", "n1").get("userId").getAsString());
    }

    @Test
    public void listAndNoticeThatCannotBeLoadedEndTheirLoading() throws Exception {
        FragmentActivity list = TestServer.tile(TestServer.home("lina", "123456"), "notice_pdf_ios");
        Fragment general = AreaC.tab(list, 0);
        TestServer.waitFor(() -> AreaC.rows(general.getView()) == 2);
        // The list has already loaded, so only the detail request and the later refresh run
        // against a stopped server.
        StubServer.stop();
        AreaC.clickRow(general.getView(), 0);
        TestServer.open(Shadows.shadowOf(list).getNextStartedActivity());
        Dialog detailLoading = ShadowDialog.getLatestDialog();
        // Both loading dialogs must close when their request fails. The refresh dialog is first
        // checked to be showing, so the wait shows that it really closed.
        TestServer.waitFor(() -> !detailLoading.isShowing());
        general.getView().findViewById(R.id.wt).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.waitFor(() -> !loading.isShowing());
    }

    @Test
    public void htmlNoticesOpenThePortalWhoseBridgeDownloadsAndCloses() throws Exception {
        NoticeHtmlActivity html = TestServer.tile(TestServer.home("lina", "123456"), "notice_h5_ios");
        WebView web = html.findViewById(R.id.a5r);
        // The portal page must be the CMS redirect with siteId 1, isLogin true and the demoportal
        // path.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().endsWith("/cms/redirectUrl.html?siteId=1&isLogin=true&path=../../demoportal"));

        // demoportal is the name the bridge is registered under in the WebView. Its methods are
        // invoked by reflection, with setAccessible in case the bridge class is not public.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("demoportal");
        Method download = bridge.getClass().getMethod("download", String.class);
        download.setAccessible(true);
        download.invoke(bridge, "/DorlevikPlatform/upload/notice_n2.pdf");
        Intent[] open = new Intent[1];
        // The download finishes asynchronously, so the test polls until a VIEW intent for
        // notice_n2.pdf has been started.
        TestServer.waitFor(() -> (open[0] = Shadows.shadowOf(html).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, open[0].getAction());
        assertTrue(open[0].getData().toString().endsWith("notice_n2.pdf"));

        Method exit = bridge.getClass().getMethod("exitApp");
        exit.setAccessible(true);
        // exitApp must finish the activity at once, with no wait.
        exit.invoke(bridge);
        assertTrue(html.isFinishing());
    }
}
