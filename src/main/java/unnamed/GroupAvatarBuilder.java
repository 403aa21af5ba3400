/*
 * Builds one combined avatar bitmap from up to five group members and hands it to a
 * BitmapCallback. generateWith stores the canvas size and the member count, then loadPhotoAt walks
 * the members in order, turning each photo URL into a cached file path through the image loader.
 * When a photo is not cached, it requests the photo and continues from the loader's callbacks.
 * Only after the last member does it draw. createGroupBitmap picks a layout by count, and each
 * layout reads every member through loadAvatar, which falls back to a generated circle built from
 * the nickname.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgGroupUserListBean;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.view.BitmapCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊组合头像工具类
 */

public class GroupAvatarBuilder {

    private Context context = null;
    private ImageLoaderHelper imageLoader = null;
    private List<MsgGroupUserListBean> users = null;
    /**
     * canvasSize is the output width and the base for every scale factor; canvasHeight is used
     * only as the output height and for bottom-row offsets.
     */
    private int canvasSize;
    private int canvasHeight;
    /**
     * Receives the finished bitmap; while null, the photos are still resolved but nothing is
     * drawn.
     */
    private BitmapCallback avatarView = null;
    /**
     * The number of members to draw, users.size() capped at 5, set in generateWith.
     */
    private int imageCount;

    public GroupAvatarBuilder(Context context) {
        this.context = context;
        this.imageLoader = ImageLoaderHelper.getInstance();
        // Starts empty, so generating before setUsers returns at once without a callback.
        this.users = new ArrayList<>();
    }

    /**
     * When reached from generateWith, imageCount is between 1 and 5, so the final branch serves
     * only as a fallback to the single layout.
     */
    private Bitmap createGroupBitmap() {

        Bitmap bitmap;
        if (1 == imageCount) {
            bitmap = drawSingle();
        } else if (2 == imageCount) {
            bitmap = drawTwo();
        } else if (3 == imageCount) {
            bitmap = drawThree();
        } else if (4 == imageCount) {
            bitmap = drawFour();
        } else if (5 == imageCount) {
            bitmap = drawFive();
        } else {
            bitmap = drawSingle();
        }

        return bitmap;
    }

