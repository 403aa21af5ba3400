/*
 * Lays out up to four share thumbnails in a square 100 dp on each side and starts loading each one
 * into its own ImageView. setImageUrls picks a layout by URL count: one image fills the square,
 * two sit side by side, three put a full-height image left of two stacked quarters, and four form
 * a two-by-two grid. Beyond four, only the first four are used. The ids g, h, i and j set on the
 * children let later views be placed with RIGHT_OF and BELOW rules relative to earlier ones. A
 * null or empty array adds one placeholder view and loads nothing.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

import unnamed.ImageLoaderHelper;

public class ContactShareListImgView extends RelativeLayout {
    private Context context = null;
    private ImageLoaderHelper imageLoader = null;
    private DisplayImageOptions displayOptions = null;

    public ContactShareListImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // One loader and one set of display options are created per view and reused for every
        // thumbnail.
        this.imageLoader = ImageLoaderHelper.getInstance();
        // R.drawable.kb is the loading, empty and fail image, so every state set here shows the same
        // drawable.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.kb).showImageForEmptyUri(R.drawable.kb)
                .showImageOnFail(R.drawable.kb).build();

        // The 2 px margins between thumbnails leave gaps where this background shows.
        setBackgroundResource(R.color.dj);
    }

    private void loadImage(String imageUrl, ImageView imageView) {
        imageLoader.display(imageUrl, imageView, displayOptions);
    }

    private void layoutOneImage(String[] imgUrls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView imageView = getImageView();
        imageView.setId(R.id.g);

        LayoutParams params = new LayoutParams(width, height);
        params.addRule(ALIGN_PARENT_TOP);
        addView(imageView, params);

        loadImage(imgUrls[0], imageView);
    }

    private void layoutTwoImages(String[] imgUrls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView imageView1 = getImageView();
        imageView1.setId(R.id.g);
        // Each image takes half the width at full height; at a density of 2, 100 dp is 200 px, so
        // each is 100 by 200 px, and the second sits right of the first with a 2 px left margin.
        LayoutParams params = new LayoutParams(width / 2, height);
        params.addRule(ALIGN_PARENT_TOP);
        addView(imageView1, params);

        loadImage(imgUrls[0], imageView1);

        ImageView imageView2 = getImageView();
        imageView2.setId(R.id.h);
        params = new LayoutParams(width / 2, height);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(RIGHT_OF, R.id.g);
        addView(imageView2, params);
        params.setMargins(2, 0, 0, 0);

        loadImage(imgUrls[1], imageView2);
    }

    private void layoutThreeImages(String[] imgUrls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView imageView1 = getImageView();
        imageView1.setId(R.id.g);
        // The first image fills the left half at full height, while the second and third each take
        // a quarter, stacked on the right with a 2 px gap.
        LayoutParams params = new LayoutParams(width / 2, height);
        params.addRule(ALIGN_PARENT_TOP);
        addView(imageView1, params);

        loadImage(imgUrls[0], imageView1);

        ImageView imageView2 = getImageView();
        imageView2.setId(R.id.h);
        params = new LayoutParams(width / 2, height / 2);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(RIGHT_OF, R.id.g);
        addView(imageView2, params);
        params.setMargins(2, 0, 0, 0);

        loadImage(imgUrls[1], imageView2);

        ImageView imageView3 = getImageView();
        imageView3.setId(R.id.i);
        params = new LayoutParams(width / 2, height / 2);
        params.addRule(BELOW, R.id.h);
        params.addRule(RIGHT_OF, R.id.g);
        params.setMargins(2, 2, 0, 0);
        addView(imageView3, params);

        loadImage(imgUrls[2], imageView3);
    }

    private void layoutFourImages(String[] imgUrls) {
        int width = getlayoutWidth();
        int height = getlayoutHeight();

        ImageView imageView1 = getImageView();
        imageView1.setId(R.id.g);
        LayoutParams params = new LayoutParams(width / 2, height / 2);
        params.addRule(ALIGN_PARENT_TOP);
        addView(imageView1, params);

        loadImage(imgUrls[0], imageView1);

        ImageView imageView2 = getImageView();
        imageView2.setId(R.id.h);
        params = new LayoutParams(width / 2, height / 2);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(RIGHT_OF, R.id.g);
        addView(imageView2, params);
        params.setMargins(2, 0, 0, 0);

        loadImage(imgUrls[1], imageView2);

        ImageView imageView3 = getImageView();
        imageView3.setId(R.id.i);
        params = new LayoutParams(width / 2, height / 2);
        // The bottom row goes below the first image, and the fourth sits right of the third, so
        // both rows share the same column edges.
        params.addRule(BELOW, R.id.g);
        params.setMargins(0, 2, 0, 0);
        addView(imageView3, params);

        loadImage(imgUrls[2], imageView3);

        ImageView imageView4 = getImageView();
        imageView4.setId(R.id.j);
        params = new LayoutParams(width / 2, height / 2);
        params.addRule(BELOW, R.id.g);
        params.addRule(RIGHT_OF, R.id.i);
        params.setMargins(2, 2, 0, 0);
        addView(imageView4, params);

        loadImage(imgUrls[3], imageView4);
    }

    /**
     * Each thumbnail is center-cropped to fill its cell, with the kb drawable set as its
     * background.
     */
    private ImageView getImageView() {
        ImageView imageView = new ImageView(context);
        // 设置缩放类型
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundResource(R.drawable.kb);

        return imageView;
    }

    // 显示控件的高度
    private int getlayoutHeight() {
        // Width and height are both 100 dp, so the grid is square whatever the image count.
        return DeviceUtils.dpToPx(context, 100.0f);
    }

    // 显示控件的宽度
    private int getlayoutWidth() {
        return DeviceUtils.dpToPx(context, 100.0f);
    }

    public void setImageUrls(String[] imgUrls) {
        // The placeholder has the single-image size but loads nothing, so only its kb background
        // shows.
        if (imgUrls == null || imgUrls.length == 0) {
            // 默认布局1
            int width = getlayoutWidth();
            int height = getlayoutHeight();

            ImageView imageView1 = getImageView();
            imageView1.setId(R.id.g);

            LayoutParams params = new LayoutParams(width, height);
            params.addRule(ALIGN_PARENT_TOP);
            addView(imageView1, params);
            return;
        }

        // 大于四张图按4张图排版
        int drawNum = 4;
        if (imgUrls.length <= 4) {
            drawNum = imgUrls.length;
        } else {
            drawNum = 4;
        }

        if (1 == drawNum) {
            layoutOneImage(imgUrls);
        } else if (2 == drawNum) {
            layoutTwoImages(imgUrls);
        } else if (3 == drawNum) {
            layoutThreeImages(imgUrls);
        } else if (4 == drawNum) {
            layoutFourImages(imgUrls);
        } else {
            layoutOneImage(imgUrls);
        }
    }
}
