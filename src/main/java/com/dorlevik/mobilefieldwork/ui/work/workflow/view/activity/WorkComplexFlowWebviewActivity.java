package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkComplexFlowWvJs;

import unnamed.ViewFinder;

/**
 * 复杂流程: the workflow web page of the server, which asks this screen through the "wf" script
 * object who the user is, which process (WorkComplexFlowWvJs.WF_FkId) and view
 * (WF_MsgType) to show, downloads attachments and closes the screen.
 */
public class WorkComplexFlowWebviewActivity extends BaseActivity {

    /**
     * The workflow page under the server address.
     */
    public static final String PAGE = "/DorlevikPlatform/workflow/mobileFlow.html";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_webview);
        WebView webView = ViewFinder.findView(this, R.id.d2_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Bridge(), "wf");
        webView.loadUrl(WorkComplexFlowWvJs.getInstance().getHostUrl() + PAGE);
    }

    /**
     * Back leaves the workflow as the page's own exit does, so the next page asks the session
     * again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WorkComplexFlowWvJs.getInstance().exitsWF(this);
    }

    /**
     * Up, and any other way the screen finishes, leaves the workflow as Back does; the finish
     * that exitsWF asks for again is then a no-op.
     */
    @Override
    public void finish() {
        if (!isFinishing()) {
            super.finish();
            WorkComplexFlowWvJs.getInstance().exitsWF(this);
        }
    }

    /**
     * WorkComplexFlowWvJs for the page's script, with this screen as the context.
     */
    public class Bridge {
        private WorkComplexFlowWvJs js = WorkComplexFlowWvJs.getInstance();

        @JavascriptInterface
        public String getUserName() {
            return js.getUserName(WorkComplexFlowWebviewActivity.this);
        }

        @JavascriptInterface
        public String getStaffId() {
            return js.getStaffId(WorkComplexFlowWebviewActivity.this);
        }

        @JavascriptInterface
        public String getUserId() {
            return js.getUserId(WorkComplexFlowWebviewActivity.this);
        }

        @JavascriptInterface
        public String getDeptName() {
            return js.getDeptName(WorkComplexFlowWebviewActivity.this);
        }

        @JavascriptInterface
        public String getHostUrl() {
            return js.getHostUrl();
        }

        @JavascriptInterface
        public String getFkId() {
            return js.getFkId();
        }

        @JavascriptInterface
        public String getMsgType() {
            return js.getMsgType();
        }

        @JavascriptInterface
        public void fileDown(final String fileUrl, final String fileName) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    js.fileDown(WorkComplexFlowWebviewActivity.this, fileUrl, fileName);
                }
            });
        }

        @JavascriptInterface
        public void exitsWF() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    js.exitsWF(WorkComplexFlowWebviewActivity.this);
                }
            });
        }
    }
}
