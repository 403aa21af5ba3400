package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Affairs: the inbox and outbox, an affair's detail and replies, adding one.
 */
@RunWith(RobolectricTestRunner.class)
public class AffairTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @Test
    public void inboxListsAffairs() throws Exception {
        Activity home = AreaC.home("lina", "123456");
        Activity inbox = AreaC.tile(home, "affair_ios");
        TestServer.waitFor(() -> false);
    }
}
