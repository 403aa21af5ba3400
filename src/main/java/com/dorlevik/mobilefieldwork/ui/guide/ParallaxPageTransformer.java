/*
 * Animates guide pages while they are swiped. For each visible page, the pager calls transformPage
 * with that page's offset, where 0 is centred and -1 or 1 is one full page away. The page itself
 * is shifted against the swipe so it holds still, while child views found by id fade or slide at
 * fractions of the page width. The width and offset are kept in fields so translateByFactor can
 * read the current call's values.
 */
package com.dorlevik.mobilefieldwork.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;

import unnamed.ViewAnimUtils;

/**
 * 类描述：引导页面动画
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    /**
     * Overwritten at the start of every transformPage call and read by translateByFactor, so that
     * helper gives correct results only when called from inside transformPage.
     */
    private int pageWidth;
    private float position;

    /**
     * Example: pageWidth 1080, factor 2 and position 0.5 give a translationX of 1080 / 2 * 0.5 =
     * 270. A view not present in this page's layout arrives as null and is skipped.
     */
    private void translateByFactor(View view, double factor) {
        if (view != null) {
            ViewAnimUtils.setTranslationX(view, (float) ((double) pageWidth / factor * position));
        }
    }

    @Override
    public void transformPage(View view, float position) {
        // Stored before any translateByFactor call below, because the helper reads these fields.
        pageWidth = view.getWidth();
        this.position = position;

        // Each page layout contains only some of these ids; findViewById returns null for the
        // rest, and the null checks below skip them.
        View title1 = view.findViewById(R.id.qw);
        View titleIcon1 = view.findViewById(R.id.r4);

        View title2 = view.findViewById(R.id.qy);

        View title3_1 = view.findViewById(R.id.qz);
        View title3_2 = view.findViewById(R.id.r0);
        View title3_3 = view.findViewById(R.id.r1);
        View title3_4 = view.findViewById(R.id.r2);

        View footer = view.findViewById(R.id.r6);
        View footer2 = view.findViewById(R.id.r7);

        View footer3 = view.findViewById(R.id.r8);

        View footer4 = view.findViewById(R.id.r9);
        View footer5_1 = view.findViewById(R.id.r_);
        View footer5_2 = view.findViewById(R.id.ra);
        View footer5_3 = view.findViewById(R.id.rb);

        View footer6 = view.findViewById(R.id.rc);
        View footer6_1 = view.findViewById(R.id.rd);
        View footer6_2 = view.findViewById(R.id.re);
        View footer6_3 = view.findViewById(R.id.rh);

        View footer7 = view.findViewById(R.id.ri);
        View footer7_1 = view.findViewById(R.id.rj);
        View footer7_2 = view.findViewById(R.id.rk);
        View footer7_3 = view.findViewById(R.id.rl);
        View footer7_4 = view.findViewById(R.id.rm);

        View end1 = view.findViewById(R.id.ro);
        View end1_1 = view.findViewById(R.id.rp);
        View end1_2 = view.findViewById(R.id.rq);
        View end1_3 = view.findViewById(R.id.rs);
        View end1_4 = view.findViewById(R.id.rr);

        // For any offset strictly between -1 and 1, the page is moved by pageWidth * -position.
        // For example, position 0.25 with width 1080 gives -270, which offsets the pager's own
        // sliding so the page container stays in place.
        if (0 <= position && position < 1) {
            ViewAnimUtils.setTranslationX(view, pageWidth * -position);
        }

        if (-1 < position && position < 0) {
            ViewAnimUtils.setTranslationX(view, pageWidth * -position);
        }

        // Child views are animated only for offsets strictly between -1 and 1 other than exactly
        // 0. At those three values this block does not run, and children keep the values set by
        // the previous call.
        if (position <= -1f || position >= 1f || position == 0f) {
        } else {
            if (title1 != null) {
                // Fades out as the page leaves centre: at position 0.3, alpha is 1 - 0.3 = 0.7.
                ViewAnimUtils.setAlpha(title1, 1 - Math.abs(position));
            }
            if (titleIcon1 != null) {
                // Moves by pageWidth * position, the opposite of the page's shift, and fades at
                // the same rate as the title.
                ViewAnimUtils.setTranslationX(titleIcon1, pageWidth * position);
                ViewAnimUtils.setAlpha(titleIcon1, 1 - Math.abs(position));
            }

            // use translation to slow down scrolling for child views
            translateByFactor(title2, 1.5);
            translateByFactor(title3_1, 1.5);
            translateByFactor(title3_2, 1.5);
            translateByFactor(title3_3, 1.5);
            translateByFactor(title3_4, 1.5);

            // Factor 2 gives a smaller shift than 1.5: at position 1 with width 1080, footers move
            // 540 while titles move 720, so footers trail the titles.
            translateByFactor(footer, 2);
            translateByFactor(footer2, 2);
            translateByFactor(footer3, 2);
            translateByFactor(footer4, 2);
            translateByFactor(footer5_1, 2);
            translateByFactor(footer5_2, 2);
            translateByFactor(footer5_3, 2);
            translateByFactor(footer6, 2);
            translateByFactor(footer6_1, 2);
            translateByFactor(footer6_2, 2);
            translateByFactor(footer6_3, 2);
            translateByFactor(footer7, 2);
            translateByFactor(footer7_1, 2);
            translateByFactor(footer7_2, 2);
            translateByFactor(footer7_3, 2);
            translateByFactor(footer7_4, 2);

            // These views use the same 1.5 factor as the title views, so they move together with
            // them.
            translateByFactor(end1, 1.5);
            translateByFactor(end1_1, 1.5);
            translateByFactor(end1_2, 1.5);
            translateByFactor(end1_3, 1.5);
            translateByFactor(end1_4, 1.5);
        }
    }
}
