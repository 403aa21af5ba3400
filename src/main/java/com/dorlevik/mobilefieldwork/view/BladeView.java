/*
 * Draws a vertical index strip of "#" and A–Z and maps a touch's vertical position to a row. It
 * reports the chosen letter, in lower case, to an OnLetterChangedListener, and a centred popup
 * shows that letter in large type. dispatchTouchEvent updates selectedIndex and touching. onDraw
 * reads them to shade the strip and highlight the row. Lifting or cancelling the touch clears both
 * and hides the popup after a short delay through the shared Handler.
 */
package com.dorlevik.mobilefieldwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

public class BladeView extends View {
    private OnLetterChangedListener listener;
    private PopupWindow             popup;
    private TextView                letterView;
    private String                  letters[] = {
            "#", "A", "B", "C", "D",
            "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S",
            "T", "U", "V", "W", "X",
            "Y", "Z"
    };

    /**
     * Row of the highlighted letter. -1 means no row is selected, so nothing is highlighted and
     * the next touch on any row counts as a change.
     */
    private int selectedIndex = -1;

    private Paint paint    = new Paint();
    boolean touching       = false;
    private Handler handler = new Handler();
    
    /**
     * Posted 50 ms after a touch ends. The popup object is kept afterwards, so later touches reuse
     * the same window and text view.
     */
    Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			if(popup!=null){
			    popup.dismiss();
			}
		}
	};

    public BladeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BladeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BladeView(Context context) {
        super(context);
    }
    
    private void dismissDelayed(){
    	handler.postDelayed(dismissTask, 50);
    }

	/**
	 * Builds the popup lazily on first use, then sets its text. If the window is already on screen
	 * it is refreshed; otherwise it is shown centred over the root view.
	 */
	private void showLetter(int position)
	{
		if(popup == null)
		{
		    handler.removeCallbacks(dismissTask);
		    
			letterView = new TextView(getContext());
			letterView.setBackgroundResource(R.drawable.c8);
			letterView.setTextColor(Color.WHITE);
			letterView.setTextSize(50);
			letterView.setGravity(Gravity.CENTER);

			int popupWidth = DeviceUtils.dpToPx(getContext(), 100);
			popup = new PopupWindow(letterView, popupWidth, popupWidth);
		}

		String text;
        // Position 0 is the "#" row. Any other position is turned back into its letter by
        // character arithmetic: position 3 gives 3 + 65 - 1 = 67, 'C', the same string as
        // letters[3].
        if (position == 0)
        {
            text = "#";
        }
        else
        {
            // 位置1对应字母A
            char ch = (char) (position + 65 - 1);
            text = Character.toString(ch);
        }
		letterView.setText(text);
		
		if(popup.isShowing()){
		    popup.update();
		}else{
		    popup.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
		}
	}

    /**
     * Both the callback and the popup need a listener. Without one, a touch still moves the
     * highlight, but nothing is reported or shown.
     */
    private void selectLetter(int position)
    {
        if (listener != null)
        {
            String value = letters[position];
            listener.onLetterChanged(value.toLowerCase());
            showLetter(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
    	int action = event.getAction();
        float y = event.getY();
        int oldIndex = selectedIndex;
        // Maps y to a row by proportion. With a 540 px high view and y = 110, 110 / 540 * 27 =
        // 5.5, truncated to 5, the "E" row. A y at or below the bottom gives 27 or more, which the
        // range checks below reject.
        int position = (int) (y / getHeight() * letters.length);
        
        switch (action)
        {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // A down touch needs position > 0, so pressing directly on the "#" row selects
                // nothing; that row is reached only by sliding onto it.
                if (oldIndex != position && position > 0 && position < letters.length)
                {
                    selectLetter(position);
                    selectedIndex = position;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldIndex != position && position >= 0 && position < letters.length)
                {
                    selectLetter(position);
                    selectedIndex = position;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            	// Clearing selectedIndex makes the next down touch count as a new selection, even
            	// on the same row.
            	touching = false;
                selectedIndex = -1;
                dismissDelayed();
                invalidate();
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        if (touching) {
            canvas.drawColor(Color.parseColor("#BFBFBF"));
        }

        int textSize = DeviceUtils.dpToPx(getContext(), 10); // 计算出字符的大小
        int viewHeight = getHeight();                        // 控件的高度
        int viewWidth = getWidth();                          // 控件的宽度
        // Rows use integer division of the height: at 540 px each row is 20 px, so row 2's
        // baseline is 40 + 20 / 1.3 ≈ 55.4 px. Letters are centred by subtracting half their
        // measured width.
        int letterWidth = viewHeight / letters.length;       // 每个字母所占的高度
        
        for (int i = 0; i < letters.length; i++)
        {
            paint.setColor(Color.GRAY);
            paint.setFakeBoldText(true);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            if (i == selectedIndex)
            {
                paint.setColor(getResources().getColor(R.color.d5)); // selectedColor
            }
            
            float xPos = viewWidth / 2 - paint.measureText(letters[i]) / 2;
            float yPos = letterWidth * i + letterWidth / 1.3f;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Every property is set again at the start of the next pass, so the highlight colour
            // never carries over to the next letter.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (super.onTouchEvent(event));
    }

    /**
     * Registers the letter listener; passing null stops both the reports and the popup.
     */
    public void setOnItemClickListener(OnLetterChangedListener listener)
    {
        this.listener = listener;
    }

    public interface OnLetterChangedListener
    {
        public void onLetterChanged(String key);
    }
}
