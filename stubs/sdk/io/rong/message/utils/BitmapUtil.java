// Stand-in for io.rong.message.utils.BitmapUtil of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.message.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the IM kit.
 */
public class BitmapUtil {

    /**
     * Decodes the image at a Uri, scaled down (halving) until it fits within the limits.
     *
     * @return the bitmap, or null when the Uri holds no image
     */
    public static Bitmap getResizedBitmap(Context context, Uri uri, int widthLimit, int heightLimit) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        int sample = 1;
        while (options.outWidth / sample > widthLimit || options.outHeight / sample > heightLimit) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = context.getContentResolver().openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null || (bitmap.getWidth() <= widthLimit && bitmap.getHeight() <= heightLimit)) {
                return bitmap;
            }
            float scale = Math.min((float) widthLimit / bitmap.getWidth(), (float) heightLimit / bitmap.getHeight());
            return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        } finally {
            in.close();
        }
    }
}
