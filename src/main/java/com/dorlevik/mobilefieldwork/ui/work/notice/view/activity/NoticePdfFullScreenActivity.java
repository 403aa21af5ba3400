/*
 * Full-screen PDF viewer opened by NoticeDetailActivity with a file path, a start page and a
 * title. Double tap or Back ends it with RESULT_OK and getCurrentPage() + 1 in EXTRA.DATA, which
 * the detail screen then jumps to.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.util.DragPinchListener;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.io.File;

import com.joanzapata.pdfview.listener.OnPageChangeListener;
import unnamed.ViewFinder;

/**
 * pdf全屏显示类<br>
 */
public class NoticePdfFullScreenActivity extends BaseActivity implements DragPinchListener.OnDoubleTapListener, OnPageChangeListener {
    private PDFView pdfView;
    private TextView pageText;

    /**
     * 初始化view
     */
    private void initViews() {
        pdfView = (PDFView) ViewFinder.findView(this, R.id.apm);
        pageText = (TextView) findViewById(R.id.apo);
        String pdfFileUrl = getIntent().getStringExtra(EXTRA.DATA);
        // The start page defaults to 0 when the extra is missing.
        int pageIndex = getIntent().getIntExtra("extra_data1", 0);
        String title = getIntent().getStringExtra("extra_data2");
        setTitleText(title);
        // An empty path leaves the view unloaded, but the double-tap listener is still attached,
        // so the screen can still be left with a result.
        if (!TextUtils.isEmpty(pdfFileUrl)) {
            File file = new File(pdfFileUrl);
            pdfView.fromFile(file).onPageChange(this).defaultPage(pageIndex).load();
        }
        pdfView.setOnDoubleTapListener(this);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageText.setText(page + "/" + pageCount);
    }

    @Override
    public void onDoubleTap(float e1, float e2) {
        returnPageResult();
    }

    /**
     * Sends getCurrentPage() + 1 back under EXTRA.DATA and closes the screen.
     */
    public void returnPageResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA.DATA, pdfView.getCurrentPage() + 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back is routed here so that leaving always delivers RESULT_OK with a page, never a
        // cancelled result.
        returnPageResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lx);
        initViews();
    }
}
