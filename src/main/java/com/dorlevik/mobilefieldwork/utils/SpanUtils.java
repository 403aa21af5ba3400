/*
 * Appends text to a SpannableStringBuilder and attaches each given span to exactly that appended
 * range, with an optional trailing newline outside the spans.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpanUtils {

    /**
     * 追加Span，可多个
     */
    public static void append(SpannableStringBuilder ssb,
                              String text,
                              Object... spans) {
        ssb.append(text);

        if(null != spans) {
            for(Object span : spans) {
                // After appending, the range is the last text.length() characters: "ab" appended
                // to "xyz" spans 3 to 5, and exclusive flags keep later appends outside it.
                ssb.setSpan(span, ssb.length() - text.length(), ssb.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 追加Span,可多个，支持换行
     */
    public static void appendLine(SpannableStringBuilder ssb,
                                  String text,
                                  Object... spans) {
        append(ssb, text, spans);
        ssb.append("\n");
    }
}
