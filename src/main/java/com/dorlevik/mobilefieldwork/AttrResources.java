package com.dorlevik.mobilefieldwork;

/**
 * The styleable attribute arrays of the custom views (res/values/attrs_s.xml), under the names the
 * views use. The views read the entries by index, in the order the arrays are declared there.
 */
public final class AttrResources {

    public static final class StyleableAttrs {
        /**
         * EmsEditTextLayout: 1 inputType, 2 title padding, 3 title ems, 4 title colour, 5 title
         * size, 6 title, 7 text colour, 8 text size, 9 text, 10 hint colour, 11 hint, 12 arrow
         * shown, 13 divider shown, 14 editable, 15 min lines.
         */
        public static final int[] EmsEditTextStyle = R.styleable.EmsEditTextStyle;

        /**
         * CircleProgressBar: 0 text colour, 1 background colour, 2 progress colour, 3 size, 4 stroke
         * width, 5 style.
         */
        public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    }
}
