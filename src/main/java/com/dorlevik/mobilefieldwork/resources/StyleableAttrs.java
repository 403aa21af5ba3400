package com.dorlevik.mobilefieldwork.resources;

import com.dorlevik.mobilefieldwork.AttrResources;
import com.dorlevik.mobilefieldwork.R;

/**
 * The styleable attribute arrays of the custom views (res/values/attrs_s.xml), under the names the
 * views in this package use; the same arrays as AttrResources.StyleableAttrs.
 */
public final class StyleableAttrs {

    /**
     * CircleProgressBar, RectangleProgressBar: 0 text colour, 1 background colour, 2 progress
     * colour, 3 size, 4 stroke width, 5 style or fill mode.
     */
    public static final int[] CircleProgressBar = AttrResources.StyleableAttrs.CircleProgressBar;

    /**
     * SingleEditLayout: 0 background, 1 inputType, 2 title ems, 3 title colour, 4 title size, 5
     * title, 6 content colour, 7 content size, 8 content, 9 hint colour, 10 hint, 11 icon shown,
     * 12 editable.
     */
    public static final int[] singleEditStyle = R.styleable.SingleEditStyle;
}
