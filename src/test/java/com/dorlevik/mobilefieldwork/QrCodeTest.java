/*
 * Exercises QR codes with Robolectric's native graphics mode, so bitmaps are really drawn and
 * decoded. One test has the Me tab's invite screen draw and save its code, then reads the saved
 * file back through CaptureActivity. The other generates a code for group "g1" and opens the
 * scanner from the home toolbar. It hands the scan result back to home and confirms the join
 * dialog. Both tests rely on scan, which stands in for the user choosing a picture from the album
 * inside the scanner.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeInviteActivity;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.qrcode.CaptureActivity;
import com.dorlevik.qrcode.utils.QRCodeUtils;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;
import unnamed.StorageUtils;

/**
 * QR codes, drawn for real: the invite code of the Me tab, saved and read back; a group's code
 * scanned from home, and the group joined.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * The scanner opened by the intent, handed the picture at the path from the album as the user
     * picks it; returns the scanner once it has read the code.
     */
    static CaptureActivity scan(Intent intent, File picture) throws Exception {
        // The scanner is started from the given intent, so callers decide who receives its result.
        CaptureActivity capture = TestServer.open(intent);
        // button1 is the scanner's album button, which starts the system picker.
        capture.findViewById(android.R.id.button1).performClick();
        // The picker intent is needed so the result below is matched to the request the scanner
        // made.
        Intent pick = TestServer.nextStarted(capture);
        // The picked picture is returned as a file Uri with RESULT_OK, as a gallery app would
        // return it.
        Shadows.shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The scanner finishes once it has decoded the picture and set its result, so finishing
        // marks the end of the scan.
        TestServer.waitFor(() -> capture.isFinishing());
        return capture;
    }

    @Test
    public void inviteCodeSavedAndReadBack() throws Exception {
        HomeActivity home = MeTest.meTab();
        // The invite entry is the view tagged "invite_ios" inside R.id.vj, found through
        // MeTest.tagged.
        MeTest.tagged(home.findViewById(R.id.vj), "invite_ios").performClick();
        MeInviteActivity invite = TestServer.open(TestServer.nextStarted(home));
        // The QR bitmap is set after the screen opens, so the test waits until the image has a
        // drawable.
        TestServer.waitFor(() -> ((ImageView) invite.findViewById(R.id.yd)).getDrawable() != null);
        // R.id.ye saves the code to StorageUtils.getSaveDir.
        invite.findViewById(R.id.ye).performClick();
        File[] saved = StorageUtils.getSaveDir(invite).listFiles();
        // Exactly one saved file is expected, so the save directory must hold nothing else at this
        // point.
        assertEquals(1, saved.length);
        // The confirmation toast is R.string.ky formatted with the saved file's absolute path.
        assertEquals(invite.getString(R.string.ky, saved[0].getAbsoluteFile()), ShadowToast.getTextOfLatestToast());
        CaptureActivity capture = scan(new Intent(invite, CaptureActivity.class), saved[0]);
        // The scanner returns the decoded text in the "result" extra, which must equal the
        // registration page under SERVER_URL.
        assertEquals(ServerConfig.SERVER_URL + "/DorlevikPlatform/H5App/register/index.html",
                Shadows.shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void groupCodeScannedFromHomeJoinsTheGroup() throws Exception {
        // The home screen is opened after zhaomin signs in.
        HomeActivity home = HomeTest.home("zhaomin", "abc123").get();
        Toolbar bar = home.findViewById(R.id.bj);
        // The scan item R.id.avc is added to the toolbar menu after the screen is up, so the test
        // waits for it before selecting it.
        TestServer.waitFor(() -> bar.getMenu().findItem(R.id.avc) != null);
        home.onOptionsItemSelected(bar.getMenu().findItem(R.id.avc));
        Intent scanIntent = TestServer.nextStarted(home);
        File picture = new File(home.getCacheDir(), "group.png");
        // The code encodes "g1", the key of the imGroup row checked below; it is 300 by 300, black
        // on white, saved at quality 100.
        BitmapUtils.saveBitmap(picture.getPath(), QRCodeUtils.createQrBitmap("g1", 300, 300, Color.BLACK, Color.WHITE), 100);
        CaptureActivity capture = scan(scanIntent, picture);

        // Home receives the scanner's own result code and intent, as if the scan had returned to
        // it.
        Shadows.shadowOf(home).receiveResult(scanIntent, Shadows.shadowOf(capture).getResultCode(), Shadows.shadowOf(capture).getResultIntent());
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.s_confirm_positive).performClick();
        // Joining is confirmed in the server's data: group g1's members array must come to contain
        // "4", the user id the test expects for zhaomin.
        TestServer.waitFor(() -> StubServer.store().table("imGroup").get("g1").getAsJsonArray("members").contains(new JsonPrimitive("4")));
        // After joining, the action bar title becomes R.string.he.
        TestServer.waitFor(() -> home.getString(R.string.he).equals(String.valueOf(home.getSupportActionBar().getTitle())));
    }
}
