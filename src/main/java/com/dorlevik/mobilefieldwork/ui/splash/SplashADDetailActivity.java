package com.dorlevik.mobilefieldwork.ui.splash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

public class SplashADDetailActivity extends BaseActivity {

	private WebView webView = null;
	private WebSettings webSettings = null;
	private ProgressBar progressBar = null;

	private boolean loadError = false;
	private String url = null;

	private void initWebView() {
		progressBar = (ProgressBar) findViewById(R.id.a3n);
		webView = (WebView) findViewById(R.id.a3m);

		webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Every load goes to the network instead of the WebView cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webSettings.setLoadsImagesAutomatically(true);

		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setSavePassword(false);

		// 设置可获取焦点
		webView.requestFocusFromTouch();

		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				loadError = true;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every navigation inside this
				// WebView instead of handing it to another app.
				view.loadUrl(url);
				// 所有链接都在当前WebView中打开
				return true;
			}

		});
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public void onShowCustomView(View view,
					android.webkit.WebChromeClient.CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
			}

			@Override
			public void onHideCustomView() {
				super.onHideCustomView();
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Only hides the bar; nothing shown here makes it visible again.
				if (100 == progress) {
					progressBar.setVisibility(View.GONE);
				}
			}

		});
		webView.setSoundEffectsEnabled(true);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.hm);

		// Must run before the URL handling below, which needs webView to exist.
		initWebView();

		// 请求网页数据
		if (getIntent() != null) {
			url = getIntent().getStringExtra(EXTRA.DATA);
			
			// A missing or empty extra leaves the page blank.
			if (!TextUtils.isEmpty(url) && webView != null) {
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				
				webView.loadUrl(url);
			}
		}
	}
}
