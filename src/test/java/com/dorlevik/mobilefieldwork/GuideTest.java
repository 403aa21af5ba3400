/*
 * Drives the first-run guide from the welcome screen: TestServer.start runs before the test, the
 * welcome screen's started intent is opened as the guide, and the test then moves the pager
 * directly and through back presses. At each step it checks the pager position and the visibility
 * of two views that swap on the last page. The last page's button click is read back through the
 * next started intent.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorlevik.mobilefieldwork.ui.WelcomActivity;
import com.dorlevik.mobilefieldwork.ui.guide.GuideActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The guide of the first run: four pages with an indicator, back steps a page, the last page's
 * button leads on to login.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void pagesLeadToLogin() throws Exception {
        // setup() takes the welcome screen through create, start and resume, so any intent it
        // starts while coming up is recorded for nextStarted.
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class).setup().get();
        Intent next = TestServer.nextStarted(welcome);
        GuideActivity guide = TestServer.open(next);
        ViewPager pager = guide.findViewById(R.id.qs);
        View button = guide.findViewById(R.id.qu);
        // Four pages means indexes 0 to 3; on page 0 the qv view shows and the button is hidden.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.qv).getVisibility());
        assertEquals(View.GONE, button.getVisibility());

        // Index 3 is the last page, where the two views trade visibility.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.qv).getVisibility());
        // On the last page back moves the pager to index 2 instead of leaving, and the button
        // hides again.
        guide.onBackPressed();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, button.getVisibility());

        // Returns to the last page first, since the button is gone on index 2.
        pager.setCurrentItem(3);
        button.performClick();
        assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(guide).getComponent().getClassName());
        assertEquals(true, guide.isFinishing());
    }
}
