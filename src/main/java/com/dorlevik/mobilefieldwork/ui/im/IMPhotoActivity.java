package com.dorlevik.mobilefieldwork.ui.im;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * IM图片查看: shows the picture of an IM image message (Uri extras "photo" and "thumbnail", read
 * by the photo page) in an IMPhotoFragment, which also offers to join the group of a QR code found
 * in the picture.
 */
public class IMPhotoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.zr, new IMPhotoFragment()).commit();
        }
    }
}
