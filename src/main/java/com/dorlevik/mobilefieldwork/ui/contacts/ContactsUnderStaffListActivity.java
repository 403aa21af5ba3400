/*
 * Lists a user's direct subordinate staff from the org tree, each row showing avatar, name and
 * department. OrgTreePresenter is started in onCreate and again on every refresh or load-more, and
 * its results arrive in onOrgTreeLoaded, which hands them to setListData and hides loading. A row
 * tap returns the chosen bean to the caller when the launch extra sets mode 3, and otherwise opens
 * the staff detail screen for it.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.understaff.view.activity.UnderStaffDetailActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgWeekDeptTreeBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

import unnamed.OrgTreePresenter;
import unnamed.OrgTreeView;
import unnamed.ViewFinder;

/**
 * <p>
 * 直属下级员工列表
 */
public class ContactsUnderStaffListActivity extends BaseSearchListActivity<OrgWeekDeptTreeBean> implements OrgTreeView {
    private RequestCallback presenter = null;
    /**
     * Mode read from EXTRA.DATA; it stays 4 when the intent has no extras, so taps then open the
     * detail screen.
     */
    private int userMode = 4;

    private ImageLoaderHelper imageHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    protected PullToRefreshListView findListView() {
        return (PullToRefreshListView) ViewFinder.findView(this, R.id.gl);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, final int position, final OrgWeekDeptTreeBean item) {
        return inflater.inflate(R.layout.b5, null);
    }

    @Override
    protected void bindItemView(View itemView, final int position, final OrgWeekDeptTreeBean item) {
        ImageView photoView = (ImageView) ViewFinder.findView(itemView, R.id.k9);
        TextView nameText = (TextView) ViewFinder.findView(itemView, R.id.k_);
        TextView deptText = (TextView) ViewFinder.findView(itemView, R.id.ka);
        TextView userTypeText = (TextView) ViewFinder.findView(itemView, R.id.kb);

        nameText.setText(item.user_name);
        deptText.setText(item.dept_name);
        // The user-type label is hidden for every row in this list.
        userTypeText.setVisibility(View.GONE);

        imageHelper.displayImage(photoView, item.userPhoto, item.user_name);
    }

    @Override
    public void onOrgTreeLoaded(List<OrgWeekDeptTreeBean> datas) {
        setListData(datas);
        hideLoading();
    }

    @Override
    protected void onRefresh() {
        // Refresh and load-more issue the same request, with no page change made here.
        presenter.request();
    }

    @Override
    protected void onLoadMore() {
        presenter.request();
    }

    @Override
    public int getPage() {
        return getPage2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BOTH enables pulling from the top and from the bottom, so either onRefresh or onLoadMore
        // can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        imageHelper = ImageLoaderHelper.getInstance(context);

        presenter = new OrgTreePresenter(context, this);
        presenter.request();

        if (getIntent() != null && getIntent().getExtras() != null) {
            // The mode is read after the first request has started; it matters only once a row is
            // tapped.
            userMode = getIntent().getExtras().getInt(EXTRA.DATA);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The list position is reduced by one before the adapter lookup, so list position
                // 1 maps to adapter item 0. In mode 3 the bean goes back as the result under
                // EXTRA.DATA and this screen closes.
                if (userMode == 3) {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA.DATA, (Serializable) adapter.getItem(position - 1));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(context, UnderStaffDetailActivity.class);
                    intent.putExtra(EXTRA.DATA, (Serializable) adapter.getItem(position - 1));
                    startActivity(intent);
                }

            }
        });
    }
}
