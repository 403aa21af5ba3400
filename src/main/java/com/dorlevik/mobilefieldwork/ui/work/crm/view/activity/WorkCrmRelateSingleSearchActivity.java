/*
 * Runs a keyword search for one kind of CRM related data, lists the hits and opens the detail
 * screen of a tapped entry. A WorkCrmRelateSearchBean from the intent sets the kind, the search
 * hint and an optional starting keyword. Searching, refreshing and loading more all go through
 * reloadData, which shows the loading state and calls request on the CrmRelateSearchLoader. That
 * loader is built with this activity as its CrmRelateSearchView, whose methods here supply the
 * keyword, type and paging values and take the results. The kind, "1" for customers and "2" for
 * contacts, picks the row layout, the row binding and the detail screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchItemBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import unnamed.CrmRelateSearchLoader;
import unnamed.CrmRelateSearchView;
import unnamed.ReminderUtils;
import unnamed.ViewFinder;

/**
 * CRM 单个关联数据搜索
 */
public class WorkCrmRelateSingleSearchActivity extends BaseSearchListActivity<WorkCrmRelateSearchItemBean> implements CrmRelateSearchView
{
    /**
     * onSearch keeps this in step with the search box, and getKeyword returns it, so an empty
     * string means no keyword has been entered yet.
     */
    private String searchKey = "";//当前搜索关键词
    private RequestCallback presenter = null;
    private ImageLoaderHelper imageLoader = null;
    /**
     * Starts as "1" and is replaced by searchBean.type in onCreate. A value other than "1" or "2"
     * gives no row view and no click action.
     */
    private String relateType = "1";//关联数据类型
    /**
     * Null when the intent carries no bean. getType reads it without a check, so it must be set
     * before any request runs.
     */
    private WorkCrmRelateSearchBean searchBean = null;

    /**
     * Paging is not passed here; getSearchOwnerId and getSearchRegion give the base class page
     * values when they are read.
     */
    private void reloadData()
    {
        showLoading();
        presenter.request();
    }

    //CrmRelateSearchView
    @Override
    public String getKeyword()
    {
        return searchKey;
    }

    @Override
    public String getType()
    {
        return searchBean.type;
    }

    @Override
    public String getSearchOwnerId()
    {
        // Under this name the current page number from the base class is sent, as a string.
        return String.valueOf(getPage2());
    }

    @Override
    public String getSearchRegion()
    {
        // Under this name the page size from the base class is sent, as a string.
        return String.valueOf(getPageSize2());
    }

    @Override
    public void search()
    {
        // Only ends the loading state that reloadData started; the rows themselves arrive through
        // showSearchResults.
        hideLoading();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WorkCrmRelateSearchItemBean bean)
    {
        View itemView = null;
        // A relateType other than "1" or "2" leaves itemView null, which is what gets returned.
        if(relateType.equals("1"))
        {
            //客户
            itemView = inflater.inflate(R.layout.jy, null);
        }else if(relateType.equals("2"))
        {
            //联系人
            itemView = inflater.inflate(R.layout.jx, null);
        }
        return itemView;
    }

    @Override
    protected void bindItemView(View convertView, int position, WorkCrmRelateSearchItemBean bean)
    {
        if(relateType.equals("1"))
        {
            TextView tvTitle = (TextView) ViewFinder.findView(convertView, R.id.a84);
            TextView tvStoreName = (TextView) ViewFinder.findView(convertView, R.id.a89);
            LinearLayout container = (LinearLayout) ViewFinder.findView(convertView, R.id.a86);

            tvTitle.setText(bean.linkTitle);
            tvStoreName.setText(bean.char1);
            // The row holding char1 is hidden when char1 is null or empty, so such a customer
            // shows only its title.
            container.setVisibility(TextUtils.isEmpty(bean.char1) ? View.GONE : View.VISIBLE);
        }else if(relateType.equals("2"))
        {
            ImageView ivLogo = (ImageView) ViewFinder.findView(convertView, R.id.a83);
            TextView tvTitle = (TextView) ViewFinder.findView(convertView, R.id.a84);
            TextView tvCompany = (TextView) ViewFinder.findView(convertView, R.id.a85);
            TextView tvPostion = (TextView) ViewFinder.findView(convertView, R.id.a8_);

            imageLoader.displayImage(ivLogo, "", bean.linkTitle);
            // For a contact, char1 fills the company field and char2 the position field.
            tvTitle.setText(bean.linkTitle);
            tvCompany.setText(bean.char1);
            tvPostion.setText(bean.char2);
        }
    }

    @Override
    protected void onSearch(String key)
    {
        super.onSearch(key);
        // The key is stored before reloadData so that getKeyword gives the new text to this
        // request.
        this.searchKey = key;
        reloadData();
    }

    //CrmRelateSearchView
    @Override
    public void showSearchResults(List<WorkCrmRelateSearchBean> dataList)
    {
        // Only the first result group's relateList is shown. An empty result list clears the rows
        // by passing null.
        if(dataList.size() > 0)
        {
            setListData(dataList.get(0).relateList);
        }else
        {
            setListData((List<WorkCrmRelateSearchItemBean>) null);
        }
    }

    @Override
    protected void onRefresh()
    {
        // Refresh and load-more both rerun the same request; the page fetched depends on the base
        // class values read through getSearchOwnerId.
        reloadData();
    }

    @Override
    protected void onLoadMore()
    {
        reloadData();
    }

    @Override
    public String getSortType()
    {
        // No sort order is chosen; ReminderUtils.emptyText is passed.
        return ReminderUtils.emptyText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        imageLoader = ImageLoaderHelper.getInstance(context);
        // Created before the starting search below, because onSearch calls reloadData, which uses
        // presenter.
        presenter = new CrmRelateSearchLoader(this, this);

        setSearchVisible(true);

        if(getIntent() != null)
        {
            searchBean = (WorkCrmRelateSearchBean) getIntent().getSerializableExtra(EXTRA.DATA);
        }

        if(searchBean != null)
        {
            this.relateType = searchBean.type;
            setSearchHint(searchBean.title);
            // With a non-empty starting keyword the search runs at once; otherwise the list stays
            // empty until the user searches.
            if(!TextUtils.isEmpty(searchBean.searchKey))
            {
                searchKey = searchBean.searchKey;
                setSearchText(searchBean.searchKey);
                onSearch(searchBean.searchKey);
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position - 1 maps list position 1 to adapter item 0, so one row is taken to sit
                // ahead of the adapter items. A customer opens by relateDataId; a contact opens
                // with a null contact bean and only the id.
                if(relateType.equals("1"))
                {
                    //客户
                    Navigator.startCrmCustomerDetail(context, adapter.getItem(position - 1).relateDataId);
                }else if(relateType.equals("2"))
                {
                    //联系人
                    Navigator.startCrmContactDetail(context, (CrmCusContacterBean) null, adapter.getItem(position - 1).relateDataId);
                }
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.ak;
    }

    @Override
    protected PullToRefreshListView findListView()
    {
        PullToRefreshListView listView = (PullToRefreshListView) findViewById(R.id.gl);
        // Removes the divider line between rows.
        listView.getRefreshableView().setDivider(null);
        return listView;
    }
}