    /**
     * Resolves members one by one through recursion: position + 1 is called only after the current
     * member's photo is settled, either at once from the cache or later from the loader callback,
     * so drawing happens once, after the last member.
     */
    private void loadPhotoAt(final int position) {

        RsLogger.debug("position = " + position);
        if (position < imageCount) {
            /* 先下载群成员头像信息 */
            final MsgGroupUserListBean user = users.get(position);

            if (!TextUtils.isEmpty(user.getUserPhoto())) {

                // The loader's cache lookup gives the stored file for this URL, or null when it is
                // not cached yet.
                File photo = imageLoader.getConfig().get(user.getUserPhoto());
                if (null != photo) {
                    /* 已缓存 */
                    user.setUserPhotoPath(photo.getAbsolutePath());
                    loadPhotoAt(position + 1);
                } else {
                    ImageLoadingListener l = new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            // A failed download moves on without setting a path, so loadAvatar
                            // later falls back to the nickname circle for this member unless an
                            // earlier path was kept.
                            loadPhotoAt(position + 1);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                            // The callback gives a bitmap rather than a path, so the cache is
                            // queried again to get the file just stored.
                            File newPhoto = imageLoader.getConfig().get(user.getUserPhoto());
                            if (null != newPhoto) {
                                user.setUserPhotoPath(newPhoto.getAbsolutePath());
                            }

                            loadPhotoAt(position + 1);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    };

                    imageLoader.display(user.getUserPhoto(), l);
                }
            } else {
                // A member with no photo URL is skipped here and drawn from the nickname later.
                loadPhotoAt(position + 1);
            }
        } else {
            /* 绘制图片 */
            RsLogger.debug("draw image");
            if (null != avatarView) {
                Bitmap gb = createGroupBitmap();
                avatarView.onBitmap(gb);
            }
        }
    }

    /**
     * 加载指定图片
     *
     * @param position
     * @return
     */
    private Bitmap loadAvatar(int position) {

        // Decodes the member's photo path set by loadPhotoAt; a missing or unreadable file gives
        // null and leads to the generated avatar.
        final MsgGroupUserListBean user = users.get(position);
        Bitmap bitmap = BitmapFactory.decodeFile(user.getUserPhotoPath());

        if (null != bitmap) {
            /* 首先取头像,圆形化之后显示、 */
            bitmap = DeviceUtils.toRoundBitmap(bitmap);
        } else {

            /* 没有头像时才取后名生成组合图成员的头像 */
            String userNick = user.getUserNick();
            String tempStr = "";
            // Nicknames with at least two characters use their last two, so "ABCDE" gives "DE";
            // shorter or empty nicknames leave tempStr empty.
            if (!TextUtils.isEmpty(userNick) && userNick.length() >= 2) {
                /* 后2名 */
                tempStr = String.valueOf(userNick.substring(userNick.length() - 2));
            }
            /* 头像圆形化 */
            bitmap = BitmapUtils.createCircleAvatar(context, tempStr);
            // The generated circle is passed through the same rounding as real photos, so every
            // member has the same shape.
            bitmap = DeviceUtils.toRoundBitmap(bitmap);

        }

        return bitmap;
    }

    private Bitmap drawSingle() {
        Bitmap resultBitmap = Bitmap.createBitmap(canvasSize, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        float size = canvasSize;
        Matrix m = new Matrix();
        Paint paint = newPaint();

        Bitmap bitmap0 = loadAvatar(0);

        // Scales by width only, keeping the aspect ratio; a 200 px photo on a 100 px canvas gets
        // scale 0.5.
        float scale0 = size / bitmap0.getWidth();
        m.postScale(scale0, scale0);
        canvas.drawBitmap(Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.getWidth(), bitmap0.getHeight(), m, true), 0, 0, paint);

        return resultBitmap;
    }

    private Bitmap drawTwo() {
        Bitmap resultBitmap = Bitmap.createBitmap(canvasSize, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        float size = canvasSize;
        Matrix m = new Matrix();
        Matrix m1 = new Matrix();
        Paint paint = newPaint();

        Bitmap bitmap0 = loadAvatar(0);

        // Each of the two avatars is 60% of the canvas width; on a 100 px canvas that makes 60 px
        // avatars.
        float scale0 = size / bitmap0.getWidth() * 0.6f;
        m.postScale(scale0, scale0);
        Bitmap bitmap01 = Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.getWidth(), bitmap0.getHeight(), m, true);
        canvas.drawBitmap(bitmap01, 0, 0, paint);

        // The second avatar sits 60% of the first avatar's height down and to the right: with 60
        // px avatars it is placed at (36, 36) and reaches 96 px, overlapping the first.
        float diff = bitmap01.getHeight() * 0.6f;

        Bitmap bitmap1 = loadAvatar(1);
        float scale1 = size / bitmap1.getWidth() * 0.6f;
        m1.postScale(scale1, scale1);
        canvas.drawBitmap(Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), m1, true), diff, diff, paint);

        return resultBitmap;
    }

    /**
     * Three avatars at 60% of the canvas width: one centred at the top, and two in the bottom
     * corners. On a 100x100 canvas they are 60 px wide and placed at (20, 0), (40, 40) and (0,
     * 40).
     */
    private Bitmap drawThree() {
        Bitmap resultBitmap = Bitmap.createBitmap(canvasSize, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        float size = canvasSize;
        // canvasSize / 2 is integer division done before the float conversion, so a 101 px canvas
        // gives 50.
        float center = canvasSize / 2;
        Matrix m = new Matrix();
        Matrix m1 = new Matrix();
        Matrix m2 = new Matrix();
        Paint paint = newPaint();

        // 画顶部遮罩层
        Bitmap bitmap0 = loadAvatar(0);
        float scale0 = size / bitmap0.getWidth() * 0.6f;
        m.postScale(scale0, scale0);
        Bitmap bitmap0compose = Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.getWidth(), bitmap0.getHeight(), m, true);
        canvas.drawBitmap(bitmap0compose, center - bitmap0compose.getWidth() / 2, 0, paint);

        // 画右下遮罩层
        Bitmap bitmap1 = loadAvatar(1);
        float scale1 = size / bitmap1.getWidth() * 0.6f;
        m1.postScale(scale1, scale1);
        Bitmap bitmap1compose = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), m1, true);
        // The y offset subtracts the scaled width, which matches the height only for square
        // avatars.
        canvas.drawBitmap(bitmap1compose, canvasSize - bitmap1compose.getWidth(), canvasHeight - bitmap1compose.getWidth(), paint);

        // 画左下遮罩层
        Bitmap bitmap2 = loadAvatar(2);
        float scale2 = size / bitmap2.getWidth() * 0.6f;
        m2.postScale(scale2, scale2);

        Bitmap bitmap2compose = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), m2, true);
        canvas.drawBitmap(bitmap2compose, 0, canvasHeight - bitmap2compose.getWidth(), paint);

        return resultBitmap;
    }

    /**
     * Four corners at 55% of the canvas width each, so neighbours overlap by 10%, e.g. a 100px
     * canvas gives 55px avatars at x 0 and 45. The bottom row subtracts the scaled width from
     * canvasHeight for its y offset.
     */
    private Bitmap drawFour() {
        Bitmap resultBitmap = Bitmap.createBitmap(canvasSize, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        float size = canvasSize; // 最终图片的大小
        Matrix m = new Matrix();
        Matrix m1 = new Matrix();
        Matrix m2 = new Matrix();
        Matrix m3 = new Matrix();
        Paint paint = newPaint();

        // 画左上遮罩层
        Bitmap bitmap0 = loadAvatar(0);
        float scale0 = size / bitmap0.getWidth() * 0.55f;
        m.postScale(scale0, scale0);
        Bitmap bitmap0compose = Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.getWidth(), bitmap0.getHeight(), m, true);
        canvas.drawBitmap(bitmap0compose, 0, 0, paint);

        // 画右上遮罩层
        Bitmap bitmap1 = loadAvatar(1);
        float scale1 = size / bitmap1.getWidth() * 0.55f;
        m1.postScale(scale1, scale1);
        Bitmap bitmap1compose = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), m1, true);
        canvas.drawBitmap(bitmap1compose, canvasSize - bitmap1compose.getWidth(), 0, paint);

        // 画右下遮罩层
        Bitmap bitmap2 = loadAvatar(2);
        float scale2 = size / bitmap2.getWidth() * 0.55f;
        m2.postScale(scale2, scale2);
        Bitmap bitmap2compose = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), m2, true);
        canvas.drawBitmap(bitmap2compose, canvasSize - bitmap2compose.getWidth(), canvasHeight - bitmap2compose.getWidth(), paint);

        // 画左下遮罩层
        Bitmap bitmap3 = loadAvatar(3);
        float scale3 = size / bitmap3.getWidth() * 0.55f;
        m3.postScale(scale3, scale3);
        Bitmap bitmap3compose = Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(), bitmap3.getHeight(), m3, true);
        canvas.drawBitmap(bitmap3compose, 0, canvasHeight - bitmap3compose.getWidth(), paint);

        return resultBitmap;
    }

    /**
     * Five avatars at 40% of the canvas width, arranged around the centre. On a 100 px canvas each
     * is 40 px wide and the centre is 50, so the top avatar goes at (30, 0) and the upper-right
     * one at (56, 20), because 40 / 6 is truncated to 6.
     */
    private Bitmap drawFive() {
        Bitmap resultBitmap = Bitmap.createBitmap(canvasSize, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        float size = canvasSize;
        float center = canvasSize / 2;
        Matrix m = new Matrix();
        Matrix m1 = new Matrix();
        Matrix m2 = new Matrix();
        Matrix m3 = new Matrix();
        Matrix m4 = new Matrix();
        Paint paint = newPaint();

        // 画顶部遮罩层
        Bitmap bitmap0 = loadAvatar(0);
        float scale0 = size / bitmap0.getWidth() * 0.4f;
        m.postScale(scale0, scale0);
        Bitmap bitmap0compose = Bitmap.createBitmap(bitmap0, 0, 0, bitmap0.getWidth(), bitmap0.getHeight(), m, true);
        canvas.drawBitmap(bitmap0compose, center - bitmap0compose.getWidth() / 2, 0, paint); // 中上

        // 画右上遮罩层
        Bitmap bitmap1 = loadAvatar(1);
        float scale1 = size / bitmap1.getWidth() * 0.4f;
        m1.postScale(scale1, scale1);
        Bitmap bitmap1compose = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), m1, true);
        canvas.drawBitmap(bitmap1compose, center + bitmap1compose.getWidth() / 6, bitmap1compose.getWidth() / 2, paint);

        // 画右下遮罩层
        Bitmap bitmap2 = loadAvatar(2);
        float scale2 = size / bitmap2.getWidth() * 0.4f;
        m2.postScale(scale2, scale2);
        Bitmap bitmap2compose = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), m2, true);
        // With 40 px avatars: x = 50 - 40 / 8 = 45, and y is the centre, 50.
        canvas.drawBitmap(bitmap2compose, center - bitmap2compose.getWidth() / 8, center, paint);

        // 画左下遮罩层
        Bitmap bitmap3 = loadAvatar(3);
        float scale3 = size / bitmap3.getWidth() * 0.4f;
        m3.postScale(scale3, scale3);
        Bitmap bitmap3compose = Bitmap.createBitmap(bitmap3, 0, 0, bitmap3.getWidth(), bitmap3.getHeight(), m3, true);
        // The division is done in int before multiplying: 40 / 8 * 7 = 35, which puts this avatar
        // at x = 15.
        canvas.drawBitmap(bitmap3compose, center - bitmap3compose.getWidth() / 8 * 7, center, paint);

        // 画左上遮罩层
        Bitmap bitmap4 = loadAvatar(4);
        float scale4 = size / bitmap4.getWidth() * 0.4f;
        m4.postScale(scale4, scale4);
        Bitmap bitmap4compose = Bitmap.createBitmap(bitmap4, 0, 0, bitmap4.getWidth(), bitmap4.getHeight(), m4, true);
        // The same truncation happens here: 40 / 6 * 7 = 42 rather than 46, which gives x = 8 and
        // y = 20.
        canvas.drawBitmap(bitmap4compose, center - bitmap4compose.getWidth() / 6 * 7, bitmap4compose.getWidth() / 2, paint); // 左上

        return resultBitmap;
    }

    /**
     * A default Paint with no flags set; each layout draws with its own instance.
     */
    private Paint newPaint() {

        Paint paint = new Paint();

        return paint;
    }

    /**
     * 生成组合图
     *
     * @param canvasSize
     */
    public void generate(int canvasSize, int canvasHeight) {
        // Reuses the callback last stored by setAvatarView or by an earlier generateWith.
        generateWith(canvasSize, canvasHeight, avatarView);
    }

    /**
     * 生成组合图
     *
     * @param canvasSize
     * @param callback
     */
    public void generateWith(int canvasSize, int canvasHeight, BitmapCallback callback) {
        // The callback is stored before the empty check, so even an early return replaces the
        // previous one.
        this.avatarView = callback;

        if (null == users || 0 == users.size())
            return;

        this.canvasSize = canvasSize;
        this.canvasHeight = canvasHeight;
        // Groups larger than five draw only their first five members; for example, 8 users give
        // imageCount 5.
        this.imageCount = users.size() > 5 ? 5 : users.size();

        loadPhotoAt(0);
    }

    public void setAvatarView(BitmapCallback avatarView) {
        this.avatarView = avatarView;
    }

    /**
     * 准备好多个群成员数据
     */
    public void setUsers(List<MsgGroupUserListBean> values) {
        // A null or empty list is ignored and the previous list is kept.
        if (null == values || 0 == values.size())
            return;

        // The list reference is stored as given, and loadPhotoAt writes photo paths into these
        // same member objects.
        this.users = values;
    }

}
