/*
 * Hosts a WebView portal page: it starts at a fixed server URL or at the one passed in the intent.
 * Links on the portal hosts stay in the WebView, and other links open outside the app. The page
 * reaches the activity through the "demoportal" bridge, whose download and exitApp calls come back
 * as onResult and onComplete. onResult downloads the file and opens it, falling back to the remote
 * URL. Once the page has loaded without an error, Back runs the page's backToPrepage() instead of
 * closing.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.rssdk.bean.RsJSTag;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.DownloadListener;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.StringResultCallback;
import unnamed.RsLogger;

/**
 * <p>
 * 通告公告详情页面<BR>
 *
 */
public class NoticeHtmlActivity extends BaseActivity implements StringResultCallback {
    private WebView webView = null;
    private WebSettings webSettings = null;
    private ProgressBar progressBar = null;
    /**
     * Default start page; onCreate replaces it whenever the intent has extras, and it becomes null
     * if those extras hold no EXTRA.DATA, which is why isPortalHost checks for null.
     */
    private String startUrl = ServerConfig.SERVER_URL
            + "/cms/redirectUrl.html?siteId=1&isLogin=true&path=../../demoportal";
    /**
     * pageLoaded is set at progress 100, and loadFailed is set on any received error; neither is
     * ever reset, so one error keeps Back closing the screen.
     */
    private boolean pageLoaded = false;
    private boolean loadFailed = false;
    /**
     * Written by the bridge's download call and prefixed with the server URL in onResult.
     */
    private String downloadedPath = "";

    /**
     * Runs the script 100 ms later on the UI thread through this class's Timer-based postDelayed,
     * by loading a "javascript:" URL.
     */
    private void runJs(final String jsMethod) {
        postDelayed(new Runnable() {

            @Override
            public void run() {
                String runUrl = "javascript:" + jsMethod;
                webView.loadUrl(runUrl);
            }
        }, 100);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebSettings() {
        progressBar = (ProgressBar) findViewById(R.id.a5q);
        webView = (WebView) findViewById(R.id.a5r);
        webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(false);
        // Exposes JSImpl to page scripts as window.demoportal; only its @JavascriptInterface
        // methods are callable.
        webView.addJavascriptInterface(new JSImpl(this), "demoportal");
    }

    /**
     * True when the URL's host matches, ignoring case, the host of startUrl or of SERVER_URL. A
     * URL with no host, such as "mailto:x", is false and is opened outside the app.
     */
    private boolean isPortalHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null
                && ((startUrl != null && host.equalsIgnoreCase(Uri.parse(startUrl).getHost()))
                || host.equalsIgnoreCase(Uri.parse(ServerConfig.SERVER_URL).getHost()));
    }

    private void initWebView() {
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (isPortalHost(url)) {
                    view.loadUrl(url);
                } else {
                    DeviceUtils.openUrl(context, url);
                }
                // Returns true on both paths, because the portal branch calls loadUrl itself.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the page counts as loaded; below that the bar is
                // reshown if hidden and updated.
                if (newProgress == 100) {
                    pageLoaded = true;
                    // 网页加载完成
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.loadUrl(startUrl);
    }

    /**
     * <p>
     * js交互类<BR>
     *
     */
    class JSImpl implements RsJSTag {
        private StringResultCallback mListener = null;

        public JSImpl(StringResultCallback listener) {
            mListener = listener;
        }

        @JavascriptInterface
        public void download(String surl) {
            RsLogger.debug("[JavaScriptObject] download path =  " + surl);
            // Bridge methods run on a WebView background thread, so everything from here through
            // onResult runs off the UI thread; that is why loading UI goes through the handler.
            downloadedPath = surl;
            mListener.onResult(surl);
        }

        @JavascriptInterface
        public void exitApp() {
            mListener.onComplete();
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    protected void postDelayed(final Runnable runnable, long time) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(runnable);
            }
        }, time);
    }

    private final int startMessage = 0;
    private final int doneMessage = 1;
    /**
     * Created when the activity is constructed on the UI thread, so the show and hide loading
     * calls for messages 0 and 1 run there even when sent from the bridge thread.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message message) {
            switch (message.what) {
                case startMessage:
                    setLoadingMessage(R.string.f3);
                    break;
                case doneMessage:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    public void onResult(String s) {
        // A relative path gets the server URL in front; for example "/files/a.doc" becomes
        // SERVER_URL + "/files/a.doc". A path that already contains the server URL keeps the value
        // that download() stored.
        if (!s.contains(ServerConfig.SERVER_URL)) {
            downloadedPath = ServerConfig.SERVER_URL + s;
        }
        handler.sendEmptyMessage(startMessage);
        RequestConfig.Builder builder = new RequestConfig.Builder(downloadedPath);
        RequestHelper.downloadToDefaultDir(this, builder, new DownloadListener() {

            @Override
            public void onSuccess(String s) {
                RsLogger.debug("[download local path ]  =  " + s);
                // The downloaded file is opened locally; on failure the remote URL is opened
                // outside the app instead, and onFinish hides loading in both cases.
                DeviceUtils.openFile(context, s);
            }

            @Override
            public void onProgress(long current, long count) {
            }

            @Override
            public void onFinish() {
                handler.sendEmptyMessage(doneMessage);
            }

            @Override
            public void onFailure(Throwable t) {
                DeviceUtils.openUrl(context, downloadedPath);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m8);
        // Any extras replace the default start URL.
        if (getIntent() != null && getIntent().getExtras() != null) {
            startUrl = (String) getIntent().getExtras().get(EXTRA.DATA);
        }
        initWebSettings();
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Until the page has loaded without an error, Back finishes the activity and still
            // passes the key to super; after that, Back runs backToPrepage() in the page and is
            // consumed.
            if (!(pageLoaded && !loadFailed)) {
                finish();
            } else {
                runJs("backToPrepage()");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
