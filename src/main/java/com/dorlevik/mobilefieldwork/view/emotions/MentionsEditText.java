/*
 * Stores each emotion in the text as its name with an ImageSpan over those characters.
 * getRealString therefore yields plain text whose names EmotionData.toSpannable can turn back into
 * icons. insertEmotion places the name at the cursor and covers it. deleteBackward uses getNowSpan
 * to remove a whole emotion in one step and otherwise deletes a single character.
 */
package com.dorlevik.mobilefieldwork.view.emotions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 添加表情功能的EditText
 */
public class MentionsEditText extends EditText {

    public MentionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * 获取selectionEnd的span对象
     */
    private Object getNowSpan() {
        // Returns the last span, in getSpans order, that starts before the cursor and ends at or
        // past it. Any span type counts, not only ImageSpan.
        int nEnd = getSelectionEnd();
        Object[] objs = getEditableText().getSpans(0, nEnd, Object.class);
        if (null != objs && objs.length > 0) {
            for (int i = objs.length - 1; i >= 0; i--) {
                Object oo = objs[i];
                int vEnd = getEditableText().getSpanEnd(oo);
                if (vEnd >= nEnd) {
                    return oo;
                }
            }
        }
        return null;
    }

    /**
     * 插入的文字
     */
    public int insertText(String res) {
        // Selection end is -1 when there is no selection. A cursor at the very end also falls to
        // append, which puts the text at that same position.
        int start = getSelectionEnd();
        // 如果这个start在我们设置的范围内就正常插入
        if (start >= 0 && start < getEditableText().length())
            getEditableText().insert(start, res);
            // 不在范围内就直接添加在后面
        else
            append(res);
        // Returns where the text was placed: a cursor at 2 in "ab" returns 2, and append puts the
        // text at 2.
        return start;
    }

    public void clearText() {
        setText("");
    }

    /**
     * 插入表情
     */
    public void insertEmotion(String source, Drawable drawable) {
        int start = insertText(source);
        if (null != drawable) {
            // Covers exactly the inserted name, so inserting "[OK]" at 2 spans 2 to 6;
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the image.
            getEditableText().setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), start, start + source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 删除一个前字符
     */
    public void deleteBackward() {
        // Empty text leaves nothing to delete.
        if (getEditableText().length() > 0) {
            Object oo = getNowSpan();
            if (null != oo) {
                // An image span at the cursor is removed with all its text. In "a[OK]" with the
                // cursor at 5 and a span from 1 to 5, the range 1 to 5 is deleted, leaving "a".
                if (oo instanceof ImageSpan) {
                    int start = getEditableText().getSpanStart(oo);
                    int end = getEditableText().getSpanEnd(oo);
                    getEditableText().removeSpan(oo);
                    getEditableText().delete(start, end);
                } else if (getSelectionEnd() > 0) {
                    getEditableText().delete(getSelectionEnd() - 1, getSelectionEnd());
                }
            } else if (getSelectionEnd() > 0) {
                getEditableText().delete(getSelectionEnd() - 1, getSelectionEnd());
            }
        }
    }

    public String getRealString() {
        return getEditableText().toString();
    }
}
