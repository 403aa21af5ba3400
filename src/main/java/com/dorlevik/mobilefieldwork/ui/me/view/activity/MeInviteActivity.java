/*
 * Invite screen that builds a QR code for the server's registration page in the background and
 * shows it. On the save button, it renders the whole QR container view to a bitmap and writes it
 * as a JPEG file in the save directory. Saving is ignored until the QR bitmap has loaded.
 */
package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.ServerConfig;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTask;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTaskManager;
import com.dorlevik.qrcode.utils.QRCodeUtils;

import java.io.File;

import unnamed.RsLogger;
import unnamed.StorageUtils;
import unnamed.ViewFinder;

/**
 * 我的 -> 邀请好友
 */
public class MeInviteActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout qrContainer = null;// 二维码布局容器
    private ImageView qrImage = null;// 二维码图片
    /**
     * Stays null until background generation succeeds; saveQrImage uses it only as a ready flag
     * and saves the container view instead.
     */
    private Bitmap qrBitmap = null;// 二维码图片Bitmap

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eg);

        this.qrContainer = (LinearLayout) ViewFinder.findView(this, R.id.yc);
        this.qrImage = (ImageView) ViewFinder.findView(this, R.id.yd);

        ViewFinder.findViewOnClick(this, R.id.ye, this);

        // 二维码
        createQrCode();
    }

    /** 创建二维码 */
    private void createQrCode() {
        RsAsyncTaskManager.execute(new RsAsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                // Built from the current SERVER_URL, so the code follows whichever server is
                // selected.
                String regUrl = ServerConfig.SERVER_URL + "/DorlevikPlatform/H5App/register/index.html";
                RsLogger.debug("qrcode content = " + regUrl);
                // Creates a 300 by 300 bitmap for that URL off the main thread.
                return QRCodeUtils.createQrBitmap(regUrl, 300, 300, -9538140, -526345);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null result leaves the image empty and saving disabled.
                if (null != result) {
                    qrBitmap = result;
                    qrImage.setImageBitmap(qrBitmap);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ye) {
            saveQrImage();
        }
    }

    // save
    private void saveQrImage() {
        if (null != qrBitmap) {
            try {
                // 二维码组装bitmap
                Bitmap bitmap_qr = Bitmap.createBitmap(qrContainer.getWidth(), qrContainer.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap_qr);
                qrContainer.draw(canvas);

                // The millisecond timestamp gives each save a distinct file name.
                File imageFile = new File(StorageUtils.getSaveDir(this), "invite_" + System.currentTimeMillis() + ".jpg");
                BitmapUtils.saveBitmap(imageFile.getAbsolutePath(), bitmap_qr, 100);
                showToast(getString(R.string.ky, imageFile.getAbsoluteFile()));
                
                // Asks the media scanner to index the new file so it appears in gallery apps.
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            } catch (Exception ex) {
                // A failure is logged only, and the user sees no toast.
                RsLogger.warn("save qrcode is error.", ex);
                ex.printStackTrace();
            }

        }
    }

}
