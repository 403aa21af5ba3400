/*
 * Runs a four-page swipeable intro. onCreate reads whether to continue to login, wires the skip
 * button, then builds a ViewPager with GuidePagerAdapter, ParallaxPageTransformer and a circle
 * indicator. A page-change listener shows the button only on the last page and the indicator on
 * the others. Back steps one page left until the first page. finishGuide opens login only when the
 * launch flag asks for it, and then closes the screen.
 */
package com.dorlevik.mobilefieldwork.ui.guide;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.viewpagerindicator.CirclePageIndicator;

/**
 * 类描述：应用引导页
 */
public class GuideActivity extends BaseActivity {
    private ViewPager viewPager;
    private Button skipButton;
    private CirclePageIndicator pageIndicator;

    private PagerAdapter pagerAdapter;
    private boolean goOnToLogin;

    /**
     * The empty override replaces BaseActivity's redirectToLoginIfNeeded, so this screen performs
     * no redirect step.
     */
    @Override
    protected void redirectToLoginIfNeeded() {
    }

    /**
     * Back moves one page left; only on page 0 does the default back handling run and close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so the layout is drawn under a translucent status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.cu);

        // getExtras() must return non-null here, or this line throws. When extras exist but lack
        // the key, getBoolean gives false, and finishing will not open login.
        goOnToLogin = getIntent().getExtras().getBoolean(EXTRA.GUIDE_GO_ON_TO_LOGIN);

        // updateIndicator hides this button on pages 0 to 2, so it can only be tapped on the last
        // page.
        skipButton = (Button) findViewById(R.id.qu);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishGuide();
            }
        });

        initViewPager();
    }

    /**
     * 更新指示器状态
     *
     * @param pageIndex 当前索引
     */
    private void updateIndicator(int pageIndex) {
        // 如果是最后一页,则显示按钮,并隐藏指示器
        if (pageIndex == 3) {
            pageIndicator.setVisibility(View.GONE);
            skipButton.setVisibility(View.VISIBLE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            skipButton.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.qs);
        // The page count 4 must agree with the last index 3 in updateIndicator and with the cases
        // in GuidePagerAdapter.getItem.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager(), 4);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ParallaxPageTransformer());

        pageIndicator = (CirclePageIndicator) findViewById(R.id.qv);
        pageIndicator.setViewPager(viewPager);

        // Run once by hand for page 0, because the listener added below only reacts to later page
        // changes.
        updateIndicator(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void finishGuide() {
        // Only the first-run guide (opened by WelcomActivity) goes on to the login screen; the
        // guide opened from settings does not. In both cases this activity closes.
        if (goOnToLogin) {
            Navigator.startLogin(this);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the anonymous listener, which holds a reference to this activity, from the
        // pager.
        super.onDestroy();
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
    }
}
