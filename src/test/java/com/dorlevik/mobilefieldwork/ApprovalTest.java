/*
 * Robolectric tests of document approvals, run against the StubServer store. docu seeds a pending
 * document with one auditor, and pick drives the organisation tree picker and hands its result
 * back. tab reads a box's texts, whether they come from its own views or from the list's adapter.
 * The tests check the four boxes, the detail with its attachments, approving and rejecting with a
 * comment and picture, and a new document. Each test checks both the screens and the rows the
 * store saved.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.net.Uri;
import android.os.Looper;

import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalAddActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/**
 * Document approvals: the four boxes, a document's detail and its approval or rejection, a new one.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that the server answers the app's requests.
        TestServer.start();
    }

    /** A document from the user waiting for the auditor, copied to the users, as the server keeps one. */
    static String docu(String from, String auditor, String copyTo, String title) {
        // isDone 0 marks the document as pending. curAuditUserId is the auditor whose turn it is,
        // and toUserId holds the users copied in. The id is read from the docuId key of the
        // inserted row.
        JsonObject d = new JsonObject();
        d.addProperty("title", title);
        d.addProperty("content", "请审批 " + title);
        d.addProperty("fromUserId", from);
        d.addProperty("toUserId", copyTo);
        d.addProperty("curAuditUserId", auditor);
        d.addProperty("isDone", "0");
        d.addProperty("auditType", "1");
        d.addProperty("inputDate", "2024-07-01 09:00:00");
        JsonArray auditors = new JsonArray();
        auditors.add(auditor);
        d.add("auditors", auditors);
        JsonArray readBy = new JsonArray();
        readBy.add(from);
        d.add("readBy", readBy);
        return StubServer.store().table("docu").insert(d).get("docuId").getAsString();
    }

    /** Ticks the names in the organisation tree that the view opens, and hands the pick back. */
    static void pick(Activity form, int viewId, int requestCode, String... names) throws Exception {
        // CrmSteps.click returns the picker that the view opens. The wait for the first name makes
        // sure the tree has loaded before any tap.
        OrgUserTreeActivity picker = CrmSteps.click(form, viewId);
        TestServer.waitFor(() -> TestServer.texts(picker.getWindow().getDecorView()).contains(names[0]));
        for (String name : names) {
            AreaB.clickText(picker.getWindow().getDecorView(), name);
            // The list rebinds its rows before the next tap, as between two taps on a phone.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // The avo menu item confirms the pick. finishInto then delivers the picker's result to the
        // form under the given request code.
        Shadows.shadowOf(picker).clickMenuItem(R.id.avo);
        CrmSteps.finishInto(picker, form, requestCode);
    }

    static List<String> tab(FragmentActivity list, int index) {
        // AreaC.tab waits until the fragment has a view.
        Fragment tab = AreaC.tab(list, index);
        List<String> texts = TestServer.texts(tab.getView());
        // The no-data text lives in the tab's own views, but the rows are read from the adapter.
        // Adding both lets one contains check cover either case.
        texts.addAll(AreaC.rowTexts(tab.getView()));
        return texts;
    }

    @Test
    public void boxesListSentPendingApprovedAndCopiedDocuments() throws Exception {
        // One document is pending with auditor 1. The other is marked approved by setting isDone
        // to 1, so it should show in the approved box and not the pending one.
        docu("2", "1", "4", "采购申请");
        String done = docu("3", "1", "", "报销申请");
        JsonObject approved = new JsonObject();
        approved.addProperty("isDone", "1");
        StubServer.store().table("docu").update(done, approved);

        FragmentActivity list = TestServer.tile(TestServer.home("admin", "123456"), "document_ios");
        TestServer.waitFor(() -> tab(list, 1).contains("采购申请"));
        // The pending box labels its row with the Pending status text.
        assertTrue(tab(list, 1).contains("Pending"));
        assertFalse(tab(list, 1).contains("报销申请"));
        TestServer.waitFor(() -> tab(list, 0).contains(list.getString(R.string.bc_no_data)));
        ((ViewPager) list.findViewById(R.id.i3)).setCurrentItem(2);
        TestServer.waitFor(() -> tab(list, 2).contains("报销申请"));
        assertTrue(tab(list, 2).contains("Approved"));
    }

    @Test
    public void auditorApprovesOrRejectsWithAComment() throws Exception {
        String id = docu("2", "1", "", "采购申请");
        JsonObject files = new JsonObject();
        files.addProperty("docpath", "/DorlevikPlatform/upload/notice_n1.pdf");
        files.addProperty("docpathname", "报价单.pdf");
        StubServer.store().table("docu").update(id, files);
        String other = docu("3", "1", "", "出差借款");

        FragmentActivity list = TestServer.tile(TestServer.home("admin", "123456"), "document_ios");
        Fragment pending = AreaC.tab(list, 1);
        // Both seeded documents wait on auditor 1 in the pending box.
        TestServer.waitFor(() -> AreaC.rows(pending.getView()) == 2);
        // Newest first: the first document is the second row.
        AreaC.clickRow(pending.getView(), 1);
        ApprovalDetailActivity detail = TestServer.open(Shadows.shadowOf(list).getNextStartedActivity());
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("报价单.pdf"));

        AreaC.findText(detail.findViewById(R.id.u_), "报价单.pdf").performClick();
        // A tap on the attachment downloads it. The wait counts log rows, and the row records type
        // approval.
        TestServer.waitFor(() -> StubServer.store().table("downloadLog").size() == 1);
        assertEquals("approval", StubServer.store().table("downloadLog").list(x -> true).get(0).get("type").getAsString());

        Shadows.shadowOf(detail).clickMenuItem(R.id.x);
        Intent replyIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        // The menu action can start more than one activity. Intents are skipped until the approval
        // reply screen is found.
        while (!ApprovalActivity.class.getName().equals(replyIntent.getComponent().getClassName())) {
            replyIntent = Shadows.shadowOf(detail).getNextStartedActivity();
        }
        ApprovalActivity reply = TestServer.open(replyIntent);
        Shadows.shadowOf(reply).clickMenuItem(R.id.y);
        // Saving with empty content is refused with the m9 toast.
        assertEquals(reply.getString(R.string.m9), ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.bc_approval_content)).setText("同意采购");
        String attached = AreaC.attachPicture(reply, R.id.c2_approval_attach);
        Shadows.shadowOf(reply).clickMenuItem(R.id.y);
        TestServer.waitFor(reply::isFinishing);
        // Approving moves isDone from 0 to 1. The audit row keeps the comment, the shown file name
        // and a path to a non-empty upload.
        assertEquals("1", StubServer.store().table("docu").get(id).get("isDone").getAsString());
        JsonObject audit = StubServer.store().table("docuAudi").find("docuId", id);
        assertEquals("同意采购", audit.get("replyContent").getAsString());
        assertEquals(attached, audit.get("filenames").getAsString());
        assertTrue(StubServer.store().file(Uri.parse(audit.get("DocAuditFile").getAsString()).getPath()).length > 0);
        // RESULT_OK makes the detail reload, and it then lists the reply's attached file name.
        Shadows.shadowOf(detail).receiveResult(replyIntent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains(attached));

        // The other document's detail is opened directly, with its id in extra_data and 1 in
        // extra_data1.
        Intent rejectIntent = new Intent(detail, ApprovalDetailActivity.class).putExtra("extra_data", other).putExtra("extra_data1", 1);
        ApprovalDetailActivity otherDetail = TestServer.open(rejectIntent);
        TestServer.waitFor(() -> TestServer.texts(otherDetail.getWindow().getDecorView()).contains("出差借款"));
        Shadows.shadowOf(otherDetail).clickMenuItem(R.id.x);
        ApprovalActivity rejecting = TestServer.open(Shadows.shadowOf(otherDetail).getNextStartedActivity());
        ((EditText) rejecting.findViewById(R.id.bc_approval_content)).setText("预算不足");
        ((CheckBox) rejecting.findViewById(R.id.c2_approval_reject)).setChecked(true);
        Shadows.shadowOf(rejecting).clickMenuItem(R.id.y);
        TestServer.waitFor(rejecting::isFinishing);
        // With the reject box ticked, the save sets isDone to 2 instead of 1.
        assertEquals("2", StubServer.store().table("docu").get(other).get("isDone").getAsString());
    }

    @Test
    public void attachmentsWithoutNamesGetTheDefaultLabel() throws Exception {
        String id = docu("2", "1", "", "采购申请");
        JsonObject files = new JsonObject();
        // The document's file path has no docpathname, so the detail has no name to show for it.
        files.addProperty("docpath", "/DorlevikPlatform/upload/notice_n1.pdf");
        StubServer.store().table("docu").update(id, files);
        // a reply that carries two files but names only the first
        JsonObject reply = new JsonObject();
        reply.addProperty("docuId", id);
        reply.addProperty("replyUserId", "3");
        reply.addProperty("replyUserName", "王强");
        reply.addProperty("replyContent", "见附件");
        reply.addProperty("replyDate", "2024-07-01 10:00:00");
        reply.addProperty("DocAuditFile", "/DorlevikPlatform/upload/a.pdf,/DorlevikPlatform/upload/b.pdf");
        reply.addProperty("filenames", "报价单.pdf");
        StubServer.store().table("docuAudi").insert(reply);

        Activity home = TestServer.home("admin", "123456");
        ApprovalDetailActivity detail = TestServer.open(new Intent(home, ApprovalDetailActivity.class)
                .putExtra("extra_data", id).putExtra("extra_data1", 1));
        TestServer.waitFor(() -> TestServer.texts(detail.getWindow().getDecorView()).contains("见附件"));
        String label = detail.getString(R.string.g1);
        // The document's only attachment is shown under the g1 label.
        assertEquals(Arrays.asList(label), TestServer.texts(detail.findViewById(R.id.u_)));
        List<String> replies = TestServer.texts(detail.findViewById(R.id.ub));
        // The reply has two files but one name. The first file shows that name and the second
        // falls back to the g1 label.
        assertTrue(replies.contains("报价单.pdf"));
        assertTrue(replies.contains(label));
    }

    @Test
    public void newDocumentGoesToTheChosenApproverAndNeedsATitle() throws Exception {
        FragmentActivity list = TestServer.tile(TestServer.home("lina", "123456"), "document_ios");
        // The r menu item starts the add screen. Its intent is kept so its result can be handed
        // back to the list later.
        Shadows.shadowOf(list).clickMenuItem(R.id.r);
        Intent addIntent = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ApprovalAddActivity.class.getName(), addIntent.getComponent().getClassName());
        ApprovalAddActivity add = TestServer.open(addIntent);
        Shadows.shadowOf(add).clickMenuItem(R.id.y);
        // Saving with no title is refused with the bc_title_empty toast.
        assertEquals(add.getString(R.string.bc_title_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.bc_approval_title)).setText("采购笔记本电脑");
        ((EditText) add.findViewById(R.id.bc_approval_content)).setText("市场部新增两台");
        // The approver's picker keeps the last one ticked; the copy picker keeps each one ticked.
        pick(add, R.id.bc_approval_user, 4099, "王强", "张伟");
        pick(add, R.id.bc_approval_copy, 4100, "王强", "李娜");
        String attached = AreaC.attachPicture(add, R.id.c2_approval_attach);
        Shadows.shadowOf(add).clickMenuItem(R.id.y);
        TestServer.waitFor(add::isFinishing);
        JsonObject stored = StubServer.store().table("docu").find("title", "采购笔记本电脑");
        // The approver is the last one ticked, user 1. The copies keep both ticks in tick order,
        // so toUserId is 3,2.
        assertEquals("1", stored.get("curAuditUserId").getAsString());
        assertEquals("3,2", stored.get("toUserId").getAsString());
        assertEquals("0", stored.get("isDone").getAsString());
        assertEquals(attached, stored.get("docpathname").getAsString());
        // The shown file name is saved as docpathname, and docpath points at a non-empty upload.
        assertTrue(StubServer.store().file(Uri.parse(stored.get("docpath").getAsString()).getPath()).length > 0);

        // RESULT_OK makes the list reload. The new document then appears in the first box, the one
        // for documents sent.
        Shadows.shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> tab(list, 0).contains("采购笔记本电脑"));
    }
}
