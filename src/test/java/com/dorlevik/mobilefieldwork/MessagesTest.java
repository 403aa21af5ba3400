/*
 * Exercises the message page and IM flows on a home screen signed in through AreaB.home as IM user
 * chat_2. Messages are delivered or sent with RongIMClient and RongIM, and the page's texts are
 * then read. Group creation and joining are checked against the imGroup table of the StubServer
 * store, and reminders against its message table. Picker flows are completed by passing the
 * picker's result intent to home with receiveResult. MatrixToImage draws a zxing QR matrix as an
 * image, so a chat photo can carry a group code.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.im.IMPhotoActivity;
import com.dorlevik.mobilefieldwork.ui.msg.MsgGroupSettingActivity;
import com.dorlevik.mobilefieldwork.ui.msg.MsgSelectUserActivity;
import com.dorlevik.mobilefieldwork.ui.msg.MsgSystemRemindActivity;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import stubserver.StubServer;

/**
 * Messages and IM: conversations, starting a chat or a group, group settings, system reminders,
 * a photo from a chat with a group's QR code in it.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void conversationsShowReceivedAndSentMessages() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        View page = home.findViewById(R.id.uu);
        // A private message from chat_3 arrives. The page must show its text and also the sender's
        // display name, not just the raw IM id.
        RongIMClient.receiveMessage("chat_3", Conversation.ConversationType.PRIVATE, "chat_2", AreaB.text("下午三点拜访客户"));
        TestServer.waitFor(() -> TestServer.texts(page).contains("下午三点拜访客户"));
        assertTrue(TestServer.texts(page).contains("王强"));

        // Sending to the same chat replaces the text in its row: the new message shows and the
        // received one is gone.
        RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, "chat_3", AreaB.text("好的，我准时到"));
        TestServer.waitFor(() -> TestServer.texts(page).contains("好的，我准时到"));
        assertTrue(!TestServer.texts(page).contains("下午三点拜访客户"));
    }

    @Test
    public void groupIsCreatedFromPickedUsers() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        Shadows.shadowOf(home).clickMenuItem(R.id.avb);
        Intent pick = TestServer.nextStarted(home);
        MsgSelectUserActivity select = TestServer.open(pick);
        ListView list = select.findViewById(android.R.id.list);
        // The contact list loads asynchronously, and more than five rows means the seeded contacts
        // are in.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 5);
        // Confirming with nobody picked is refused with toast lb.
        Shadows.shadowOf(select).clickMenuItem(R.id.y);
        assertEquals(select.getString(R.string.lb), ShadowToast.getTextOfLatestToast());

        AreaB.click(list, MsgIMContactsUserBean.class, u -> u.getUserName().equals("王强"));
        AreaB.click(list, MsgIMContactsUserBean.class, u -> u.getUserName().equals("赵敏"));
        // With two users picked, confirming finishes the picker. Its result is then handed to home
        // by hand.
        Shadows.shadowOf(select).clickMenuItem(R.id.y);
        assertTrue(select.isFinishing());
        Shadows.shadowOf(home).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(select).getResultIntent());

        Intent chat = TestServer.nextStarted(home);
        Uri uri = chat.getData();
        JsonObject group = StubServer.store().table("imGroup").get(uri.getQueryParameter("targetId"));
        // Members are stored as ids in order: the signed-in user 2 first, then the picks 3 and 4.
        // The chat's title must equal the stored group name.
        assertEquals("[\"2\",\"3\",\"4\"]", group.get("members").toString());
        assertEquals(group.get("groupName").getAsString(), uri.getQueryParameter("title"));

        // the group's first message shows in a row under the group's name, and the row opens the group by it
        String id = uri.getQueryParameter("targetId");
        // The group message is sent only once the group is in ImCacheUtils. The row is then
        // labelled with the picked names joined by a comma, and tapping it opens the chat under
        // that title.
        TestServer.waitFor(() -> ImCacheUtils.getGroups(home).stream().anyMatch(g -> g.getGroupId().equals(id)));
        RongIMClient.receiveMessage("chat_3", Conversation.ConversationType.GROUP, id, AreaB.text("大家好"));
        View page = home.findViewById(R.id.uu);
        TestServer.waitFor(() -> TestServer.texts(page).contains("大家好"));
        assertTrue(TestServer.texts(page).contains("王强,赵敏"));
        AreaB.clickText(page, "大家好");
        assertEquals("王强,赵敏", TestServer.nextStarted(home).getData().getQueryParameter("title"));

        // a single pick opens the private chat at once
        Shadows.shadowOf(home).clickMenuItem(R.id.ava);
        Intent single = TestServer.nextStarted(home);
        MsgSelectUserActivity one = TestServer.open(single);
        ListView rows = one.findViewById(android.R.id.list);
        TestServer.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 5);
        AreaB.click(rows, MsgIMContactsUserBean.class, u -> u.getUserName().equals("王强"));
        Shadows.shadowOf(home).receiveResult(single, Activity.RESULT_OK, Shadows.shadowOf(one).getResultIntent());
        Uri privateChat = TestServer.nextStarted(home).getData();
        assertEquals("/conversation/private", privateChat.getPath());
        assertEquals("chat_3", privateChat.getQueryParameter("targetId"));
    }

    @Test
    public void remindersAreListedAndReadOnTap() throws Exception {
        // An unread reminder of type 13 for user 2 is seeded before sign-in, so the reminder list
        // finds it.
        StubServer.store().table("message").insert(AreaB.obj("toUserId", "2", "msgType", "13", "subType", "13", "fkId", "s9",
                "content", "王强评论了你的分享", "senderUserName", "王强", "createTime", "2024-07-01 10:00:00", "isRead", "0", "state", "0"));
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        Shadows.shadowOf(home).clickMenuItem(R.id.av8);
        MsgSystemRemindActivity remind = TestServer.open(TestServer.nextStarted(home));
        ListView list = remind.findViewById(R.id.bc_remind_list);
        // The list must hold exactly the one seeded reminder.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(TestServer.texts(list.getAdapter().getView(0, null, list)).contains("王强评论了你的分享"));
        // Tapping row 0 must mark it read on the server, so isRead goes from 0 to 1.
        list.performItemClick(null, 0, 0);
        TestServer.waitFor(() -> "1".equals(StubServer.store().table("message").where("fkId", "s9").get(0).get("isRead").getAsString()));
    }

    @Test
    public void chatPhotoIsShownAndItsGroupCodeJoined() throws Exception {
        StubServer.store().table("imGroup").insert(AreaB.obj("groupId", "g7", "groupName", "技术部群", "createUserId", "4"));
        // The members are set with a separate update after the insert, so the group starts with
        // user 4 only.
        StubServer.store().table("imGroup").update("g7", JsonParser.parseString("{\"members\":[\"4\"]}").getAsJsonObject());
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        File png = new File(home.getCacheDir(), "qr.png");
        // The code holds only the group id g7, in a 300 by 300 matrix that becomes one pixel per
        // module.
        BitMatrix matrix = new QRCodeWriter().encode("g7", BarcodeFormat.QR_CODE, 300, 300);
        ImageIO.write(MatrixToImage.of(matrix), "png", png);
        // The image message's localUri points at the PNG. clickMessage must report the click as
        // handled and start the photo screen.
        Message message = RongIMClient.receiveMessage("chat_4", Conversation.ConversationType.PRIVATE, "chat_2",
                new ImageMessage(("{\"localUri\":\"" + Uri.fromFile(png) + "\"}").getBytes("UTF-8")));
        assertTrue(RongIM.getInstance().clickMessage(home, null, message));

        IMPhotoActivity photo = TestServer.open(TestServer.nextStarted(home));
        ImageView view = photo.findViewById(R.id.af);
        assertTrue(view.getDrawable() != null);
        // After the long press and the confirm, toast he appears and user 2 is appended, so [4]
        // becomes [4,2].
        view.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.waitFor(() -> dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.s_confirm_positive).performClick();
        TestServer.waitFor(() -> ShadowToast.showedToast(photo.getString(R.string.he)));
        assertEquals("[\"4\",\"2\"]", StubServer.store().table("imGroup").get("g7").get("members").toString());
    }

    /** A tap on a colleague's portrait in a chat opens the colleague's details. */
    @Test
    public void portraitOpensTheColleague() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        // The portrait click must be handled. It opens ContactDetailActivity with user id 4 as
        // EXTRA.DATA, so IM id chat_4 maps to user 4.
        assertTrue(RongIM.getInstance().clickUserPortrait(home, Conversation.ConversationType.PRIVATE, "chat_4"));
        Intent detail = TestServer.nextStarted(home);
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra(EXTRA.DATA));
    }

    @Test
    public void groupSettingsListRenameAndLeave() throws Exception {
        HomeActivity home = AreaB.home("lina", "123456", "chat_2");
        View page = home.findViewById(R.id.uu);
        // A message in group g1 makes the group's row appear, labelled with the group's name.
        RongIMClient.receiveMessage("chat_1", Conversation.ConversationType.GROUP, "g1", AreaB.text("周会改到周五"));
        TestServer.waitFor(() -> TestServer.texts(page).contains("周会改到周五") && TestServer.texts(page).contains("市场部群"));
        AreaB.clickText(page, "周会改到周五");
        Intent chat = TestServer.nextStarted(home);
        assertEquals("g1", chat.getData().getQueryParameter("targetId"));

        // the group conversation's screen, as the intent's rong://…/conversation/group address resolves
        chat.setClassName(home, MsgGroupSettingActivity.class.getName());
        MsgGroupSettingActivity group = TestServer.open(chat);
        // The member names are joined with 、 in the order shown. The test also waits until the
        // stored groupPhoto is no longer empty.
        TestServer.waitFor(() -> TestServer.texts(group.getWindow().getDecorView()).contains("张伟、李娜、王强"));
        TestServer.waitFor(() -> !StubServer.store().table("imGroup").get("g1").get("groupPhoto").getAsString().isEmpty());

        group.findViewById(R.id.bc_group_rename).performClick();
        // A rename with an empty input is refused with toast b2_group_name_empty.
        assertEquals(group.getString(R.string.b2_group_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) group.findViewById(R.id.bc_group_name_input)).setText("市场部核心群");
        group.findViewById(R.id.bc_group_rename).performClick();
        TestServer.waitFor(() -> "市场部核心群".equals(StubServer.store().table("imGroup").get("g1").get("groupName").getAsString()));

        // Leaving finishes the screen with RESULT_OK and removes user 2 from the stored members,
        // which leaves [1,3].
        group.findViewById(R.id.bc_group_exit).performClick();
        TestServer.waitFor(group::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(group).getResultCode());
        assertEquals("[\"1\",\"3\"]", StubServer.store().table("imGroup").get("g1").get("members").toString());
    }

    /** A QR code's modules as a black and white picture. */
    static final class MatrixToImage {
        /**
         * Each matrix cell becomes one pixel: black where the bit is set and white where it is
         * not. The image is RGB, so ImageIO can write it as PNG.
         */
        static BufferedImage of(BitMatrix m) {
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return image;
        }
    }
}
