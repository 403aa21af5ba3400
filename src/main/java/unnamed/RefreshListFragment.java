/*
 * Abstract base for a fragment that shows a pull-to-refresh ListView with paging and an optional
 * search bar. A subclass supplies the content view, the list view and the item views, and the
 * inner ItemAdapter forwards the list adapter's callbacks to the fragment's overridable methods.
 * The shared pageIndex is reset to 1 by a pull-down and by each search action and raised by one on
 * each pull-up, and showData reads it to replace or append the adapter data. onCreateView must run
 * before onViewCreated, because rootView is used to find the empty view and the search views.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.app.adapter.ListViewCommonAdapter;
import com.dorlevik.rssdk.app.adapter.ListViewItemBinder;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * <p>
 * （上拉／下拉）加载更多列表通用无条目分割线Fragment
 * </p>
 * <p>
 * 使用时，构造相关ItemView布局
 * </p>
 */
public abstract class RefreshListFragment<T> extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Set by onCreateView from createContentView; findEmptyView and initSearchViews search inside
     * it.
     */
    protected View rootView = null;
    protected View emptyView = null;
    /**
     * Kept from onCreateView so onViewCreated can give it to the list adapter.
     */
    protected LayoutInflater inflater = null;
    /**
     * 通用无条目分割线列表控件
     */
    protected PullToRefreshListView listView = null;
    /**
     * 列表适配器
     */
    protected ListViewCommonAdapter<T> adapter = null;
    /**
     * 图片加载器
     */
    protected ImageLoaderHelper dataManager = null;

    // --- [搜索视图相关] --- //
    protected EditText searchEdit = null;
    private LinearLayout searchContainer;
    private ImageView searchIcon;
    // 搜索框操作
    private ImageButton clearButton = null;
    private Button searchButton = null;

    // --- [分页相关] --- //
    private int pageIndex = 1;
    /**
     * Fixed at 10, because nothing in this class changes it; getPageSize3 hands it to subclasses
     * for their requests.
     */
    private int pageSize = 10;

    /**
     * 具体列表条目的创建与绑定，转交给外部Fragment实现
     */
    class ItemAdapter extends ListViewItemBinder<T>
    {
        @Override
        public int getViewTypeCount()
        {
            // Each override delegates to the outer fragment, so a subclass changes item types and
            // layouts by overriding the fragment's methods, not this binder.
            return RefreshListFragment.this.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position)
        {
            return RefreshListFragment.this.getItemViewType(position);
        }

        @Override
        public View createItemView(LayoutInflater inflater, int itemType, T data)
        {
            return RefreshListFragment.this.createItemView(inflater, itemType, data);
        }

        @Override
        public void bindItemView(View itemView, int position, T data)
        {
            RefreshListFragment.this.bindItemView(itemView, position, data);
        }

        @Override
        public int getExtraCount()
        {
            return RefreshListFragment.this.getExtraCount();
        }

    }

    /**
     * 下拉刷新：延时200毫秒后结束列表刷新状态
     */
    protected void refreshListDelayed()
    {
        // The base version only calls j() on the list after a 200 ms postDelayed and loads
        // nothing, so a subclass that fetches data on pull-down overrides it.
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                listView.j();
            }
        }, 200);
    }

    /**
     * 上拉加载更多：延时200毫秒后结束列表刷新状态
     */
    protected void loadNextPage()
    {
        // Called after the refresh listener has already raised pageIndex, so an override that
        // reads getPageIndex2 sees the next page number.
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                listView.j();
            }
        }, 200);
    }

    /**
     * 根据适配器数据设置空视图提示是否显示，并刷新列表
     */
    protected void updateEmptyState()
    {
        if (emptyView != null)
        {
            // The empty view shows when the adapter has no list or a count of 0; this needs the
            // adapter that onViewCreated creates.
            if (adapter.getDataList() != null && adapter.getCount() != 0)
            {
                emptyView.setVisibility(View.GONE);
            } else
            {
                emptyView.setVisibility(View.VISIBLE);
            }
        }

        adapter.notifyDataSetChanged();
        listView.j();
    }

    /**
     * 获取空数据提示View（即：列表为空时的提示），默认取布局中的R.id.hq
     */
    protected View findEmptyView()
    {
        // Reads from rootView, so it must run after onCreateView; a layout without this ID yields
        // null, and every empty-view step is then skipped.
        return rootView.findViewById(R.id.hq);
    }

    /**
     * （可选）用于列表头部视图，若不需要，请返回null（默认）
     */
    public View createHeaderView()
    {
        return null;
    }

    /**
     * （可选）用于列表底部视图，若不需要，请返回null（默认）
     */
    public View createFooterView()
    {
        return null;
    }

    /**
     * 空实现
     */
    @Deprecated
    public void onExtraHook()
    {
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Every search action first resets pageIndex to 1, so the showData that follows
            // replaces the rows instead of appending to them.
            case R.id.wq:
                pageIndex = 1;
                onSearchText(searchEdit.getText().toString().trim());
                break;
            case R.id.ws:
                if (searchEdit != null)
                {
                    // The field is cleared first, so the search below runs with an empty string.
                    searchEdit.setText("");

                    pageIndex = 1;
                    onSearchText(searchEdit.getText().toString().trim());
                }
                break;
            case R.id.wt:
                pageIndex = 1;
                onSearchText(searchEdit.getText().toString().trim());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater = inflater;
        // The subclass layout must contain the list view and may contain the empty view and the
        // included search layout.
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        dataManager = ImageLoaderHelper.getInstance();
        // At this point searchContainer is still null, so hiding the search bar has no effect
        // until the search views have been set up.
        setSearchVisible(false);
        emptyView = findEmptyView();
        listView = findListView(view);
        View headerView = createHeaderView();
        View footerView = createFooterView();
        // Header and footer are added before setAdapter, which ListView requires on older Android
        // versions.
        if (headerView != null)
        {
            listView.getRefreshableView().addHeaderView(headerView);
        }
        if (footerView != null)
        {
            listView.getRefreshableView().addFooterView(footerView);
        }

        // The adapter is built from the inflater kept in onCreateView and an ItemAdapter bound to
        // this fragment.
        adapter = new ListViewCommonAdapter<T>(inflater, new ItemAdapter());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView)
            {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                {// 下拉刷新,重置页码，隐藏空视图，刷新数据
                    pageIndex = 1;
                    if (emptyView != null)
                    {
                        emptyView.setVisibility(View.GONE);
                    }
                    refreshListDelayed();
                } else
                {// 上拉加载更多
                    // Example: starting from page 1, two pull-ups raise pageIndex to 3, and one
                    // pull-down sets it back to 1.
                    pageIndex++;
                    loadNextPage();
                }
            }
        });
        listView.setOnItemClickListener(this);
    }

    /**
     * 获取列表控件
     */
    protected abstract PullToRefreshListView findListView(View contentView);

    /**
     * 获取当前页码
     */
    public int getPageIndex2()
    {
        // Subclasses read this when building a page request; after a pull-up it already holds the
        // next page.
        return pageIndex;
    }

    /**
     * 获取每页条数
     */
    public int getPageSize3()
    {
        return pageSize;
    }

    /**
     * 重置页码
     */
    public void resetPageIndex()
    {
        pageIndex = 1;
    }

    /**
     * 指定列表条目视图的种类数目（构造适配器时使用），默认为1
     *
     * @return
     */
    protected int getViewTypeCount()
    {
        // ListView needs this count to stay fixed once the adapter is set, and getItemViewType
        // must return values from 0 up to this count minus one.
        return 1;
    }

    /**
     * 提供给适配器的附加数目，默认为0
     */
    protected int getExtraCount()
    {
        return 0;
    }

    /**
     * 获取指定位置条目的视图类型
     *
     * @param position   当前条目位置
     * @return
     */
    protected int getItemViewType(int position)
    {
        // With the default count of 1, 0 is the only valid type.
        return 0;
    }

    /**
     * 创建条目视图
     *
     * @param inflater
     * @param typeId   条目类型Id
     * @param data     条目对应数据 对象
     * @return
     */
    protected abstract View createItemView(LayoutInflater inflater, int typeId, T data);

    /**
     * 列表条目绑定数据
     *
     * @param item     指定条目对应{@link #createItemView(LayoutInflater, int, Object)}方法中创建的item样式
     * @param position 当前条目位置
     * @param data     条目对应数据 对象
     */
    protected abstract void bindItemView(View item, int position, T data);

    /**
     * 列表数据加载完成后的显示
     * <li>注意：<p><b>列表刷新停止操作由此方法完成</b>，无需另行调用<code>listView.j()</code>。</p></li>
     */
    protected void showData(List<T> list)
    {
        // An empty first page shows the empty view; an empty later page keeps the existing rows
        // and shows a toast instead.
        if (list == null || list.size() == 0)
        {
            if (1 == pageIndex)
            {
                if (emptyView != null)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else
            {
                showToast(R.string.a2l);
            }
        } else
        {
            if (emptyView != null)
            {
                emptyView.setVisibility(View.GONE);
            }
        }

        // Example: with pageIndex 1 and 10 items, the list becomes those 10; with pageIndex 2 and
        // 10 more, it grows to 20. A null list is still passed on to setDataList or addDataList.
        if (1 == pageIndex)
        {
            adapter.setDataList(list);
        } else
        {
            adapter.addDataList(list);
        }

        adapter.notifyDataSetChanged();
        listView.j();
    }

    /**
     * 刷新列表并结束刷新状态
     */
    @Deprecated
    protected void refreshData()
    {
        adapter.notifyDataSetChanged();
        listView.j();
    }

    /**
     * 是否显示搜索框
     */
    public void setSearchVisible(boolean visible)
    {
        // Any exception while finding or showing the search views is caught and logged as a
        // warning, so a layout without the included search layout does not crash the fragment.
        try
        { //布局中需以include方式引入layout_default_search_layout.xml
            if (visible)
            {
                // Each call with true looks the views up again and adds another TextWatcher to the
                // edit field.
                initSearchViews();

                searchContainer.setVisibility(View.VISIBLE);
            } else
            {
                if (searchContainer != null)
                {
                    searchContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception e)
        {
            RsLogger.warn("\u662f\u5426\u5fd8\u8bb0\u5728\u5e03\u5c40\u4e2d\u52a0\u5165\u540d\u4e3alayout_default_search_layout.xml\u7684\u641c\u7d22\u89c6\u56fe?");
        }
    }

    protected void onSearchText(String text)
    {
    }

    protected void initSearchViews()
    {
        searchContainer = (LinearLayout) ViewFinder.findView(rootView, Integer.valueOf(R.id.wp));
        searchEdit = (EditText) ViewFinder.findView(rootView, Integer.valueOf(R.id.wr));
        searchIcon = (ImageView) ViewFinder.findView(rootView, Integer.valueOf(R.id.wq));

        // Both buttons are looked up through findViewOnClick with this fragment passed in, and
        // their IDs are the ones onClick handles.
        clearButton = (ImageButton) ViewFinder.findViewOnClick(rootView, Integer.valueOf(R.id.ws), this);
        searchButton = (Button) ViewFinder.findViewOnClick(rootView, Integer.valueOf(R.id.wt), this);

        searchEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The buttons stay hidden only while the field is truly empty; a field holding
                // just spaces shows them, even though the search text is trimmed.
                if (TextUtils.isEmpty(s))
                {
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                } else
                {
                    clearButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
