/*
 * Adapts the paged emoji panel to a text field owned elsewhere. It supplies its layout, wires the
 * toggle button, and forwards grid taps to a MentionsEditText set through setEditText. Until that
 * field is set, insertion, deletion and the show and hide methods do nothing.
 */
package com.dorlevik.mobilefieldwork.view.emotions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

/**
 * 分享用的表情面板
 */
public class EmotionShareView extends EmotionBaseView {
    private MentionsEditText editText;
    private ImageView emotionToggle = null;

    public EmotionShareView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The base constructor has already inflated the layout, so the toggle can be found here.
        emotionToggle = (ImageView) findViewById(R.id.a43);
        emotionToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emotionPanel.isShown()) {
                    hidePanel();
                } else {
                    showPanel();
                }
            }
        });
    }

    @Override
    int getLayoutId() {
        // Returns a constant because it runs during the base constructor, before this class's
        // fields are assigned.
        return R.layout.hv;
    }

    public void setEditText(MentionsEditText EditText) {
        editText = EditText;
    }

    @Override
    void insertEmotion(String emotionName, Drawable drawable) {
        if (editText != null) {
            editText.insertEmotion(emotionName, drawable);
        }
    }

    @Override
    void deleteBackward() {
        if (editText != null) {
            editText.deleteBackward();
        }
    }

    public void hidePanel() {
        if (editText != null) {
            emotionPanel.setVisibility(GONE);
            DeviceUtils.showSoftInput(context, editText);
        }
    }

    /**
     * Keyboard and panel alternate: showPanel hides the keyboard first, hidePanel shows it again,
     * and hideEmotionPanel hides both.
     */
    public void showPanel() {
        if (editText != null) {
            DeviceUtils.hideSoftInput(context, editText);
            emotionPanel.setVisibility(VISIBLE);
        }
    }

    public void hideEmotionPanel() {
        if (editText != null) {
            DeviceUtils.hideSoftInput(context, editText);
            emotionPanel.setVisibility(GONE);
        }
    }

    /**
     * Requires setEditText to have been called; returns the raw text, emotion names included.
     */
    public String getEditStr() {
        return editText.getRealString();
    }

    public int getEmotionEditViewVisibility() {
        // Returns the panel's own visibility flag, unlike the isShown check the toggle uses.
        return emotionPanel.getVisibility();
    }
}
