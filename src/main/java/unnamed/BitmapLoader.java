package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片加载工具类: decodes image files at a reduced size and writes bitmaps back as JPEG.
 */
public class BitmapLoader {

    /**
     * Decodes the file at about the given size: the sample size is the largest power of two that
     * keeps both sides at or above the requested ones. Returns null when the file is no image.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (inSampleSize * 2) >= reqWidth
                    && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 缩略图: same as decodeSampledBitmap.
     */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    /**
     * 按尺寸缩放加载图片: same as decodeSampledBitmap.
     */
    public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    /**
     * 保存图片: writes the bitmap as JPEG at the given quality (0-100) to path and returns the file.
     */
    public static File saveBitmapToFile(String path, Bitmap bitmap, int quality) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * 保存图片: same as saveBitmapToFile.
     */
    public static File saveBitmap(String path, Bitmap bitmap, int quality) throws IOException {
        return saveBitmapToFile(path, bitmap, quality);
    }

    /**
     * 压缩图片: decodes srcPath at about maxWidth x maxHeight and saves it as JPEG at destPath with
     * the given quality.
     */
    public static File compressImage(String srcPath, String destPath, int maxWidth, int maxHeight, int quality) throws IOException {
        Bitmap bitmap = decodeSampledBitmap(srcPath, maxWidth, maxHeight);
        if (bitmap == null) {
            throw new IOException("not an image: " + srcPath);
        }
        return saveBitmapToFile(destPath, bitmap, quality);
    }

    /**
     * The file path behind a picked content or file uri, or null when the provider has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
