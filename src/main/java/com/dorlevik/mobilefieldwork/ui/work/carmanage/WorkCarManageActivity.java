/*
 * Shows the car-use application page inside a WebView, passing the logged-in user id as a query
 * parameter. initWebView configures the view and attaches the two nested clients before loading
 * the URL. The chrome client turns page alerts into toasts, accepts confirms at once, and drives
 * the progress bar. The page client lifts the network-image block set at load time once the page
 * finishes, and shows a toast on load errors.
 */
package com.dorlevik.mobilefieldwork.ui.work.carmanage;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;

import java.util.Calendar;
import java.util.Locale;

/**
 * 用车管理Activity
 */
public class WorkCarManageActivity extends BaseActivity {
    private ProgressBar progressBar;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ie);
        initWebView();
    }

    /**
     * Handles JavaScript dialogs and load progress for the page.
     */
    class CarChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The result is confirmed before the toast so the page script resumes; returning true
            // stops WebView from showing its own dialog.
            result.confirm();
            showToast(message);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // The confirm is answered as accepted at once and WebView shows no dialog of its own.
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 hides the bar. Any lower value makes it visible again if it was hidden
            // and updates it, so a later navigation shows progress again.
            if (newProgress == 100) {
                // 网页加载完成
                progressBar.setVisibility(View.GONE);
            } else {
                // 加载中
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
    }

    /**
     * Handles page-level events: finished loads and load errors.
     */
    public class CarWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Network images were blocked in initWebView, so text renders first; images load only
            // after the page has finished.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Every load error shows the same generic toast, whatever the error code.
            showToast(R.string.lc);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时不继续加载
            super.onReceivedSslError(view, handler, error);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        progressBar = (ProgressBar) findViewById(R.id.a5q);
        mWebView = (WebView) findViewById(R.id.a5r);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // Images stay blocked until onPageFinished clears the flag.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new CarWebViewClient());
        mWebView.setWebChromeClient(new CarChromeClient());
        Calendar currentDate = Calendar.getInstance(Locale.CHINA);
        StringBuilder url = new StringBuilder(ServerConfig.SERVER_URL + "/DorlevikSA/jsp/m/carApply/carApply.html");
        // The user id comes from dataManager, which is inherited from BaseActivity, and is the
        // only query parameter sent.
        url.append("?userid=").append(dataManager.getUserId());
        mWebView.loadUrl(url.toString());
    }
}
