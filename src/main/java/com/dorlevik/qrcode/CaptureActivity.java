package com.dorlevik.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.qrcode.utils.QRCodeUtils;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTask;
import com.google.zxing.Result;

import java.io.InputStream;

/**
 * Scans a QR code and returns its text as the "result" extra with RESULT_OK. The picture to
 * scan is the frame handed in under {@link #EXTRA_IMAGE_PATH} (a picture file standing for the
 * camera's frame), or one the user picks from the gallery. When a picture holds no code the
 * screen says so and waits; back returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra: path of a picture file to scan at once.
     */
    public static final String EXTRA_IMAGE_PATH = "image_path";

    private static final int REQUEST_PICK_IMAGE = 1;

    private TextView statusText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.qr_scan_title);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setText(R.string.qr_scan_hint);
        root.addView(statusText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Button albumButton = new Button(this);
        albumButton.setId(android.R.id.button1);
        albumButton.setText(R.string.qr_pick_album);
        albumButton.setOnClickListener(this);
        root.addView(albumButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        String imagePath = getIntent() != null ? getIntent().getStringExtra(EXTRA_IMAGE_PATH) : null;
        if (!TextUtils.isEmpty(imagePath)) {
            decode(BitmapFactory.decodeFile(imagePath));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(loadBitmap(data.getData()));
        }
    }

    private Bitmap loadBitmap(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the code off the main thread; a found code ends the screen with its text.
     */
    private void decode(final Bitmap bitmap) {
        statusText.setText(R.string.qr_scanning);
        AsyncTaskExecutor.execute(new RsAsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                Result result = QRCodeUtils.decodeBitmap(bitmap);
                return result != null ? result.getText() : null;
            }

            @Override
            protected void onPostExecute(String text) {
                if (TextUtils.isEmpty(text)) {
                    statusText.setText(R.string.qr_not_found);
                    return;
                }
                Intent data = new Intent();
                data.putExtra("result", text);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            protected void onCancelled() {
                statusText.setText(R.string.qr_not_found);
            }
        });
    }
}
