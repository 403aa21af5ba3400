/*
 * Loads the emotion names and their drawable resource ids once into parallel arrays and shares
 * them through a lazily created singleton. The pickers index both arrays by the same position.
 * toSpannable does the reverse: it finds bracketed tags in plain text and overlays the matching
 * icon with an ImageSpan.
 */
package com.dorlevik.mobilefieldwork.view.emotions;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 心情数据
 */
public class EmotionData {
    private static final int[] EMPTY_IDS = {};

    private String[] emotionNames;
    private int[] emotionResIds;

    private static EmotionData instance;
    public int iconSize = 30;
    private Context context;

    private EmotionData(Context cxt) {
        context = cxt;
        // Replaces the default of 30 with the pixel size DeviceUtils.dip2px returns for 20 dp.
        iconSize = DeviceUtils.dip2px(context, 20.0F);
        TypedArray ar = context.getResources().obtainTypedArray(R.array.a5);
        emotionNames = context.getResources().getStringArray(R.array.a6);
        // The id array is sized by the name array, so both arrays have the same length.
        emotionResIds = new int[emotionNames.length];
        for (int i = 0; i < emotionResIds.length; i++) {
            emotionResIds[i] = ar.getResourceId(i, 0);
        }
        // Recycling comes after the loop because the TypedArray cannot be read once recycled.
        ar.recycle();
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance whatever
     * context they pass. EMPTY_IDS serves here only as the lock object.
     */
    public static EmotionData getInstance(Context context) {
        if (instance == null) {
            synchronized (EMPTY_IDS) {
                if (instance == null) {
                    instance = new EmotionData(context);
                }
            }
        }
        return instance;
    }

    private void applySpan(SpannableString spannable, String tag, int start) {
        int index = -1;
        // Exact, linear match against the names; a tag that fits the pattern but is not in the
        // list stays plain text.
        for (int i = 0; i < emotionNames.length; i++) {
            if (tag.equals(emotionNames[i])) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            Drawable drawable = context.getResources().getDrawable(emotionResIds[index]);
            drawable.setBounds(0, 0, iconSize, iconSize);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, start + tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    public SpannableString toSpannable(String content) {
        SpannableString spannable = new SpannableString(content);
        Pattern pattern = Pattern.compile("\\[[\\u4e00-\\u9fa5]+\\]|\\[OK\\]|\\[NO\\]");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String tag = matcher.group();
            int start = matcher.start();
            applySpan(spannable, tag, start);
        }
        return spannable;
    }

    public String[] getEmotionNames() {
        return emotionNames;
    }

    public int[] getResIds() {
        return emotionResIds;
    }

    public int getIconSize() {
        return iconSize;
    }
}
