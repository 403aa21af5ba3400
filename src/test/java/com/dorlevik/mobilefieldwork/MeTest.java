/*
 * Drives the Me tab of a signed-in home screen through its sub-screens against the test server and
 * the StubServer store. Each test starts from meTab, clicks views, opens the next started intent
 * with TestServer.open, and checks both the screen and the rows the stub server saved. In the
 * photo test, each screen's result is passed back by hand with receiveResult, because Robolectric
 * does not deliver results between activities on its own. The last test signs out and then points
 * the app at the stub server through an address typed on the environment switch screen.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeAboutVersionActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeEnvSwitchActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeInfoActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeSalaryActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeUserPhtotActivity;
import com.dorlevik.mobilefieldwork.utils.HostConfig;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import stubserver.StubServer;
import unnamed.UserSession;

/**
 * The Me tab: my info and a new photo uploaded, about with the version check and the update
 * downloaded, sign out, and switching the server to a typed address.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Home signed in as lina, on the Me tab with her name shown. */
    static HomeActivity meTab() throws Exception {
        // Signing in goes through HomeTest.home. Checking the radio only switches the page, and
        // the profile name arrives asynchronously, so callers get the home only once that text has
        // loaded.
        HomeActivity home = HomeTest.home("lina", "123456").get();
        ((RadioGroup) home.findViewById(R.id.uv)).check(R.id.uz);
        TestServer.waitFor(() -> "李娜".equals(((TextView) home.findViewById(R.id.vg)).getText().toString()));
        return home;
    }

    /** The view under the given one whose tag is the text (a Me tab row's module code). */
    static View tagged(View view, String tag) {
        if (tag.equals(view.getTag())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tagged(((ViewGroup) view).getChildAt(i), tag);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void infoShownAndPhotoUploaded() throws Exception {
        HomeActivity home = meTab();
        home.findViewById(R.id.ve).performClick();
        Intent infoIntent = TestServer.nextStarted(home);
        MeInfoActivity info = TestServer.open(infoIntent);
        // The info screen's texts must include the seeded department, name and phone number, in
        // any order.
        assertTrue(TestServer.texts(info.getWindow().getDecorView()).containsAll(java.util.List.of("市场部", "张伟", "13800000002")));

        info.findViewById(R.id.y2).performClick();
        Intent photoIntent = TestServer.nextStarted(info);
        MeUserPhtotActivity photo = TestServer.open(photoIntent);
        photo.findViewById(R.id.a_user_photo_change).performClick();
        // Item 1 of the chooser dialog is the choice that starts a GET_CONTENT pick, as the next
        // assert checks.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = TestServer.nextStarted(photo);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(photo.getCacheDir(), "me.png");
        // A real PNG from the app's resources is copied in so the upload carries valid image
        // bytes. REPLACE_EXISTING lets a rerun overwrite an earlier copy.
        Files.copy(new File("src/main/res/drawable/a_logo.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // No picker runs under Robolectric, so the copied file's URI is handed back as the pick's
        // result.
        Shadows.shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestServer.waitFor(() -> photo.isFinishing());

        // Only after the photo screen's result reaches the info screen does the test expect both
        // the stored /uploadfile/ path and the info screen's RESULT_OK.
        Shadows.shadowOf(info).receiveResult(photoIntent, Shadows.shadowOf(photo).getResultCode(), Shadows.shadowOf(photo).getResultIntent());
        TestServer.waitFor(() -> StubServer.store().table("user").get("2").get("userPhoto").getAsString().startsWith("/uploadfile/"));
        TestServer.waitFor(() -> Shadows.shadowOf(info).getResultCode() == Activity.RESULT_OK);
        String saved = StubServer.store().table("user").get("2").get("userPhoto").getAsString();
        // The session URL only has to end with the stored path, so a host followed by that path
        // passes. The message argument prints the URL if the check fails.
        assertTrue(UserSession.getInstance(info).getImageUrl(), UserSession.getInstance(info).getImageUrl().endsWith(saved));
        // the IM contacts show the new photo too
        assertEquals(UserSession.getInstance(info).getImageUrl(), ImCacheUtils.getContacts(info).stream()
                .filter(u -> "2".equals(u.getUserId())).findFirst().get().getUserPhoto());
    }

    @Test
    public void aboutChecksVersionAndDownloadsUpdate() throws Exception {
        HomeActivity home = meTab();
        // Me tab rows are found through their module tag with tagged, not by id.
        tagged(home.findViewById(R.id.vj), "person_about").performClick();
        MeAboutVersionActivity about = TestServer.open(TestServer.nextStarted(home));
        // the notes of the version installed (the manifest's 1.0)
        TestServer.waitFor(() -> ((TextView) about.findViewById(R.id.xn)).getText().toString().startsWith("首个版本"));
        assertEquals("1.0", ((TextView) about.findViewById(R.id.xi)).getText().toString());

        about.findViewById(R.id.xl).performClick();
        // A one-element array lets the lambda hand out the dialog it finds. Only a showing dialog
        // that contains xp counts, which tells it apart from other dialogs already shown.
        Dialog[] update = new Dialog[1];
        TestServer.waitFor(() -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.xp) != null).findFirst().orElse(null)) != null);
        assertTrue(((TextView) update[0].findViewById(R.id.xp)).getText().toString().contains("新增排班与现场管理"));
        // Once the check has run, xl's text equals string jc.
        assertEquals(about.getString(R.string.jc), ((TextView) about.findViewById(R.id.xl)).getText().toString());
        // the newest version the server offers
        assertEquals("Version: 1.1", ((TextView) about.findViewById(R.id.xk)).getText().toString());
        update[0].findViewById(R.id.xr).performClick();
        Intent install = TestServer.nextStarted(about);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A non-empty file at the VIEW intent's path shows that the update was downloaded before
        // it was offered for install.
        assertTrue(new File(install.getData().getPath()).length() > 0);
    }

    @Test
    public void salaryAndBenefitsOpenTheirPages() throws Exception {
        HomeActivity home = meTab();
        tagged(home.findViewById(R.id.vj), "salary_welfare_ios").performClick();
        MeSalaryActivity salary = TestServer.open(TestServer.nextStarted(home));
        // Each entry is a page under SERVER_URL's staffInfo path that one button must load. The
        // salary link carries staffId, staffName, an empty userPhoto, job and an empty dept as
        // query parameters.
        Map<Integer, String> pages = Map.of(
                R.id.a_me_salary, "salary.html?staffId=S002&staffName=李娜&userPhoto=&job=市场经理&dept=",
                R.id.a_me_social_insurance, "shebao.html?staffId=S002",
                R.id.a_me_housing_fund, "accumulationFund.html?staffId=S002");
        for (Map.Entry<Integer, String> page : pages.entrySet()) {
            salary.findViewById(page.getKey()).performClick();
            // Each click starts its own web activity, and that activity is opened and checked
            // before the next click.
            WqbH5WebViewActivity web = TestServer.open(TestServer.nextStarted(salary));
            assertEquals(ServerConfig.SERVER_URL + "/ExampleSuite/H5App/staffInfo/" + page.getValue(),
                    Shadows.shadowOf((WebView) web.findViewById(R.id.a5r)).getLastLoadedUrl());
        }
    }

    @Test
    public void signOutThenSwitchServerToATypedAddress() throws Exception {
        HomeActivity home = meTab();
        home.findViewById(R.id.vk).performClick();
        // Signing out must start LoginActivity, finish home and clear the session's user id.
        assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(UserSession.getInstance(home).getUserId());

        // A new login screen is opened so that xe can reach the environment switch.
        LoginActivity login = TestServer.open(new Intent(home, LoginActivity.class));
        login.findViewById(R.id.xe).performClick();
        MeEnvSwitchActivity env = TestServer.open(TestServer.nextStarted(login));
        ((EditText) env.findViewById(R.id.y0)).setText("127.0.0.1:" + StubServer.port());
        env.findViewById(R.id.y1).performClick();
        assertEquals("http://127.0.0.1:" + StubServer.port(), HostConfig.getDebugHost(env));
        assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(env).getComponent().getClassName());
    }
}
