/*
 * Abstract base for a searchable list screen on a PullToRefreshListView, typed by item class T.
 * onCreate inflates the subclass layout, finds the optional empty view and the list, and adds any
 * header or footer view. It then installs a CommonListAdapter whose inner ItemAdapter forwards
 * view types, row creation and binding to the subclass. A page counter drives paging: pull-down
 * and search clicks reset it to 1, pull-up increments it, and setListData uses it to replace or
 * append rows and to choose between the empty view and a toast. It also offers Universal Image
 * Loader helpers with default cached display options.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.app.adapter.CommonListAdapter;
import com.dorlevik.rssdk.app.adapter.ListAdapterDelegate;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * 带搜索框的列表界面基类（有搜索响应，ListView数据绑定）
 * 1、该类<T>为item实体类对象
 */
public abstract class BaseSearchListActivity<T> extends BaseActivity implements View.OnClickListener,
                                                                                AdapterView.OnItemClickListener {
    /**
     * 空白页，已作防空处理
     */
    protected View emptyView = null;
    /**
     * 列表控件
     */
    protected PullToRefreshListView listView = null;
    // ListView适配器
    public CommonListAdapter<T> adapter = null;
    /**
     * 图片加载器
     */
    protected ImageLoader imageLoader = null;

    // 搜索文本框
    protected EditText searchInput = null;
    private LinearLayout searchLayout;
    private ImageView searchIcon;
    // 搜索清除按钮
    private ImageButton clearButton = null;
    // 搜索按钮
    private Button searchButton = null;

    /**
     * Current one-based page. Pull-down and every search click set it to 1, pull-up adds 1, and
     * setPage can set it directly.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * 获取ListView适配器
     */
    public CommonListAdapter<T> getAdapter() {
        return adapter;
    }

    /**
     * 重置页码
     */
    public void resetPage() {
        page = 1;
    }


    /**
     * 初始化搜索部分
     */
    protected void initSearchBar() {
        searchLayout = ViewFinder.findView(this, R.id.wp);
        searchInput = ViewFinder.findView(this, R.id.wr);
        searchIcon = ViewFinder.findViewOnClick(this, R.id.wq, this);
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
     * 获取Activity页面主布局layoutID
     *
     * @return layout布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 获取默认空白页
     */
    protected View getEmptyView() {
        // The default empty view is R.id.hq. It may be absent, and each use of emptyView in this
        // class checks for null.
        return ViewFinder.findView(this, R.id.hq);
    }

    /**
     * 获取ListView对象，一般此处为<i>ViewFinder.findView(self, R.id.xxx);</i>
     */
    protected abstract PullToRefreshListView findListView();

    public View getFooterView() {
        // Returning a view here, or from getHeaderView, makes onCreate add it to the ListView
        // before the adapter is set.
        return null;
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * 用于Adapter判断ItemView的ViewType【如默认直接传递0，则默认为ItemView使用同一布局】，如根据ItemPosition判断使用的布局
     */
    protected int getViewType(int position) {
        // Values must lie between 0 and getViewTypeCount() - 1, as ListView requires. Example:
        // with two layouts, return 0 or 1 and make getViewTypeCount return 2.
        return 0;
    }

    /**
     * ItemView布局的种类数，默认为1；getViewType返回的值须小于它
     */
    protected int getViewTypeCount() {
        return 1;
    }

    /**
     * 默认为1
     */
    protected int getFirstPage() {
        return 1;
    }

    /**
     * 设置搜索框与当前页面四周边距
     *
     * @param left   左边距
     * @param top    上边距
     * @param right  右边距
     * @param bottom 下边距
     */
    protected void setSearchMargins(int left, int top, int right, int bottom) {
        FrameLayout tFrameLayout = ViewFinder.findView(this, R.id.i4);
        // The FrameLayout R.id.i4 must sit inside a LinearLayout, because its params are cast to
        // LinearLayout.LayoutParams. Without that view the call does nothing; margins are in
        // pixels.
        if (tFrameLayout != null) {
            LinearLayout.LayoutParams tLayoutParams = (LinearLayout.LayoutParams) tFrameLayout
                    .getLayoutParams();
            tLayoutParams.setMargins(left, top, right, bottom);
        }
    }

    /**
     * 当前有效页码
     */
    public int getPage2() {
        return page;
    }

    /**
     * 当前有效页面分页数
     */
    public int getPageSize2() {
        return pageSize;
    }

    /**
     * 获取列表控件
     */
    public PullToRefreshListView getListView() {
        return listView;
    }

    /**
     * 当初化列表项View，代表ListView getView创建返回方式
     */
    protected abstract View createItemView(LayoutInflater inflater, int position, T item);

    /**
     * 当列表进行绑定数据或数据刷新时使用本函数，代表ListView getView绑定数据方式
     */
    protected abstract void bindItemView(View view, int position, T item);

    /**
     * 进行搜索动作时根据关键字进行搜索
     *
     * @param keywords 搜索关键字
     */
    protected void onSearch(String keywords) {
    }

    /**
     * 图片载入（外部可直接调用imageLoader.display方法展示图片）
     *
     * @param imageURL  图片链接地址
     * @param imageView 目标ImageView对象
     */
    protected void displayImage(String imageURL, ImageView imageView) {
        // Chains to the four-argument and then the five-argument form with null options and
        // listeners, so the defaults from createImageOptions apply.
        displayImage(imageURL, imageView, null, null);
    }

    /**
     * 图片载入（外部可直接调用imageLoader.display方法展示图片）
     *
     * @param imageURL  图片链接地址
     * @param imageView 目标ImageView对象
     * @param options   展示图片选项
     */
    protected void displayImage(String imageURL, ImageView imageView,
                                DisplayImageOptions options, ImageLoadingListener listener) {
        displayImage(imageURL, imageView, options, listener, null);
    }

    /**
     * 图片载入（外部可直接调用imageLoader.display方法展示图片）
     *
     * @param imageURL         图片链接地址
     * @param imageView        目标ImageView对象
     * @param options          展示图片选项，为空时使用默认选项
     * @param progressListener 加载进度监听
     */
    protected void displayImage(String imageURL, ImageView imageView, DisplayImageOptions options,
                                ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // imageLoader is assigned in onCreate, so these helpers only work after it has run. Null
        // options are replaced by a new default set on each call.
        imageLoader.displayImage(imageURL, imageView,
                            options != null ? options : createImageOptions(), listener,
                            progressListener);
    }

    /**
     * 默认图片展示选项
     *
     * @return DisplayImageOptions
     */
    protected DisplayImageOptions createImageOptions() {
        // Caches in memory and on disk, and shows drawable kb while loading, when the URI is empty
        // and when loading fails.
        DisplayImageOptions tDisplayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                                                                          .cacheOnDisk(true)
                                                                          .showImageOnLoading(R.drawable.kb)
                                                                          .showImageForEmptyUri(R.drawable.kb)
                                                                          .showImageOnFail(R.drawable.kb)
                                                                          .build();
        return tDisplayImageOptions;
    }

    /**
     * 列表绑定数据，第一页覆盖数据，后续页追加数据
     *
     * @param listData 列表数据列表对象
     */
    protected void setListData(List<T> listData) {
        // Example: page 2 with 10 items appends to the 10 from page 1, giving 20 rows; page 3 with
        // none keeps those 20 and shows the R.string.a2l toast.
        if (listData == null || listData.size() == 0) {
            if (1 == page) {// 第一页无数据，显示空白页
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
            else {// 非第一页无数据，显示toast
                showToast(R.string.a2l);
            }
        }
        else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }

        // 第一页列表默认清理数据，后续添加数据
        if (1 == page) {
            // Page 1 always hands listData to setData, even when it is empty. The refresh
            // indicator below ends on every path.
            adapter.setData(listData);
        }
        else {
            adapter.addData(listData);
        }

        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * 设置搜索输入框显示与否
     *
     * @param isShow true 显示，false 隐藏
     */
    protected void setSearchVisible(boolean isShow) {
        try {
            if (!isShow) {
                if (searchLayout != null) {
                    searchLayout.setVisibility(View.GONE);
                }

            }
            else {

                // Showing runs initSearchBar first; a missing view or other exception is caught
                // and logged as a warning.
                initSearchBar();
                searchLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            RsLogger.warn("是否忘记在布局中加入名为layout_default_search_layout.xml的搜索视图?");
        }
    }

    /**
     * 设置当前页码
     */
    @Deprecated public void setPage(int page) {
        // Overrides the counter directly; the next setListData uses it to choose between replacing
        // and appending.
        this.page = page;
    }

    /**
     * 设置搜索框提示语
     *
     * @param hint 搜索输入框提示语
     */
    public void setSearchHint(String hint) {
        // Does nothing until the search bar has been shown, because only initSearchBar sets
        // searchLayout.
        if (this.searchLayout != null) this.searchInput.setHint(hint);
    }

    /**
     * 设置搜索关键字
     *
     * @param searchText 搜索关键字文字
     */
    public void setSearchText(String searchText) {
        // Setting text also fires the watcher, so the clear and search buttons appear for
        // non-empty text; this call does not run onSearch.
        if (this.searchLayout != null) this.searchInput.setText(searchText);
    }

    /**
     * 刷新列表数据并结束刷新状态
     */
    @Deprecated protected void refreshList() {
        // Only redraws the current adapter data and ends the refresh indicator; page is left
        // unchanged.
        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    /**
     * 列表下拉刷新请求数据时
     */
    protected void onRefresh() {
        postDelayed(new Runnable() {// 停止刷新
            @Override public void run() {
                // The default only stops the spinner after 200 ms. An override should load page 1
                // and call setListData.
                listView.onRefreshComplete();
            }
        }, 200);
    }

    /*
     * 列表上拉加载请求数据时
     */
    protected void onLoadMore() {
        postDelayed(new Runnable() {// 停止刷新
            @Override public void run() {
                // The default loads nothing. An override should request getPage2() and pass the
                // result to setListData, which appends it.
                listView.onRefreshComplete();
            }
        }, 200);
    }

    /**
     * 搜索或点击事件处理
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 搜索框搜索图标
            case R.id.wq:
                page = 1;// 重新从首页开始
                // Trimmed text is passed, so surrounding spaces never reach onSearch.
                onSearch(searchInput.getText().toString().trim());
                break;
            // 搜索框清除按钮
            case R.id.ws:
                if (searchInput != null) {
                    // Clearing first means onSearch receives an empty string, and the watcher
                    // hides the buttons.
                    searchInput.setText("");
                    page = 1;// 重新从首页开始
                    onSearch(searchInput.getText().toString().trim());
                }
                break;
            // 搜索框搜索按钮
            case R.id.wt:
                page = 1;// 重新从首页开始
                onSearch(searchInput.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the layout first lets the lookups below, and BaseActivity's toolbar setup, find
        // their views.
        setContentView(getLayoutId());
        imageLoader = ImageLoader.getInstance();

        // Before initSearchBar has run, searchLayout is null and this hide does nothing. Call
        // setSearchVisible(true) to build and show the bar.
        setSearchVisible(false);
        emptyView = getEmptyView();
        listView = findListView();

        // 添加Header、Footer
        View tHeaderView = getHeaderView(), tFooterView = getFooterView();
        // Headers and footers are added before setAdapter, which older ListView versions require.
        if (tHeaderView != null) listView.getRefreshableView().addHeaderView(tHeaderView);
        if (tFooterView != null) listView.getRefreshableView().addFooterView(tFooterView);
        adapter = new CommonListAdapter<T>(getLayoutInflater(), new ItemAdapter());
        listView.setAdapter(adapter);

        // 刷新监听
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets to page 1 and hides the empty view before onRefresh. Any other
                // mode counts as pull-up and advances the page, for example from 2 to 3.
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
                    // 默认第一页
                    page = 1;
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Qualified because the listener's own onRefresh would hide the activity's
                    // no-argument method.
                    BaseSearchListActivity.this.onRefresh();
                }
                else {// 上拉加载
                    page++;
                    onLoadMore();
                }
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * {@link ListView}项目点击事件，供外部实现
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 列表适配器
     *
     */
    class ItemAdapter extends ListAdapterDelegate<T> {

        @Override public int getViewTypeCount() {
            // Qualified to reach the activity's method; unqualified, it would call this same
            // override and recurse.
            return BaseSearchListActivity.this.getViewTypeCount();
        }

        @Override public int getItemViewType(int position) {
            return getViewType(position);
        }

        @Override public View createView(LayoutInflater inflater, int position, T item) {
            // Both creation and binding are forwarded unchanged to the subclass.
            return createItemView(inflater, position, item);
        }

        @Override public void bindView(View view, int position, T item) {
            bindItemView(view, position, item);
        }
    }
}
