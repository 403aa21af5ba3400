/*
 * Hosts a web page from the intent's DATA extra in a WebView with JavaScript, DOM storage and
 * geolocation turned on, plus a progress bar that tracks each load. loadHostUrl configures the
 * view and its clients, then builds and loads the address. The Chrome client drives the progress
 * bar and turns alerts into toasts. It also grants or refuses location requests by comparing the
 * asking origin with the address this screen opened. Both the back key and the action-bar home
 * button walk the WebView history first.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;

import unnamed.RsLogger;

/**
 * 生活服务
 */
public class WqbLifeServiceWebViewActivity extends BaseActivity {
    private ProgressBar progressBar = null;
    private WebView webView = null;

    /**
     * The DATA extra as received; the location prompt checks it again.
     */
    private String hostUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ie);
        if (getIntent() != null) {
            hostUrl = getIntent().getStringExtra(EXTRA.DATA);
        }
        loadHostUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadHostUrl() {
        progressBar = (ProgressBar) findViewById(R.id.a5q);
        webView = (WebView) findViewById(R.id.a5r);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        // Lifted in LifeServiceViewClient.onPageFinished once a page is done.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        webView.setWebViewClient(new LifeServiceViewClient());
        webView.setWebChromeClient(new LifeServiceChromeClient());

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(hostUrl)) {
            // This uses contains, not a prefix test: any value holding "http" anywhere is loaded
            // as is, and every other value gets the server URL in front. An empty extra loads an
            // empty address.
            if (!hostUrl.contains("http") && !hostUrl.contains("https")) {
                sb.append(ServerConfig.SERVER_URL);
            }
            sb.append(hostUrl);
        }

        RsLogger.debug("mHostUrl = " + sb.toString());
        webView.loadUrl(sb.toString());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    class LifeServiceChromeClient extends WebChromeClient {

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert text becomes a toast; confirming releases the script, and returning true
            // stops the WebView's dialog.
            result.confirm();
            showToast(message);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again if hidden and sets its level,
            // so it reappears for each new load.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            RsLogger.debug("origin = " + origin);
            // Only the page this screen opened (its own address, or one on the server) gets the location.
            String opened = (!TextUtils.isEmpty(hostUrl) && hostUrl.contains("http") ? hostUrl : ServerConfig.SERVER_URL) + "/";
            // Grants location, without remembering the choice, only when the opened address plus a
            // slash starts with the origin plus a slash. For a relative extra the server URL is
            // used, so a page from the server's own origin passes and any other origin is refused.
            // The trailing slash keeps an origin whose host name merely extends the server's from
            // matching.
            callback.invoke(origin, opened.startsWith(origin + "/"), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    public class LifeServiceViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load rather than continuing.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Load errors show the R.string.lc toast before the default handling runs.
            showToast(R.string.lc);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        // The home button goes back in page history when possible and consumes the click;
        // otherwise the default handling runs.
        if (android.R.id.home == item.getItemId()) {
            if (webView.canGoBack()) {
                webView.goBack();
                isHandled = true;
            }
        }
        return isHandled ? isHandled : super.onOptionsItemSelected(item);
    }
}
