/*
 * Builds a paged emoji keyboard. The constructor inflates the subclass layout and finds the pager,
 * indicator and panel. It then slices the emotion list from the shared EmotionData into grids of
 * 20 icons, each followed by a delete key, and hands the grids to a ViewPager with a dot
 * indicator. A tap on a grid is turned back into an index into EmotionData's name and resource
 * arrays and routed to the subclass through insertEmotion or deleteBackward. A subclass therefore
 * only supplies the layout and decides where the text goes.
 */
package com.dorlevik.mobilefieldwork.view.emotions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.view.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情面板View基础类
 */
public abstract class EmotionBaseView extends LinearLayout {
    protected Context context = null;
    protected LayoutInflater inflater = null;

    /**
     * Shared singleton whose name array and resource-id array line up index for index; every page
     * computation below relies on that.
     */
    private EmotionData emotionData = null;
    private ViewPager viewPager = null;
    private CirclePageIndicator pageIndicator = null;

    private List<GridView> gridViews;

    /**
     * Protected so subclasses can switch its visibility.
     */
    protected FrameLayout emotionPanel;

    public EmotionBaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        emotionData = EmotionData.getInstance(context);
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Order matters here. The layout must be inflated into this view before initViews can find
        // its children, and buildGrids must fill gridViews before setupPager wraps them.
        // getLayoutId runs inside the superclass constructor, so an implementation must not read
        // the subclass's own instance fields, which are not yet assigned.
        inflater.inflate(getLayoutId(), this, true);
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
        emotionPanel = (FrameLayout) findViewById(R.id.a44);
    }

    /**
     * Returns the layout inflated into this view; it must contain the pager, indicator and panel
     * ids looked up in initViews, or findViewById leaves those fields null.
     */
    abstract int getLayoutId();

    /**
     * 设定适配器
     */
    private void setupPager() {
        GridPagerAdapter emotionPagerAdapter = new GridPagerAdapter(gridViews);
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
            int end = (i + 1) * 20;
            // Only the last page can be short, so it takes whatever is left (items 40 to 44 in the
            // 45-name example), keeping subList inside the data.
            if (i == pages - 1) {
                end = data.size();
            }
            subList.addAll(data.subList(i * 20, end));
            Map<String, Integer> backMap = new HashMap<String, Integer>();
            // 这里添加一个删除键
            backMap.put("emotion_image", R.drawable.kg);
            // Every page, full or not, ends with the delete key, so a full page holds 21 cells.
            subList.add(backMap);
            SimpleAdapter simpleAdapter = new SimpleAdapter(context, subList, R.layout.e7, new String[]{
                    "emotion_image"
            }, new int[]{
                    R.id.ww
            });
            gridView.setAdapter(simpleAdapter);
            // The page index is stored on the grid so the listener can rebuild the global index
            // from a page-local position.
            gridView.setTag(R.id.f, i);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int page = (Integer) parent.getTag(R.id.f);
                    int mon = page * 20 + position;
                    // Detects the delete key. On a full page it sits at position 20, so mon =
                    // (page + 1) * 20, whose quotient differs from page with remainder 0 (page 1
                    // gives mon 40). On a short last page it sits right after the final emotion,
                    // so mon equals the name count (45 names: page 2, position 5, mon 45). Any
                    // other position is a real emotion index.
                    if ((mon / 20 != page && mon % 20 == 0) || (mon == emotionData.getEmotionNames().length)) { // 删除键
                        // 这里可以进行回退操作
                        deleteBackward();
                    } else {
                        Drawable drawable = context.getResources().getDrawable(emotionData.getResIds()[mon]);
                        // The drawable gets EmotionData's square icon size before being handed on,
                        // since an ImageSpan draws the drawable at its bounds.
                        drawable.setBounds(0, 0, emotionData.getIconSize(), emotionData.getIconSize());
                        // 这里可以进行添加图片操作
                        insertEmotion(emotionData.getEmotionNames()[mon], drawable);
                    }
                }
            });
            gridViews.add(gridView);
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

    abstract void insertEmotion(String emotionName, Drawable drawable);

    abstract void deleteBackward();

    /**
     * viewpager
     */
    class GridPagerAdapter extends PagerAdapter {
        private List<GridView> pages = new ArrayList<GridView>();

        public GridPagerAdapter(List<GridView> pages) {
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
            // The grid itself is returned as the page key, which is why isViewFromObject compares
            // by identity. destroyItem only detaches the grid, which stays in the list and is
            // re-added when the page comes back.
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
}
