/*
 * Abstract base for a fragment that shows a pull-to-refresh RecyclerView with paging, item click
 * handling and an optional search bar. onViewCreated finds the refresh view in the content layout,
 * then applies the refresh mode, item decoration and layout manager from overridable factory
 * methods. It also installs a RecyclerViewCommonAdapter whose RecyclerItemAdapter hands holder
 * creation and binding to the subclass. The shared pageIndex is reset to 1 by a pull-down and by
 * search actions, raised by a pull-up, and read by showData to replace or append rows.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.rssdk.app.adapter.RecyclerItemListener;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewItemBinder;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * V must extend ItemViewHolder, and the fragment registers itself on the adapter as both the item
 * click and the long-click listener.
 */
public abstract class RefreshRecyclerFragment<T, V extends ItemViewHolder> extends BaseFragment implements View.OnClickListener,
        RecyclerItemListener.OnItemClickListener, RecyclerItemListener.OnItemLongClickListener
{
    /**
     * 条目间距装饰
     */
    class SpacingDecoration extends RecyclerView.ItemDecoration
    {
        public SpacingDecoration()
        {
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            super.onDraw(c, parent, state);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // The superclass call zeroes outRect before applyItemOffsets sets the actual offsets.
            super.getItemOffsets(outRect, view, parent, state);
            applyItemOffsets(outRect, view, parent, state);
        }
    }

    class RecyclerItemAdapter extends RecyclerViewItemBinder<T, V>
    {
        public V createHolder(ViewGroup parent, int viewType)
        {
            // Forwards to the fragment's abstract createHolder, so the subclass picks the holder
            // for each viewType.
            return RefreshRecyclerFragment.this.createHolder(parent, viewType);
        }

        @Override
        public void bindHolder(V holder, int position, int viewType, T data)
        {
            bindItemHolder(holder, position, viewType, data);
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType)
        {
            // The adapter-facing entry point returns the same holder as createHolder, typed as a
            // plain ViewHolder.
            return createHolder(parent, viewType);
        }
    }

    protected LayoutInflater inflater = null;
    protected View rootView = null;
    private PullToRefreshRecyclerView refreshView = null;//刷新视图
    private RecyclerView.LayoutManager layoutManager = null;
    private RecyclerViewCommonAdapter<T, V> adapter = null;

    private EditText searchEdit = null;
    private LinearLayout searchContainer;

    // --- [搜索相关] --- //
    private ImageButton clearButton = null;
    private Button searchButton = null;

    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * 下拉刷新：延时200毫秒后结束刷新状态
     */
    protected void refreshData()
    {
        // The base version only calls j() on the refresh view after a 200 ms delay; a subclass
        // that reloads on pull-down overrides it.
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                refreshView.j();
            }
        }, 200);
    }

    /**
     * 创建间距装饰
     * @return
     */
    protected RecyclerView.ItemDecoration createItemDecoration()
    {
        return new SpacingDecoration();
    }

    /**
     * 创建布局管理者
     * @return
     */
    protected RecyclerView.LayoutManager createLayoutManager()
    {
        // LinearLayoutManager built with only a context lays items out vertically.
        return new LinearLayoutManager(getActivity());
    }

    /**
     * 获取刷新模式
     * @return
     */
    protected PullToRefreshBase.Mode getRefreshMode()
    {
        // BOTH lets both branches of the refresh listener in onViewCreated fire: pull-down for
        // page 1 and pull-up for the next page.
        return PullToRefreshBase.Mode.BOTH;
    }

    public RecyclerViewCommonAdapter<T, V> getAdapter()
    {
        return adapter;
    }

    public PullToRefreshRecyclerView getRefreshView()
    {
        return refreshView;
    }

    /**
     * 上拉加载更多：延时200毫秒后结束刷新状态
     */
    protected void loadMore()
    {
        postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                refreshView.j();
            }
        }, 200);
    }

    protected PullToRefreshRecyclerView findRefreshView()
    {
        // Searches rootView, so it needs onCreateView to have run and the layout to contain this
        // ID.
        return (PullToRefreshRecyclerView) ViewFinder.findView(rootView, Integer.valueOf(R.id.e));
    }

    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // If a subclass replaces this layout, the new one must still hold the ID that
        // findRefreshView looks for, or findRefreshView must be overridden as well.
        return inflater.inflate(R.layout.al, null);
    }

    protected abstract V createHolder(ViewGroup parent, int viewType);//条目创建

    protected abstract void bindItemHolder(V holder, int position, int viewType, T data);

    protected void applyItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Adds 2 pixels below each item and nothing on the other sides; these offsets are raw
        // pixels, not dp.
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onItemClick(View view, int position)
    {
    }

    @Override
    public boolean onItemLongClick(View view, int position)
    {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.inflater = inflater;
        rootView = createContentView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs before any search view is looked up, so with searchContainer still null it changes
        // nothing here.
        setSearchVisible(false);

        refreshView = findRefreshView();
        refreshView.setMode(getRefreshMode());//PullToRefreshBase.Mode.BOTH 表示开启上拉加载及下拉刷新模式
        refreshView.addItemDecoration(createItemDecoration());//间距设置

        // 创建布局管理者，子类可重写createLayoutManager()替换
        layoutManager = createLayoutManager();
        refreshView.setLayoutManager(layoutManager);

        adapter = new RecyclerViewCommonAdapter<T, V>(new RecyclerItemAdapter());
        refreshView.setAdapter(adapter);
        RecyclerView rv = refreshView.getRefreshableView();
        // Declares that adapter changes do not change the RecyclerView's own size, which lets it
        // skip some layout passes.
        rv.setHasFixedSize(true);
        // The fragment handles taps itself; the base onItemClick does nothing and onItemLongClick
        // returns true.
        adapter.setOnItemClickListener((RecyclerItemListener.OnItemClickListener) this);
        adapter.setOnItemLongClickListener((RecyclerItemListener.OnItemLongClickListener) this);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>()
        {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView)
            {
                if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
                {//下拉刷新
                    pageIndex = 1;
                    refreshData();
                } else
                {//上拉加载
                    // Example: after the first page, one pull-up sets pageIndex to 2, and the next
                    // showData appends to the rows.
                    pageIndex++;
                    loadMore();
                }
            }
        });
    }

    protected void showData(List<T> data)
    {
        // A null or empty result on page 1 clears the rows; on later pages the adapter is left
        // as it was. Either way refreshView.j() is called.
        if (data == null || data.size() == 0)
        {
            if (1 == pageIndex)
            {
                adapter.setDataList(new ArrayList<T>());
                adapter.notifyDataSetChanged();
            }
            refreshView.j();
            return;
        }

        // Example: with pageIndex 1 and 10 items, the adapter holds those 10; after a pull-up to
        // page 2, another 10 bring it to 20.
        if (1 == pageIndex)
        {
            adapter.setDataList(data);
        } else
        {
            adapter.addDataList(data);
        }
        adapter.notifyDataSetChanged();
        refreshView.j();
    }

    public void onSearchText(String text)
    {
    }

    /**
     * 是否显示搜索框
     */
    protected void setSearchVisible(boolean visible)
    {
        // Any exception while finding or showing the search views is caught and logged, so a
        // layout without the search include keeps working.
        try
        { //布局中需以include方式引入layout_default_search_layout.xml
            if (visible)
            {
                // Each call with true looks the views up again and adds one more TextWatcher.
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

    protected void initSearchViews()
    {
        searchContainer = (LinearLayout) ViewFinder.findView(rootView, Integer.valueOf(R.id.wp));
        searchEdit = (EditText) ViewFinder.findView(rootView, Integer.valueOf(R.id.wr));

        // The search icon gets this fragment passed in like the two buttons below, but its view is
        // not kept in a field.
        ViewFinder.findViewOnClick(rootView, Integer.valueOf(R.id.wq), this);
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
                // A field holding only spaces still counts as non-empty and shows the buttons,
                // although onClick trims the text.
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

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Each search action resets pageIndex to 1 so that the following showData replaces the
            // rows.
            case R.id.wq:
                pageIndex = 1;
                onSearchText(searchEdit.getText().toString().trim());
                break;
            case R.id.ws:
                if (searchEdit != null)
                {
                    // The field is cleared first, so the search then runs with an empty string.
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
}
