package unnamed;

import android.content.Context;

import java.io.File;

/**
 * 存储目录工具类: the app's folders on external storage (the app's own external files folder, or
 * its internal files folder when there is no external storage). Each getter creates its folder.
 */
public class StorageUtils {

    /**
     * 应用根目录
     */
    public static File getExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 应用下名为name的子目录
     */
    public static File getDirectory(Context context, String name) {
        File dir = new File(getExternalDir(context), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 默认目录（下载的文件等）
     */
    public static File getDefaultDir(Context context) {
        return getDirectory(context, "default");
    }

    /**
     * 下载目录
     */
    public static File getDownloadDir(Context context) {
        return getDirectory(context, "download");
    }

    /**
     * 临时文件目录（压缩后待上传的图片等）
     */
    public static File getCacheDir(Context context) {
        return getDirectory(context, "cache");
    }

    /**
     * 磁盘缓存目录（截图、扫码图片等）
     */
    public static File getDiskCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 开屏广告图片目录
     */
    public static File getAdDir(Context context) {
        return getDirectory(context, "ad");
    }

    /**
     * 用户保存的图片目录
     */
    public static File getSaveDir(Context context) {
        return getDirectory(context, "save");
    }

    /**
     * 浏览图片时保存的照片目录
     */
    public static File getPhotoDir(Context context) {
        return getDirectory(context, "photo");
    }
}
