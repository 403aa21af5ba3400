/*
 * Keeps patrol photo state in three places: a process-wide in-memory map of selected photos keyed
 * by file path, a JSON snapshot of a PhotoListBean in private shared preferences, and a query of
 * the device image library. All members are static, so every caller in the process shares the same
 * map and preference file. It also gives the folder under the app's external storage where patrol
 * images are kept.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatrolPhotoStore {

    public static String getPatrolImageDir(Context context) {
        // Appends the fixed "patrolTaskImage" folder to the directory returned by
        // StorageUtils.getExternalDir.
        return StorageUtils.getExternalDir(context) + File.separator + "patrolTaskImage";
    }

    /**
     * Keyed by path, so adding a second photo with the same path replaces the first.
     */
    private static HashMap<String, PhotoInfoBean> photoMap = new HashMap<String, PhotoInfoBean>();

    public static void addPhoto(PhotoInfoBean photo) {
        photoMap.put(photo.getPath(), photo);
    }

    public static List<PhotoInfoBean> getAllPhotos() {
        // Builds a new list on each call, in HashMap iteration order, which does not follow
        // insertion order.
        List<PhotoInfoBean> photos = new ArrayList<PhotoInfoBean>();
        for (String key : photoMap.keySet()) {
            photos.add(photoMap.get(key));
        }

        return photos;
    }

    public static void removePhoto(PhotoInfoBean photo) {
        // Removal matches by path only, so any bean with the same path removes the stored entry.
        if (photoMap.containsKey(photo.getPath())) {
            photoMap.remove(photo.getPath());
        }
    }

    public static void clearPhotos() {
        photoMap.clear();
    }

    public static void clearPhotoBrowse(Context content) {
        // Writes "" instead of removing the key; getPhotoBrowse treats an empty string as no
        // snapshot and returns null.
        getPatrolPrefs(content).edit().putString("photo_brower", "").commit();
    }

    public static PhotoListBean getPhotoBrowse(Context content) {
        String photoStr = getPatrolPrefs(content).getString("photo_brower", "");
        // Returns null when nothing is stored or the stored string is empty; otherwise returns the
        // Gson-parsed bean.
        return !TextUtils.isEmpty(photoStr) ? GsonUtils.fromJson(photoStr, PhotoListBean.class) : null;
    }

    public static void savePhotoBrowse(Context content, PhotoListBean photoListBean) {
        // A null bean or an empty JSON string leaves the previous snapshot in place. commit writes
        // synchronously.
        if (photoListBean != null) {
            String json = GsonUtils.toJson(photoListBean);
            if (!TextUtils.isEmpty(json)) {
                getPatrolPrefs(content).edit().putString("photo_brower", json).commit();
            }
        }
    }

    /**
     * 从本地媒体库取得图片列表;
     */

    public static List<PhotoInfoBean> loadPhotosFromMedia(Context context) {
        List<PhotoInfoBean> photos = new ArrayList<PhotoInfoBean>();
        Cursor cursor = null;

        try {
            // 第一个参数images的uri是检索的目标uri，第二个参数projImages是投影，就是你要检索出的数据项
            String[] projImages = {
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED,
                    MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DISPLAY_NAME
            };
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projImages, // 要检索的项
                            null, // where(如location=?这类的)
                            null, // where 对应的参数值
                            MediaStore.Images.Media.DATE_ADDED // 排序
                    );
            // A null cursor or zero rows skips the loop, and the method returns an empty list.
            if (cursor != null && cursor.getCount() > 0) {
                final String KEY_PHOTO_TITLE = MediaStore.Images.Media.DISPLAY_NAME;
                final String KEY_PHOTO_PATH = MediaStore.Images.Media.DATA;
                final String KEY_PHOTO_SAVE_DATE = MediaStore.Images.Media.DATE_ADDED;
                String title, path, saveTime;
                File tempFile;
                PhotoInfoBean photoInfo;
                while (cursor.moveToNext()) {
                    // The name comes from the DISPLAY_NAME column.
                    title = cursor.getString(cursor.getColumnIndex(KEY_PHOTO_TITLE));
                    path = cursor.getString(cursor.getColumnIndex(KEY_PHOTO_PATH));
                    tempFile = new File(path);
                    // Rows whose file is no longer on disk are skipped, so the list can be shorter
                    // than the cursor count.
                    if (tempFile.exists()) {
                        // DATE_ADDED is read as a string. Rows arrive in ascending DATE_ADDED
                        // order because of the sort argument.
                        saveTime = cursor.getString(cursor.getColumnIndex(KEY_PHOTO_SAVE_DATE));

                        photoInfo = new PhotoInfoBean();
                        photoInfo.setPath(path);
                        photoInfo.setName(title);
                        photoInfo.setCreateDate(saveTime);
                        photos.add(photoInfo);
                    }

                }
            }
        } catch (Exception e) {
            // Any exception is only printed. Photos gathered before it are still returned, and the
            // finally block closes the cursor in every case.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return photos;
    }

    private static SharedPreferences getPatrolPrefs(Context content) {
        // All preference methods share the "wqb_patrol_detail" file in private mode.
        return content.getSharedPreferences("wqb_patrol_detail", Context.MODE_PRIVATE);
    }
}
