/*
 * Opens a web page named by the intent's DATA extra in a JavaScript-enabled WebView and lets the
 * page close the screen. loadHostUrl configures the view, attaches the two clients and the "jtjy"
 * bridge, then loads the address, putting ServerConfig.SERVER_URL in front of relative paths.
 * Network images stay blocked until a page finishes. The back key walks the WebView history before
 * leaving.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.rssdk.bean.RsJSTag;

import unnamed.RsLogger;

public class WqbH5WebViewActivity extends BaseActivity {

    private WebView webView = null;

    /**
     * The raw DATA extra; it may be a full address or a path relative to the server.
     */
    private String hostUrl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ne);
        if (getIntent() != null) {
            hostUrl = getIntent().getStringExtra(EXTRA.DATA);
        }
        loadHostUrl();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadHostUrl() {
        webView = (WebView) findViewById(R.id.a5r);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        // Pages are always fetched fresh, never from the WebView cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
        // H5ViewClient.onPageFinished lifts this block once the page is done.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new H5ViewClient());
        webView.setWebChromeClient(new H5ChromeClient());
        // Exposes JSImpl to page scripts as jtjy; only methods marked @JavascriptInterface, here
        // backToMenu, can be called.
        webView.addJavascriptInterface(new JSImpl(), "jtjy");

        StringBuilder sb = new StringBuilder();
        // A missing or empty extra leaves the builder empty, so an empty address is loaded. Any
        // value that does not start with http, such as a bare path, gets the server URL in front.
        if (!TextUtils.isEmpty(hostUrl)) {
            if (!hostUrl.startsWith("http") && !hostUrl.startsWith("https")) {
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

    /**
     * Only alerts get special handling here; the other overrides keep the default behaviour.
     */
    class H5ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Confirming ends the script's wait, and returning true stops the WebView's own
            // dialog; the message is shown as a toast instead.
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
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class H5ViewClient extends WebViewClient {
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
            // Lifts the image block set in loadHostUrl, so pictures load once the page is done.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Shows the R.string.lc toast, then lets the default handling run.
            showToast(R.string.lc);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 提供调用本地应用程序接口
     */
    class JSImpl implements RsJSTag {
        /**
         * Called by page scripts as jtjy.backToMenu(); sets RESULT_OK with an empty intent and
         * closes the screen.
         */
        @JavascriptInterface
        public void backToMenu() {
            RsLogger.debug("exitApp.");
            Intent data = new Intent();
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }
}
