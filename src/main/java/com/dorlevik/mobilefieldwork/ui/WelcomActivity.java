/*
 * Full-screen splash screen that shows a cached start-up ad, then sends the user to the guide, the
 * login screen or home. onCreate arms a 10-second fallback timer and loads the first active ad on
 * a background task. When that task returns, it arms a second timer for the ad's duration, or 2
 * seconds by default. All timers, the skip button and the ad tap share the launchNext flag, so
 * whichever acts first moves on and any later one does nothing. For returning users, logoutAndExit
 * chooses the next screen from the stored user id and login time.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.login.ui.BaseLoginActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADCache;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADDetailActivity;
import com.dorlevik.mobilefieldwork.ui.splash.bean.SplashADBean;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.GuideHelper;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskRunner;
import com.dorlevik.rssdk.module.asynctask.SimpleAsyncTask;

import java.util.List;

import android.animation.ObjectAnimator;
import unnamed.RsLogger;
import unnamed.ViewFinder;

public class WelcomActivity extends BaseLoginActivity implements View.OnClickListener {
    private FrameLayout splashLayout = null;
    private ImageView splashImage = null;
    private TextView skipView = null;

    /**
     * Set on the background thread in loadSplashAd and read later by onPostExecute and onClick;
     * stays null when no active ad is cached.
     */
    private SplashADBean splashAd = null;// 开始屏广告

    /**
     * Read once in onCreate; when true, the timer opens the guide instead of running the login
     * checks.
     */
    private boolean isFirstLaunch = false;
    /**
     * Guard shared by every pending timer and the ad tap: once true, any later timer run does
     * nothing, so the next screen opens only once.
     */
    private boolean launchNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because Android only accepts window
        // feature requests before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.a5);

        splashLayout = (FrameLayout) ViewFinder.findView(this, R.id.g5);
        skipView = (TextView) ViewFinder.findViewOnClick(this, R.id.g9, this);
        splashImage = (ImageView) ViewFinder.findViewOnClick(this, R.id.g6, this);

        // 用于判断是否是第一次启动，不是第一次启动是没有向导的
        isFirstLaunch = GuideHelper.isFirstLaunch(this);

        // When the helper reports that the head-portrait cache needs updating, the image loader's
        // memory cache is cleared.
        if (GuideHelper.updateHeadPortraitCache(this)) {
            RsLogger.debug("cleanHeadPortraitCache.");
            ImageLoaderHelper.getInstance(this).clearMemoryCache();
        }

        // The 10-second fallback; normally an earlier timer sets launchNext first, and this one
        // then does nothing when it fires.
        launchNextDelayed(10000);
        loadSplashAd();
    }

    /**
     * 延迟启动下一个页面
     *
     * @param mills
     */
    private void launchNextDelayed(final int mills) {
        // Each call posts its own runnable and none is ever removed, so the launchNext check below
        // is what stops repeat launches.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                RsLogger.debug("mIsLaunchNext = " + launchNext);
                if (!launchNext) {
                    launchNext = true;// 这是用来防止点击了某个按钮已经进入下去后，定时还没有被消除继续运行到这里再次启动下一页的情况
                    // A first launch goes to the guide and closes the splash; otherwise
                    // logoutAndExit picks the login screen or home.
                    if (isFirstLaunch) {
                        Navigator.startGuide(context, true);
                        finish();
                    } else {
                        logoutAndExit();
                    }
                }
            }
        }, mills);
    }

    private void fadeIn(View v) {
        // The keyframes 0, 1, 1 are spread evenly over 1300 ms, so the view is fully opaque by 650
        // ms and stays that way.
        ObjectAnimator fadeAni = ObjectAnimator.ofFloat(v, "alpha", new float[]{0f, 1f, 1f});
        fadeAni.setDuration(1300);
        fadeAni.start();
    }

    private void loadSplashAd() {
        AsyncTaskRunner.execute(new SimpleAsyncTask<Void, Void, SplashADBean>() {

            @Override
            public SplashADBean doInBackground(Void... params) {
                // Takes the first entry of the active ad list for the argument "1"; a null or
                // empty list leaves splashAd null.
                List<SplashADBean> splashAdList = SplashADCache.getActiveSplashAds(WelcomActivity.this, "1");
                if (splashAdList != null && splashAdList.size() > 0) {
                    splashAd = splashAdList.get(0);
                }
                return splashAd;
            }

            @Override
            protected void onPostExecute(SplashADBean result) {
                // This delay is used when there is no ad, when the image fails to decode, or when
                // the duration does not parse.
                int defaultShowTimeInSecond = 2;

                int targetWidth = splashLayout.getWidth();
                int targetHeight = splashLayout.getHeight();
                RsLogger.debug("mSplashLayout width = " + targetWidth + ", height = " + targetHeight);

                if (splashAd != null && !TextUtils.isEmpty(splashAd.getFilePath())) {
                    // Before layout the frame can measure 0 wide or high; then the file is decoded
                    // at full size, otherwise it is down-sampled to the frame's size.
                    Bitmap bitmap = targetWidth == 0 || targetHeight == 0 ? BitmapFactory.decodeFile(splashAd.getFilePath()) : BitmapUtils.decodeSampledBitmap(splashAd.getFilePath(), targetWidth, targetHeight);
                    if (bitmap != null) {
                        splashImage.setVisibility(View.VISIBLE);
                        skipView.setVisibility(View.VISIBLE);
                        splashImage.setImageBitmap(bitmap);
                        fadeIn(splashLayout);
                        try {
                            // The duration is in seconds: "5" gives a 5000 ms delay below, while a
                            // value that fails to parse is ignored and 2 stays.
                            defaultShowTimeInSecond = Integer.valueOf(splashAd.getDuration());
                        } catch (Exception e) {
                        }

                    }
                }
                // Whichever fires first, this timer or the 10-second one, opens the next screen;
                // launchNext stops the other.
                launchNextDelayed(defaultShowTimeInSecond * 1000);
            }

            @Override
            protected void onCancelled() {
                // On cancellation no ad is shown, and the next screen follows after 2 seconds.
                launchNextDelayed(2000);
            }

        });
    }

    private void goToLogin() {
        // A negative request code means no result comes back, so this acts as a plain start before
        // the splash closes.
        startActivityForResult(new Intent(WelcomActivity.this, LoginActivity.class), -1);
        finish();
    }

    /**
     * No stored user id leads to the login screen; a login recorded today goes straight to home;
     * an older login is handed to startLogin from the base class.
     */
    protected void logoutAndExit() {
        if (TextUtils.isEmpty(dataManager.getUserId())) {
            goToLogin();
        } else if (DateUtils.isSameDay(dataManager.getLoginTime())) {
            Navigator.startHome(context);
            finish();
        } else {
            startLogin();
        }
    }

    /**
     * Overridden to do nothing; routing from this screen is left to logoutAndExit.
     */
    @Override
    protected void redirectToLoginIfNeeded() {
        // do nothing.
    }

    /**
     * Supplies the stored password to the base class; getUserCode below returns the stored user id
     * as the user code.
     */
    @Override
    public String getPassword() {
        return dataManager.getPassword();
    }

    @Override
    public String getUserCode() {
        return dataManager.getUserId();
    }

    /**
     * A failed user read falls back to the login screen.
     */
    @Override
    protected void onUserReadFailed() {
        goToLogin();
    }

    @Override
    public void onClick(View v) {
        // Skip goes through the same guarded timer with a 100 ms delay, so no later timer can
        // launch a second time. An image tap with no ad, or with an empty char1, is ignored.
        if (v.getId() == R.id.g9) {
            launchNextDelayed(100);
        } else if (v.getId() == R.id.g6) {
            // 进入广告处理页面
            if (splashAd != null && !TextUtils.isEmpty(splashAd.getChar1())) {
                // Set before leaving so that pending timers do not also open the guide, login or
                // home.
                launchNext = true;
                Intent intent = new Intent(this, SplashADDetailActivity.class);
                intent.putExtra(EXTRA.DATA, splashAd.getChar1());
                startActivity(intent);
                finish();
            }
        }
    }
}
