package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import unnamed.ContactDetailPresenter;
import unnamed.ContactDetailView;

/**
 * The request path (RequestHelper, SharedHttpClient, Volley) to the server stand-in: a reply with
 * state "1", a reply with another state and a refused connection each reach their handler.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Runs the action with the proxy pointed at a port where nothing listens, then points it back.
     */
    static void refused(Runnable action) throws Exception {
        String port = System.getProperty("http.proxyPort");
        ServerSocket socket = new ServerSocket(0);
        int closed = socket.getLocalPort();
        socket.close();
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            action.run();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }

    /**
     * A presenter through its ViewRequestBridge: the reply reaches onSuccess (the detail), a
     * server error and a refused connection reach onError (no detail) with their messages.
     */
    @Test
    public void presenterHearsSuccessServerErrorAndRefusal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ContactDetailBean> shown = new ArrayList<>();
        ContactDetailPresenter presenter = new ContactDetailPresenter(app, new ContactDetailView() {
            @Override
            public String getOtherUserId() {
                return "";
            }

            @Override
            public void showDetail(ContactDetailBean detail) {
                shown.add(detail);
            }
        });

        // No valid token: the server answers state "0" and its message is shown.
        presenter.request();
        TestServer.waitFor(() -> shown.size() == 1);
        assertNull(shown.get(0));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());

        TestServer.signIn("lina", "123456");
        presenter.request();
        TestServer.waitFor(() -> shown.size() == 2);
        assertEquals("李娜", shown.get(1).getUserName());

        refused(() -> {
            presenter.request();
            TestServer.waitFor(() -> shown.size() == 3);
        });
        assertNull(shown.get(2));
        assertEquals(app.getString(R.string.ii), ShadowToast.getTextOfLatestToast());
    }
}
