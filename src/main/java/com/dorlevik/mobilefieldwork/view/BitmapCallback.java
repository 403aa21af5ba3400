/*
 * Callback interface through which a caller is handed a Bitmap.
 */
package com.dorlevik.mobilefieldwork.view;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
