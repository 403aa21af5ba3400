/*
 * Signs in, opens three web-page tiles from home and checks the address each page loads: the car
 * page gets the user id, the staff info page gets staff fields from the session, and the weather
 * page gets a fixed address. It then closes the info page through its JavaScript bridge and checks
 * that location is granted only to the server's own origin.
 */
package com.dorlevik.mobilefieldwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.ui.WqbLifeServiceWebViewActivity;
import com.dorlevik.mobilefieldwork.ui.work.carmanage.WorkCarManageActivity;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;

/**
 * Web pages opened from home tiles: their addresses built from the session, the page's bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * The address last handed to the page's WebView, as Robolectric's shadow recorded it.
     */
    static String loaded(Activity page) {
        return Shadows.shadowOf((WebView) page.findViewById(R.id.a5r)).getLastLoadedUrl();
    }

    @Test
    public void pagesGetTheirAddressFromTheSessionAndTheBridgeClosesThePage() throws Exception {
        Activity home = TestServer.home("lina", "123456");

        WorkCarManageActivity cars = TestServer.tile(home, "vehicle_management_ios");
        assertEquals(ServerConfig.SERVER_URL + "/DorlevikSA/jsp/m/carApply/carApply.html?userid=2", loaded(cars));

        WqbH5WebViewActivity info = TestServer.tile(home, "my_info");
        // Only the prefix is compared; whatever follows bossName is not checked, and the failure
        // message shows the full address.
        assertTrue(loaded(info), loaded(info).startsWith(ServerConfig.SERVER_URL
                + "/ExampleSuite/H5App/staffInfo/baseInfo.jsp?staffId=S002&postName=市场经理&bossName="));
        Object bridge = Shadows.shadowOf((WebView) info.findViewById(R.id.a5r)).getJavascriptInterface("jtjy");
        // getMethod finds public methods only; setAccessible lets the call succeed even when the
        // bridge object's own class is not public.
        Method back = bridge.getClass().getMethod("backToMenu");
        back.setAccessible(true);
        back.invoke(bridge);
        assertTrue(info.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(info).getResultCode());

        WqbLifeServiceWebViewActivity weather = TestServer.tile(home, "weather_report");
        assertEquals(ServerConfig.SERVER_URL + "/ExampleSuite/H5App/life/weather.html", loaded(weather));
        // the location goes to the page it opened, not to another site
        WebChromeClient chrome = Shadows.shadowOf((WebView) weather.findViewById(R.id.a5r)).getWebChromeClient();
        // Each callback writes its allow flag to its own slot, so the foreign origin's answer and
        // the server's can be told apart.
        boolean[] granted = new boolean[2];
        chrome.onGeolocationPermissionsShowPrompt("http://elsewhere.example", (origin, allow, retain) -> granted[0] = allow);
        chrome.onGeolocationPermissionsShowPrompt(ServerConfig.SERVER_URL, (origin, allow, retain) -> granted[1] = allow);
        assertTrue(!granted[0] && granted[1]);
    }
}
