package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.qrcode.utils.QRCodeUtils;

import unnamed.ViewFinder;

/**
 * 交班二维码: shows the hand-over's id (EXTRA.DATA) as a QR code for the one taking over to scan;
 * returns RESULT_OK so that the detail screen reloads once this one is left.
 */
public class WorkShiftsQrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_shifts_qrcode);
        setTitleResource(R.string.a04);

        ImageView codeView = (ImageView) ViewFinder.findView(this, R.id.f2_qrcode);
        Bitmap code = QRCodeUtils.createQrBitmap(getIntent().getStringExtra(EXTRA.DATA), 300, 300, Color.BLACK, Color.WHITE);
        codeView.setImageBitmap(code);
        setResult(RESULT_OK);
    }
}
