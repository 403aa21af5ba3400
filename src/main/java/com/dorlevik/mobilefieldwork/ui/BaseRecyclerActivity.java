/*
 * Abstract base for a list screen built on a PullToRefreshRecyclerView, typed by item class T and
 * view holder V. onCreate inflates the layout and sets the item decoration and layout manager. It
 * then wraps an inner RecyclerItemAdapter in a RecyclerViewCommonAdapter, so row creation and
 * binding go through the subclass's createViewHolder and bindViewHolder. The page counter is
 * shared state: a pull from the top or a search click resets it to 1, and a pull from the bottom
 * increments it. Subclasses load data in onRefresh, onLoadMore or onSearch and pass the result to
 * setListData, which reads page to replace or append rows.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.app.adapter.RecyclerAdapterDelegate;
import com.dorlevik.rssdk.app.adapter.RecyclerAdapterListeners;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * 带搜索栏的RecycleView基类{@link BaseRecyclerActivity}
 * I{@link #getLayoutId()}
 * II{@link #findRecyclerView()}
 * III{@link #getRefreshMode()}
 * IV{@link #createItemDecoration()}
 * V{@link #createViewHolder(ViewGroup, int)}
 * VI{@link #createLayoutManager()}
 * VII{@link #bindViewHolder(ItemViewHolder, int, int, Object)}
 * 其他：
 * (1)实现RecyclerAdapterListeners.ItemClickListener和RecyclerAdapterListeners.ItemLongClickListener接口
 * (2){@link #initSearchBar()}、{@link #onSearch(String)}搜索操作
 * <p/>
 * {@link #refreshItem(int)}、{@link #removeItem(int)}等方法
 * 1、T为数据类;V{@link ItemViewHolder}为实现子类
 * 2、RecycleView默认LinearLayoutManager;包含默认空白间距
 */
