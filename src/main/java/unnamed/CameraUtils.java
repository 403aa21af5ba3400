/*
 * Two static helpers: one picks a camera preview size by width, the other returns the path of an
 * image file from a directory listing.
 */
package unnamed;

import android.hardware.Camera;

import java.io.File;
import java.util.List;

public class CameraUtils {

    /**
     * 查找宽度匹配的预览尺寸
     * @param mSupportedPreviewSizes
     */
    public static Camera.Size findPreviewSize(List<Camera.Size> mSupportedPreviewSizes, int width, int height) {
        int index = -1;
        for (int i = 0; i < mSupportedPreviewSizes.size(); i++) {
            // Only an exact width match counts; height is ignored and the first match in list
            // order wins.
            if (Math.abs(width - mSupportedPreviewSizes.get(i).width) == 0) {
                index = i;
                break;
            }
        }
        // 找不到则用列表中间的尺寸
        if (index == -1) {
            // Falls back to the middle entry, e.g. index 2 of 5 sizes; an empty list makes the get
            // below throw.
            index = mSupportedPreviewSizes.size() / 2;
        }

        return mSupportedPreviewSizes.get(index);
    }

    /**
     * 查找目录中最后一张图片
     */
    public static String findFirstImage(String path) {
        File cameraFile = new File(path);
        RsLogger.debug("cameraFile = " + cameraFile.getAbsolutePath());

        String firstImg = null;
        File imgFile = null;
        File[] files = cameraFile.listFiles();
        // listFiles gives null when the path is not a readable directory, and the method then
        // returns null.
        if (files == null) {
            return firstImg;
        } else {
            RsLogger.debug("cameraFile.listFiles().length = " + cameraFile.listFiles().length);

            // Scans from the end of the listing, whose order java.io.File does not guarantee, and
            // stops at the first file with a jpg, jpeg, bmp or png extension in any letter case.
            for (int i = files.length - 1; i >= 0; i--) {
                File temp = files[i];
                if (temp.isFile()) {
                    int posi = temp.getPath().lastIndexOf(".");
                    if (posi > 0) {
                        String ext = temp.getPath().substring(posi);
                        if (ext.toLowerCase().equals(".jpg") || ext.toLowerCase().equals(".jpeg")
                                || ext.toLowerCase().equals(".bmp") || ext.toLowerCase().equals(".png")) {
                            imgFile = temp;
                            break;
                        }
                    }
                }
            }

            if (imgFile != null) {
                firstImg = imgFile.getAbsolutePath();
                RsLogger.debug("firstImg = " + firstImg);
                return firstImg;
            }

            return firstImg;
        }
    }
}
