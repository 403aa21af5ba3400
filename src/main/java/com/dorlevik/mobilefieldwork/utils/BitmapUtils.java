/*
 * Draws text-on-colour avatar bitmaps and handles small string chores for uploaded image URLs.
 * Both avatar methods fill a shape with the same colour resource and centre the given text in
 * white bold on top. The circle version takes its size from the same dimension resource as the
 * rounded-square version. The URL helpers are used by the uploader: stripUploadPrefix turns a
 * server URL into a storage path, and splitToList breaks a comma-joined URL string into entries.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.dorlevik.mobilefieldwork.R;

import java.util.ArrayList;

import unnamed.BitmapLoader;

/**
 * 图片处理工具类
 *
 */
public class BitmapUtils extends BitmapLoader {
    /**
     * 生成圆形头像
     *
     * @param context  上下文
     * @param userName 用户名
     * @return 创建头像
     */
    public static Bitmap createCircleAvatar(Context context, String userName) {
        // The fill paint gives the circle its background; a separate text paint is needed because
        // its colour, size and alignment differ.
        Paint avatarPaint = new Paint();
        avatarPaint.setAntiAlias(true);
        avatarPaint.setColor(context.getResources().getColor(R.color.an));
        avatarPaint.setStyle(Paint.Style.FILL);

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // With CENTER alignment the x passed to drawText is the middle of the text, so passing
        // centerX centres the name horizontally.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DeviceUtils.dp2px(context, 14f));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // The dimension is halved and then doubled below, so an odd pixel size loses one pixel: 81
        // becomes 40, and the bitmap is 80 by 80.
        int mHeadSize = context.getResources().getDimensionPixelSize(R.dimen.bh) / 2;
        // 设置bitmap的宽高
        int btWidth = mHeadSize << 1;
        int btHeight = mHeadSize << 1;
        float centerX = mHeadSize;
        float centerY = mHeadSize;
        int radius = mHeadSize;

        float textBaseY;
        // The radius shrinks by half of one dp in pixels so the circle sits just inside the bitmap
        // edge; for example, mHeadSize 40 on a density-3 screen gives strokeWidth 3, then 3 >> 1 =
        // 1, so the radius is 39.
        int strokeWidth = DeviceUtils.dp2px(context, 1f);
        radius = radius - (strokeWidth >> 1);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The text height is rounded up to whole pixels, and half of it is the offset from the
        // vertical middle down to the text bottom.
        int textHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        int baseLine = textHeight >> 1;
        // Puts the text's vertical middle at the circle's centre (mHeadSize). For
        // example, with mHeadSize 40 and text height 20, the baseline is 40 + 10 - descent.
        textBaseY = mHeadSize + baseLine - fontMetrics.descent;

        Bitmap headIcon = Bitmap.createBitmap(btWidth, btHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(headIcon);
        canvas.drawCircle(centerX, centerY, radius, avatarPaint);
        canvas.drawText(userName, centerX, textBaseY, textPaint);
        return headIcon;
    }

    /**
     * 生成默认头像
     *
     * @param context  上下文
     * @param userName 用户名
     * @return 创建头像
     */
    public static Bitmap createRoundAvatar(Context context, String userName) {
        Paint avatarPaint = new Paint();
        avatarPaint.setAntiAlias(true);
        avatarPaint.setColor(context.getResources().getColor(R.color.an));
        avatarPaint.setStyle(Paint.Style.FILL);

        // Unlike the circle avatar, the full dimension is used directly as the square's side, with
        // no halving.
        int avatarSize = context.getResources().getDimensionPixelSize(R.dimen.bh);
        // 转为像素值
        int fontSize = DeviceUtils.dp2px(context, 18f);
        // The corner radius is a raw pixel value, not converted from dp, so the rounding looks
        // smaller on denser screens.
        float cornerRadius = 16f;

        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(fontSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float textBaseY;
        // 计算baseline
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // 计算文字高度
        int textHeight = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        int baseLine = textHeight >> 1;
        // This uses the same centring as the circle avatar, measured from half the square's side.
        textBaseY = (avatarSize >> 1) + baseLine - fontMetrics.descent;

        Bitmap headIcon = Bitmap.createBitmap(avatarSize, avatarSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(headIcon);

        // The rectangle covers the whole bitmap, so only the 16-pixel corners stay transparent.
        RectF ovalRect = new RectF(0f, 0f, headIcon.getWidth(), headIcon.getHeight());
        canvas.drawRoundRect(ovalRect, cornerRadius, cornerRadius, avatarPaint);
        canvas.drawText(userName, (avatarSize >> 1), textBaseY, textPaint);

        return headIcon;
    }

    /**
     * 将服务器下传文件Url去除上传路径前缀得到文件空间路径
     * 例如输入http://ip:port/DorlevikPlatform/uploadfile/20140226/20140226093731817116598.jpg
     * 则输出/20140226/20140226093731817116598.jpg
     *
     * @param rawFileUrl 需要去除前缀的url
     * @return 去除前缀后的文件空间路径
     */
    public static String stripUploadPrefix(String rawFileUrl) {
        // A null input throws inside the try; the catch swallows it and null is returned.
        try {
            // Only strings containing "http" are trimmed, so a path that is already a storage path
            // passes through unchanged.
            if (rawFileUrl.contains("http")) {
                int startIndex = rawFileUrl.lastIndexOf("uploadfile");
                if (startIndex >= 0) {
                    // Cutting just after the last "uploadfile" keeps the leading slash:
                    // ".../uploadfile/a/b.jpg" becomes "/a/b.jpg".
                    rawFileUrl = rawFileUrl.substring("uploadfile".length() + startIndex);
                }
            }
        } catch (Exception e) {
            // ignore and return raw value
        }
        return rawFileUrl;
    }

    /**
     * 图片url转列表
     */
    public static ArrayList<String> splitToList(String source) {
        ArrayList<String> resList = new ArrayList<String>();
        // split drops trailing empty pieces, so "a,b," gives two entries, while an empty source
        // still gives one empty string.
        String[] tempList = source.split(",");
        for (int i = 0; i < tempList.length; i++) {
            // Inserting at the current size appends, so the order of the source is kept.
            resList.add(resList.size(), tempList[i]);
        }
        return resList;
    }

}