public abstract class BaseRecyclerActivity<T, V extends ItemViewHolder> extends BaseActivity
        implements View.OnClickListener, RecyclerAdapterListeners.ItemClickListener,
        RecyclerAdapterListeners.ItemLongClickListener {
    private PullToRefreshRecyclerView recyclerView = null;
    // 创建Layout管理器
    private RecyclerView.LayoutManager layoutManager = null;
    // 当前适配器
    private RecyclerViewCommonAdapter<T, V> adapter = null;
    // 搜索部分处理
    private LinearLayout searchLayout;
    // 搜索文本框
    private EditText searchInput = null;
    // 搜索清除按钮
    private ImageButton clearButton = null;
    // 搜索按钮
    private Button searchButton = null;
    /**
     * One-based page counter, read through getPage when building a request. setListData compares
     * it with 1 to choose between replacing and appending.
     */
    private int page = 1;// 默认第一页
    /**
     * Only read by getPageSize; nothing in this class changes it from 10.
     */
    private int pageSize = 10;// 分页时使用

    /**
     * 获取Activity页面主布局layoutID
     *
     * @return layout布局ID
     */
    protected int getLayoutId() {
        return R.layout.al;
    }

    /**
     * 获取RecyclerView对象，一般此处为<i>ViewFinder.findView(self, R.id.xxx);</i>
     */
    protected PullToRefreshRecyclerView findRecyclerView() {
        // The default looks up R.id.e in the layout from getLayoutId, so a subclass that overrides
        // getLayoutId must keep that id or override this method too.
        return ViewFinder.findView(this, R.id.e);
    }

    /**
     * 返回对应Item列表项目的ViewHolder对象
     *
     * @param parent   父ViewGroup对象(RecyclerView)
     * @param viewType 当前View类型，可供RecyclerView创建不同View界面
     * @return VH对象
     */
    protected abstract V createViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定列表项数据
     *
     * @param holder   需要操作的ViewHolder对象
     * @param position 当前位置索引
     * @param viewType 当前类型
     */
    protected abstract void bindViewHolder(V holder, int position, int viewType, T item);

    /**
     * <b>默认实现为：Item底部2px间隔</b>
     * <br/>自定义间隔，ItemDecoration为Item间隔包括分割线的设置
     *
     * @return RecyclerView.ItemDecoration
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerItemDecoration();
    }

    /**
     * 通过此方法自定义Decoration 上下左右Item间隔
     * <p>
     * <pre>
     *     等同于{@link RecyclerView.ItemDecoration#getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)}
     *     outRect.set(left, top, right, bottom)
     * </pre>
     *
     * @param outRect 外面间隔
     * @param view    Item对应的View对象
     * @param parent  父ViewGroup控件
     * @param state   当前状态
     * @see RecyclerView.ItemDecoration#getItemOffsets(Rect, View, RecyclerView, RecyclerView.State)
     */
    protected void applyItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets are in pixels: each item gets 0 on the left, top and right and 2 below, so
        // neighbouring rows are 2 px apart. RecyclerItemDecoration calls this for every item.
        outRect.set(0, 0, 0, 2);// 设置上下Item分割一定间隔
    }

    /**
     * 获取刷新模式，默认为{@link PullToRefreshBase.Mode#BOTH}
     *
     * @return PullToRefreshBase.Mode
     */
    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.BOTH;
    }

    /**
     * Item布局的自定义LayoutManager，默认为LinearLayoutManager
     * 1.如GridLayoutManager、LinearLayoutManager等
     *
     * @return RecyclerView.LayoutManager
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * 初始化搜索部分
     */
    protected void initSearchBar() {
        // Called by setSearchVisible(true). It fills the search fields that onClick and the text
        // watcher rely on.
        searchLayout = ViewFinder.findView(this, R.id.wp);
        searchInput = ViewFinder.findView(this, R.id.wr);
        // 搜索部分点击
        ViewFinder.findViewOnClick(this, R.id.wq, this);
        // 搜索框清除点击
        clearButton = ViewFinder.findViewOnClick(this, R.id.ws, this);
        // 搜索按钮点击
        searchButton = ViewFinder.findViewOnClick(this, R.id.wt, this);

        // 搜索框内容改变事件处理
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty box hides both the clear and search buttons; any text shows them again,
                // including text set through setText.
                if (TextUtils.isEmpty(editable)) {
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                }
                else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 按关键字搜索
     *
     * @param keywords 搜索关键字
     */
    protected void onSearch(String keywords) {
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(View itemView, int position) {

    }

    /**
     * item长按事件
     *
     * @param itemView 当前需要操作的view对象
     * @param position 当前点击item位置索引
     * @return 是否需要拦截事件
     */
    @Override
    public boolean onItemLongClick(View itemView, int position) {
        return true;
    }

    /**
     * 设置数据，第一页覆盖数据，后续页追加数据
     *
     * @param listData 数据列表
     */
    protected void setListData(List<T> listData) {
        // Null or empty data clears the list on page 1; on later pages the old items stay and only
        // the refresh indicator ends.
        if (listData == null || listData.size() == 0) {
            if (1 == page) {
                adapter.setData(new ArrayList<T>());
                adapter.notifyDataSetChanged();
            }
            recyclerView.onRefreshComplete();
        } else {
            // With data, page 1 replaces the list and later pages append. Example: page 1 with 10
            // items, then page 2 with 10, gives 20 rows; a new pull-down (page 1) returning 5
            // items leaves 5.
            if (1 == page) {
                adapter.setData(listData);
            } else {
                adapter.addData(listData);
            }
            adapter.notifyDataSetChanged();
            recyclerView.onRefreshComplete();
        }
    }

    /**
     * 设置搜索输入框显示与否
     *
     * @param isShow true 显示，false 隐藏
     */
    protected void setSearchVisible(boolean isShow) {
        try {
            // Before initSearchBar has run, searchLayout is null and hiding does nothing, so
            // onCreate's early hide call is harmless.
            if (!isShow) {
                if (searchLayout != null) {
                    searchLayout.setVisibility(View.GONE);
                }
            }
            else {
                // Showing runs initSearchBar first so the search views exist. If a lookup or
                // visibility change throws, the catch below logs a warning instead of crashing.
                initSearchBar();
                searchLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            RsLogger.warn("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
        }
    }

    /**
     * 更新Item
     */
    protected void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * 移除Item
     *
     * @param position 移除索引
     */
    protected void removeItem(int position) {
        // The item is removed from the adapter's list before the notifications, so the positions
        // they report match the data.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findRecyclerView can find the list; this call also runs
        // BaseActivity's toolbar setup.
        setContentView(getLayoutId());
        setSearchVisible(false);

        recyclerView = findRecyclerView();
        recyclerView.setMode(getRefreshMode());
        recyclerView.addItemDecoration(createItemDecoration());
        // Manager设置
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Adapter
        adapter = new RecyclerViewCommonAdapter<>(new RecyclerItemAdapter());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((RecyclerAdapterListeners.ItemClickListener) this);
        adapter.setOnItemLongClickListener((RecyclerAdapterListeners.ItemLongClickListener) this);
        // 刷新监听
        recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull from the top restarts at page 1; any other mode counts as a pull from the
                // bottom and moves to the next page. Example: starting at 1, two pulls up give
                // page 3, and a pull down gives 1 again.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // 默认第一页
                    page = 1;
                    // The qualifier is needed because the listener's own onRefresh would otherwise
                    // hide the activity's no-argument method.
                    BaseRecyclerActivity.this.onRefresh();
                } else {// 上拉加载
                    page++;
                    onLoadMore();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wq:
                page = 1;// 重新从首页开始
                // Each search path restarts at page 1 and passes the trimmed text, so surrounding
                // spaces never reach onSearch.
                onSearch(searchInput.getText().toString().trim());
                break;
            // 搜索框清除按钮
            case R.id.ws:
                if (searchInput != null) {
                    // Clearing first means onSearch receives an empty string. setText also fires
                    // the watcher, which hides the buttons.
                    searchInput.setText("");
                    page = 1;// 重新从首页开始
                    onSearch(searchInput.getText().toString().trim());
                }
                break;
            case R.id.wt:
                page = 1;// 重新从首页开始
                onSearch(searchInput.getText().toString().trim());
                break;
        }
    }

    /**
     * RecyclerView刷新时回调
     */
    protected void onRefresh() {
        // The default only ends the refresh indicator 200 ms later, through BaseActivity's
        // Timer-based postDelayed. Override it to load page 1 and call setListData.
        postDelayed(() -> {
            recyclerView.onRefreshComplete();
        }, 200);
    }

    /**
     * 上拉加载回调
     */
    protected void onLoadMore() {
        // The default ends the indicator without loading. An override should fetch the page from
        // getPage and pass it to setListData, which appends it.
        postDelayed(() -> {
            recyclerView.onRefreshComplete();
        }, 200);
    }

    public RecyclerViewCommonAdapter<T, V> getAdapter() {
        return adapter;
    }

    public PullToRefreshRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 获取当前页码
     *
     * @return 页码
     */
    public int getPage() {
        return page;
    }

    /**
     * 重置页码
     */
    public void resetPage() {
        page = 1;
    }

    /**
     * 获取当前分页大小
     *
     * @return 分页大小
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 默认Item间隔，由{@link #applyItemOffsets(Rect, View, RecyclerView, RecyclerView.State)}设置
     */
    class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        public RecyclerItemDecoration() {
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // super sets all offsets to zero first, and applyItemOffsets then overwrites them, so
            // an override starts from an empty Rect.
            super.getItemOffsets(outRect, view, parent, state);
            applyItemOffsets(outRect, view, parent, state);
        }
    }

    /**
     * 将ViewHolder的创建与绑定转交给外部类
     */
    class RecyclerItemAdapter extends RecyclerAdapterDelegate<T, V> {

        public V createViewHolder(ViewGroup parent, int viewType) {
            // Qualified so the call reaches the activity's abstract method instead of recursing
            // into this one.
            return BaseRecyclerActivity.this.createViewHolder(parent, viewType);
        }

        /**
         * 绑定数据方法
         *
         * @param holder   当前子类Item的ViewHolder
         * @param position 索引ID
         * @param viewType 布局类型
         * @param item     Item数据对象
         */
        @Override
        public void onBindViewHolder(V holder, int position, int viewType, T item) {
            BaseRecyclerActivity.this.bindViewHolder(holder, position, viewType, item);
        }

        /**
         * 创建ViewHolder
         *
         * @param parent   父ViewGroup{@link RecyclerView}
         * @param viewType ViewType
         * @return @code{ViewHolder}
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Calls this class's createViewHolder above, which forwards to the activity, so every
            // row holder comes from the subclass.
            return createViewHolder(parent, viewType);
        }

    }
}
