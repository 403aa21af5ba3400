/*
 * A self-contained comment input bar holding a text field, send button, emoji toggle and paged
 * emoji panel. The constructor inflates the layout, wires clicks, builds the grids and attaches
 * the pager. A grid tap inserts an emotion name with its icon span into the MentionsEditText or
 * deletes backwards. The toggle swaps between the panel and the soft keyboard, and the send button
 * passes the raw text, emotion names included, to a registered SendClickListener. Paging and the
 * delete key follow the same 20-per-page scheme as EmotionBaseView.
 */
package com.dorlevik.mobilefieldwork.view.emotions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.rssdk.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionEditView extends LinearLayout implements View.OnClickListener {
    // 相关控件
    private MentionsEditText editText = null;
    private EmotionData emotionData = null;
    private Button sendButton = null;
    private ImageView emotionToggle = null;
    private ViewPager viewPager = null;
    private CirclePageIndicator pageIndicator = null;
    // 实例化该表情View需要
    private Context context = null;
    private LayoutInflater inflater = null;
    private List<GridView> gridViews;
    // 表情面板
    private FrameLayout emotionPanel;

    /**
     * Receives the field's full text only when it is non-empty; the field is not cleared
     * afterwards, which is left to clearInput.
     */
    public interface SendClickListener {
        public void onSendClick(String text);
    }

    private SendClickListener sendClickListener;

    /**
     * Creates the view without inflating anything, so every child field stays null; clearInput and
     * setHint check for a null field.
     */
    public EmotionEditView(Context context) {
        super(context);
    }

    public EmotionEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        emotionData = EmotionData.getInstance(context);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout must be in place before initViews looks up children, and gridViews must be
        // filled before setupPager builds the adapter.
        inflater.inflate(R.layout.hu, this, true);
        initViews();
        buildGrids();
        setupPager();

    }

    /**
     * 初始化界面组件
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.wu);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.wv);
        editText = (MentionsEditText) findViewById(R.id.a42);
        sendButton = (Button) findViewById(R.id.a40);
        emotionToggle = (ImageView) findViewById(R.id.a43);
        emotionPanel = (FrameLayout) findViewById(R.id.a44);

        // This view handles both clicks itself and tells them apart by id in onClick.
        sendButton.setOnClickListener(this);
        emotionToggle.setOnClickListener(this);
    }

    /**
     * 设定适配器
     */
    private void setupPager() {
        EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(gridViews);
        viewPager.setAdapter(emotionPagerAdapter);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setPageColor(Color.parseColor("#757575"));
        pageIndicator.setFillColor(Color.WHITE);
    }

    /*
     * 创建游标viewPager所需的View
     */
    private void buildGrids() {
        gridViews = new ArrayList<GridView>();
        List<Map<String, Integer>> data = buildEmotionList();
        // 根据emotion布局layout设置分页。
        int pages = emotionData.getEmotionNames().length / 20;
        if (emotionData.getEmotionNames().length % 20 != 0) {
            pages += 1;
        }
        for (int i = 0; i < pages; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.ag, this, false);
            List<Map<String, Integer>> subList = new ArrayList<Map<String, Integer>>();
            // Full pages take 20 items; the last page takes the remainder, so data.subList never
            // runs past the end.
            int end = (i + 1) * 20;
            if (i == pages - 1) {
                end = data.size();
            }
            subList.addAll(data.subList(i * 20, end));
            Map<String, Integer> backMap = new HashMap<String, Integer>();
            // 这里添加一个删除键
            backMap.put("emotion_image", R.drawable.kg);
            // Each page ends with the delete key, making a full page 21 cells.
            subList.add(backMap);
            SimpleAdapter simpleAdapter = new SimpleAdapter(context, subList, R.layout.e7, new String[]{
                    "emotion_image"
            }, new int[]{
                    R.id.ww
            });
            gridView.setAdapter(simpleAdapter);
            // The page index lives on the grid so the listener can turn a position back into a
            // global index.
            gridView.setTag(R.id.f, i);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int page = (Integer) parent.getTag(R.id.f);
                    int mon = page * 20 + position;
                    // On a full page, position 20 gives mon = (page + 1) * 20 (20 on page 0). On a
                    // short last page, the position just past the last emotion gives mon equal to
                    // the name count. Both are the delete key; other positions index the name and
                    // id arrays directly.
                    if ((mon / 20 != page && mon % 20 == 0) || (mon == emotionData.getEmotionNames().length)) { // 删除键
                        // 这里可以进行回退操作
                        editText.deleteBackward();
                    } else {
                        Drawable drawable = context.getResources().getDrawable(emotionData.getResIds()[mon]);
                        // Bounds are set here because ImageSpan draws the drawable at its own
                        // bounds.
                        drawable.setBounds(0, 0, emotionData.getIconSize(), emotionData.getIconSize());
                        // 这里可以进行添加图片操作
                        editText.insertEmotion(emotionData.getEmotionNames()[mon], drawable);
                    }
                }
            });
            gridViews.add(gridView);
        }
    }

    /**
     * viewpager
     */
    class EmotionPagerAdapter extends PagerAdapter {
        /**
         * Replaced by the constructor argument, the same list buildGrids fills.
         */
        private List<GridView> pages = new ArrayList<GridView>();

        public EmotionPagerAdapter(List<GridView> pages) {
            this.pages = pages;
        }

        /**
         * 删除页卡
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        /**
         * 返回页卡个数
         */
        @Override
        public int getCount() {
            return pages.size();
        }

        /**
         * 返回页卡对应的View
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Pages are prebuilt and reused: the grid is attached here and returned as its own
            // key, and destroyItem only detaches it.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        /**
         * 判断instantiateItem是否与保存view一致
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }
    }

    /*
     * 构建表情数据实体
     */
    private List<Map<String, Integer>> buildEmotionList() {
        List<Map<String, Integer>> data = new ArrayList<Map<String, Integer>>();
        for (int d : emotionData.getResIds()) {
            Map<String, Integer> map = new HashMap<String, Integer>();
            map.put("emotion_image", d);
            data.add(map);
        }
        return data;
    }

    /**
     * 显示表情面板
     */
    public void show2() {
        // Shows this whole view together with the soft keyboard; the emotion panel's own
        // visibility is left as it was.
        DeviceUtils.showSoftInput(context, editText);
        this.setVisibility(VISIBLE);
    }

    /**
     * 隐藏表情面板
     */
    public void hide() {
        // Hides the keyboard first, then the whole view.
        DeviceUtils.hideSoftInput(context, editText);
        this.setVisibility(GONE);
    }

    /**
     * 清空
     */
    public void clearInput() {
        if (null != editText) {
            editText.clearText();
        }
    }

    /**
     * 相关响应事件
     */
    @Override
    public void onClick(View view) {
        // 点击发送
        if (view.getId() == R.id.a40) {
            // 发送文字
            String content = editText.getRealString();
            // 先检查要发送的内容是否为空
            if (TextUtils.isEmpty(content)) {
                // Empty content only shows a toast, and the listener is not called.
                Toast.makeText(context, R.string.m9, Toast.LENGTH_SHORT).show();
            } else {
                if (null != sendClickListener) {
                    // Reads the text again instead of reusing content; without a listener the tap
                    // does nothing.
                    sendClickListener.onSendClick(editText.getRealString());
                }
            }
        } else if (view.getId() == R.id.a43) {
            // isShown is true only when the panel and all its ancestors are visible. A shown panel
            // gives way to the keyboard; otherwise the keyboard is hidden before the panel
            // appears.
            if (emotionPanel.isShown()) {
                emotionPanel.setVisibility(GONE);
                DeviceUtils.showSoftInput(context, editText);
            } else {
                DeviceUtils.hideSoftInput(context, editText);
                emotionPanel.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 设置输入框Hint字段
     */
    public void setHint(String msg) {
        if (null != editText) {
            editText.setHint(msg);
        }
    }

    /**
     * A later call replaces the earlier listener, and null turns sending off.
     */
    public void setOnSendClickListener(SendClickListener listener) {
        sendClickListener = listener;
    }
}
