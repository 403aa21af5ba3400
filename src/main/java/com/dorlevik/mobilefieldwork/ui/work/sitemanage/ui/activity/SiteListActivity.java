/*
 * Gives site list screens a shared list view, a two-line row layout and a row binder. Refresh and
 * load-more both go to the one request that a subclass stores in listPresenter. A subclass must
 * set listPresenter before the list can be pulled.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import unnamed.ViewFinder;

/**
 * 现场管理的列表界面基类: the list (f2_list) of two-line rows (f2_shifts_item) that the list
 * request fills; pulling sends it again.
 */
public abstract class SiteListActivity<T> extends BaseSearchListActivity<T> {
    /**
     * Set by the subclass in onCreate. The same request serves the first load, refresh and
     * load-more.
     */
    protected RequestCallback listPresenter = null;

    @Override
    protected PullToRefreshListView findListView() {
        return ViewFinder.findView(this, R.id.f2_list);
    }

    @Override
    protected void onRefresh() {
        listPresenter.request();
    }

    @Override
    protected void onLoadMore() {
        // Load-more resends the same request. Which page it fetches depends on the page values the
        // subclass reports.
        listPresenter.request();
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, T item) {
        // Rows are inflated without a parent, so layout params on the row's root are not applied
        // against the list.
        return inflater.inflate(R.layout.f2_shifts_item, null);
    }

    /**
     * Shows a row's title and the line below it.
     */
    protected void bindItem(View view, String title, String info) {
        ((TextView) ViewFinder.findView(view, R.id.f2_item_title)).setText(title);
        ((TextView) ViewFinder.findView(view, R.id.f2_item_info)).setText(info);
    }
}
