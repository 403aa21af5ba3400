package com.dorlevik.mobilefieldwork.ui.module.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CameraUtils;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * Camera screen (Navigator.startCamera): a preview sized by CameraUtils.findPreviewSize, one
 * button that takes a photo into the folder given under "extra_data1" (the app's image folder
 * without it). The photo's path is returned under EXTRA.data with RESULT_OK; with a class under
 * EXTRA.data that screen is opened next.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private Camera camera = null;
    private SurfaceView previewView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_camera);

        previewView = (SurfaceView) ViewFinder.findView(this, R.id.a_camera_preview);
        previewView.getHolder().addCallback(this);
        ViewFinder.findViewOnClick(this, R.id.a_camera_take, this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            RsLogger.error("open camera is error.", e);
            releaseCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedPreviewSizes() != null && !parameters.getSupportedPreviewSizes().isEmpty()) {
            Camera.Size size = CameraUtils.findPreviewSize(parameters.getSupportedPreviewSizes(), width, height);
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.a_camera_take) {
            if (camera == null) {
                showToast(R.string.a_camera_failed);
                return;
            }
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    savePhoto(data);
                }
            });
        }
    }

    private void savePhoto(byte[] data) {
        String dirPath = getIntent().getStringExtra("extra_data1");
        File dir = TextUtils.isEmpty(dirPath) ? FileUtils.getImageDir(this) : new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File photo = new File(dir, System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(photo);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            RsLogger.error("save photo is error.", e);
            showToast(R.string.a_camera_failed);
            return;
        }

        Intent result = new Intent();
        result.putExtra(EXTRA.data, photo.getAbsolutePath());
        setResult(Activity.RESULT_OK, result);

        Class<?> returnCls = (Class<?>) getIntent().getSerializableExtra(EXTRA.data);
        if (returnCls != null) {
            startActivity(new Intent(this, returnCls));
        }
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
