/*
 * Robolectric tests of the affair screens, run against the StubServer store. Each test seeds rows
 * straight into the store and signs in through TestServer. It then opens the affair tile and
 * drives the views, using TestServer.waitFor to let the app's requests and UI updates finish. It
 * checks both what the screens show and what the store saved. The affair helper inserts one affair
 * record and returns the id it gets.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.push.receiver.BDPushReceiver;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairAddActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubserver.StubServer;

/**
 * Affairs: the inbox and outbox, an affair's detail and replies, adding one.
 */
@RunWith(RobolectricTestRunner.class)
public class AffairTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that the server answers the app's requests during that test.
        TestServer.start();
    }

    /** An affair from the user to the receivers, as the server keeps one. */
    static String affair(String from, String to, String title) {
        // Builds the record with the field names the store keeps, including the initialUerId
        // spelling. readBy starts out with only the sender.
        JsonObject a = new JsonObject();
        a.addProperty("title", title);
        a.addProperty("content", "内容 " + title);
        a.addProperty("toUserId", to);
        a.addProperty("initialUerId", from);
        a.addProperty("inputDate", "2024-07-01 09:00:00");
        a.addProperty("time", "2024-07-01 09:00:00");
        a.add("handlers", new JsonArray());
        JsonArray readBy = new JsonArray();
        readBy.add(from);
        a.add("readBy", readBy);
        // The id comes from the affairId key of the row that insert returns, not from the record
        // built here.
        return StubServer.store().table("affair").insert(a).get("affairId").getAsString();
    }

    @Test
    public void inboxListsReceivedAffairsByPagesAndOutboxTheSentOnes() throws Exception {
        // Eleven affairs from user 1 to user 2 is one more than the first page holds. The list
        // shows 10 rows first and reaches 11 only after the next page loads.
        for (int i = 1; i <= 11; i++) {
            affair("1", "2", "事务" + i);
        }
        // The tile opens a tabbed screen: tab 0 holds received affairs and tab 1 sent ones. None
        // of the seeded affairs is from user 2, so the sent tab shows the no-data text.
        FragmentActivity inbox = TestServer.tile(TestServer.home("lina", "123456"), "affair_ios");
        Fragment received = AreaC.tab(inbox, 0);
        Fragment sent = AreaC.tab(inbox, 1);
        TestServer.waitFor(() -> AreaC.rows(received.getView()) == 10);
        // The first page holds the eleventh title; the first title appears only after the next
        // page loads.
        assertTrue(AreaC.rowTexts(received.getView()).contains("事务11"));
        TestServer.waitFor(() -> TestServer.texts(sent.getView()).contains(inbox.getString(R.string.bc_no_data)));

        ((PullToRefreshListView) received.getView().findViewById(R.id.gl)).setRefreshing(PullToRefreshBase.Mode.PULL_FROM_END);
        // Pulling from the end asks for the next page. The one remaining affair brings the row
        // count from 10 to 11.
        TestServer.waitFor(() -> AreaC.rows(received.getView()) == 11);
        assertTrue(AreaC.rowTexts(received.getView()).contains("事务1"));
    }

    @Test
    public void detailShowsTheAffairTakesRepliesHandsItOnAndOpensFromPush() throws Exception {
        String id = affair("1", "2", "检修空调");
        // Gives the affair a stored file path and a display name, which the detail lists under its
        // files view.
        JsonObject files = new JsonObject();
        files.addProperty("affairFile", "/DorlevikPlatform/upload/notice_n1.pdf");
        files.addProperty("filenames", "空调图纸.pdf");
        StubServer.store().table("affair").update(id, files);
        FragmentActivity inbox = TestServer.tile(TestServer.home("lina", "123456"), "affair_ios");
        Fragment received = AreaC.tab(inbox, 0);
        TestServer.waitFor(() -> AreaC.rows(received.getView()) == 1);
        AreaC.clickRow(received.getView(), 0);
        // A tap on the row starts the detail screen. The intent is taken from the shadow and
        // opened through TestServer.open, because Robolectric does not launch it by itself.
        Intent open = Shadows.shadowOf(inbox).getNextStartedActivity();
        assertEquals(AffairDetailActivity.class.getName(), open.getComponent().getClassName());
        AffairDetailActivity detail = TestServer.open(open);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("检修空调"));

        AreaC.findText(detail.findViewById(R.id.c2_affair_files), "空调图纸.pdf").performClick();
        // A tap on the file name shows a confirm dialog. The wait also checks that the dialog
        // carries its positive button before that button is clicked.
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.s_confirm_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.s_confirm_positive).performClick();
        // Confirming downloads the file and then starts an ACTION_VIEW intent. The local path ends
        // with the display name, a non-empty file shows bytes were written, and the store logs a
        // download of type affair.
        Intent view = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().getPath().endsWith("/空调图纸.pdf"));
        assertTrue(new File(view.getData().getPath()).length() > 0);
        assertEquals("affair", StubServer.store().table("downloadLog").list(x -> true).get(0).get("type").getAsString());
        // tapped again, the file is there: "open" opens it at once, with no second download
        AreaC.findText(detail.findViewById(R.id.c2_affair_files), "空调图纸.pdf").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.s_confirm_positive).performClick();
        assertEquals(Intent.ACTION_VIEW, Shadows.shadowOf(detail).getNextStartedActivity().getAction());

        detail.findViewById(R.id.bc_affair_reply_send).performClick();
        // Sending with an empty reply is refused with the m9 toast, and nothing reaches the
        // server.
        assertEquals(detail.getString(R.string.m9), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.bc_affair_hand_on).performClick();
        OrgUserBean zhaomin = new OrgUserBean();
        zhaomin.userId = "4";
        zhaomin.userName = "赵敏";
        ArrayList<OrgUserBean> picked = new ArrayList<>();
        picked.add(zhaomin);
        // Hand-on opens a user picker. Its result is delivered by hand with extra_data set to a
        // list that holds user 4.
        Shadows.shadowOf(detail).receiveResult(Shadows.shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_data", picked));
        ((EditText) detail.findViewById(R.id.bc_affair_reply_input)).setText("已安排，请赵敏处理");
        String attached = AreaC.attachPicture(detail, R.id.c2_affair_attach);
        detail.findViewById(R.id.bc_affair_reply_send).performClick();
        // The send carries the text, the picked handler and the uploaded picture. The wait ends
        // once the reply list shows the text.
        TestServer.waitFor(() -> TestServer.texts(detail.findViewById(R.id.bc_affair_replies)).contains("已安排，请赵敏处理"));
        assertTrue(TestServer.texts(detail.findViewById(R.id.bc_affair_replies)).contains(attached));
        JsonObject reply = StubServer.store().table("affairReply").find("affairId", id);
        assertEquals(attached, reply.get("filenames").getAsString());
        // The reply row keeps the shown file name, and its stored file path points at a non-empty
        // upload.
        assertTrue(StubServer.store().file(Uri.parse(reply.get("affairDetailFile").getAsString()).getPath()).length > 0);
        JsonObject stored = StubServer.store().table("affair").get(id);
        // Handing on adds user 4 to the affair's handlers and sends exactly one message to user 4
        // about this affair.
        assertTrue(stored.getAsJsonArray("handlers").toString().contains("\"4\""));
        assertEquals(1, StubServer.store().table("message").list(m -> "4".equals(m.get("toUserId").getAsString())
                && id.equals(m.get("fkId").getAsString())).size());

        // A push with type 9 and the affair id as fkId opens the detail straight from the
        // application context. The reply shown there confirms the detail loads from the server.
        new BDPushReceiver().onNotificationClicked(RuntimeEnvironment.getApplication(), "事务", "检修空调",
                "{\"extras\":{\"type\":\"9\",\"fkId\":\"" + id + "\"}}");
        Intent pushed = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AffairDetailActivity fromPush = TestServer.open(pushed);
        TestServer.waitFor(() -> TestServer.texts(fromPush.getWindow().getDecorView()).contains("已安排，请赵敏处理"));
    }

    @Test
    public void newAffairGoesToTheDefaultHandlerAndNeedsATitle() throws Exception {
        FragmentActivity inbox = TestServer.tile(TestServer.home("lina", "123456"), "affair_ios");
        // The new-affair menu item starts the add screen, which is opened by hand.
        Shadows.shadowOf(inbox).clickMenuItem(R.id.bc_menu_new_affair);
        AffairAddActivity add = TestServer.open(Shadows.shadowOf(inbox).getNextStartedActivity());
        // The add screen loads the default handler and shows that user's name.
        TestServer.waitFor(() -> TestServer.texts(add.getWindow().getDecorView()).contains("张伟"));

        Shadows.shadowOf(add).clickMenuItem(R.id.y);
        // Saving with no title is refused with the bc_title_empty toast.
        assertEquals(add.getString(R.string.bc_title_empty), ShadowToast.getTextOfLatestToast());

        String attached = AreaC.attachPicture(add, R.id.c2_affair_attach);
        ((EditText) add.findViewById(R.id.bc_affair_title)).setText("季度盘点");
        ((EditText) add.findViewById(R.id.bc_affair_content)).setText("周五前完成仓库盘点");
        Shadows.shadowOf(add).clickMenuItem(R.id.y);
        // The screen finishes only after a successful save, so the stored row can be read after
        // this wait.
        TestServer.waitFor(add::isFinishing);
        JsonObject stored = StubServer.store().table("affair").find("title", "季度盘点");
        // The receiver is the default handler, user 1. The sender is the signed-in user, who is
        // user 2.
        assertEquals("1", stored.get("toUserId").getAsString());
        assertEquals("2", stored.get("initialUerId").getAsString());
        assertEquals("周五前完成仓库盘点", stored.get("content").getAsString());
        assertEquals(attached, stored.get("filenames").getAsString());
        assertTrue(stored.get("affairFile").getAsString().endsWith("/" + attached));
    }
}
