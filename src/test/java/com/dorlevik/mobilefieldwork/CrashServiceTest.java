/*
 * Robolectric tests of the work the home screen starts in the background: each signs in through
 * HomeTest after TestServer starts. The `started` helper drains the services the home queued, so
 * each can be run by hand with the intent the home sent. The intents are then checked through the
 * update dialog, the splash ad cache and welcome screen, and the crash log file. The crash test
 * swaps the process-wide default exception handler, so it restores the previous one whatever the
 * outcome.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.module.crash.CrashHandler;
import com.dorlevik.mobilefieldwork.service.VersionUpdateService;
import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADCache;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADDetailActivity;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADService;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import unnamed.StorageUtils;

/**
 * What home starts in the background: the splash ad fetched and shown on the next start (tapped,
 * it opens its page), the version check offering the update, and the crash log.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashServiceTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /** Runs the services home started, once each, keyed by class name. */
    static Map<String, Intent> started(Application app) {
        // Keyed by component class name, so if one service was queued twice only its last intent
        // is kept.
        Map<String, Intent> out = new HashMap<>();
        Intent next;
        // Each call pops one queued intent, so the loop ends once the queue is empty and a second
        // call to this helper returns an empty map.
        while ((next = Shadows.shadowOf(app).getNextStartedService()) != null) {
            out.put(next.getComponent().getClassName(), next);
        }
        return out;
    }

    @Test
    public void splashAdAndVersionUpdateFromHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = HomeTest.home("lina", "123456").get();
        Map<String, Intent> services = started(app);

        // Robolectric does not run started services by itself: the service is built with the
        // home's own intent, then created and given one start command (flags 0, start id 1).
        Robolectric.buildService(VersionUpdateService.class, services.get(VersionUpdateService.class.getName())).create().startCommand(0, 1);
        // One-element array so the polling lambda can hand the found dialog out to the assertion
        // below.
        Dialog[] update = new Dialog[1];
        // Polls until a showing dialog holds the R.id.xp view, so the check below reads the update
        // dialog and not an earlier one.
        TestServer.waitFor(() -> (update[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.xp) != null).findFirst().orElse(null)) != null);
        assertTrue(((TextView) update[0].findViewById(R.id.xp)).getText().toString().contains("1.1"));

        Robolectric.buildService(SplashADService.class, services.get(SplashADService.class.getName())).create().startCommand(0, 1);
        // The ad counts as ready only when the cache holds exactly one active ad for "1" whose
        // downloaded file exists with a non-zero length, so the welcome screen built next can show
        // it.
        TestServer.waitFor(() -> {
            java.util.List<com.dorlevik.mobilefieldwork.ui.splash.bean.SplashADBean> ads = SplashADCache.getActiveSplashAds(app, "1");
            return ads != null && ads.size() == 1 && ads.get(0).getFilePath() != null && new File(ads.get(0).getFilePath()).length() > 0;
        });
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        // The welcome screen is built only after the cache is filled; the tap is made once g6
        // turns visible.
        TestServer.waitFor(() -> welcome.findViewById(R.id.g6).getVisibility() == View.VISIBLE);
        welcome.findViewById(R.id.g6).performClick();
        Intent detail = TestServer.nextStarted(welcome);
        assertEquals(SplashADDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("server.example/ServicePlatform/H5App/ad/1.html", detail.getStringExtra(EXTRA.DATA));
    }

    @Test
    public void homeKeepsACrashLog() throws Exception {
        // The handler is saved first because home replaces the process-wide default; the finally
        // block puts it back so later tests do not run with a CrashHandler installed.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            HomeTest.home("lina", "123456");
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
            // Storage is reported mounted before any exception is handled, since the log is read
            // back from the app's crash directory.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
            // A null exception is refused with false; together with the single-file check below
            // this also shows the null call wrote no log.
            assertEquals(false, handler.handleException(null));
            assertTrue(handler.handleException(new IllegalStateException("boom", new RuntimeException("cause"))));
            File[] logs = StorageUtils.getDirectory(RuntimeEnvironment.getApplication(), "crash").listFiles();
            assertEquals(1, logs.length);
            String log = new String(Files.readAllBytes(logs[0].toPath()), "UTF-8");
            // The one log carries the app's version code as well as the top message and its
            // cause's message.
            assertTrue(log.contains("versionCode=") && log.contains("boom") && log.contains("cause"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
