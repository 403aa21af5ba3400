package com.dorlevik.rssdk.bean;

/**
 * Marks an object that a WebView page calls through addJavascriptInterface; its methods carry
 * {@code @JavascriptInterface}.
 */
public interface RsJSTag {
}
