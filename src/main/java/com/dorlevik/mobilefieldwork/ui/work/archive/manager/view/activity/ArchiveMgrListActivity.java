/*
 * Lists staff archive summaries in a searchable pull-to-refresh list loaded by
 * ArchiveListPresenter. Refresh, load-more and search all call loadData. The presenter's page
 * number, page size and name filter come back through getters that read the base class's paging
 * state and the search input. Results arrive in showArchiveList and go to setListData. Tapping a
 * row opens the detail screen with request 257, and a RESULT_OK return resets to page 1 and
 * reloads.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrListBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.List;

import unnamed.ArchiveListPresenter;
import unnamed.ArchiveListView;

/**
 * 工作档案——管理界面——列表界面
 */
public class ArchiveMgrListActivity extends BaseSearchListActivity<ArchiveMgrListBean> implements ArchiveListView {

    private RequestCallback presenter;
    private ImageLoaderHelper imageLoader2;

    /**
     * 列表项点击监听
     */
    private void initItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ArchiveMgrDetailActivity.class);
                // The tapped position is lowered by one before the adapter lookup, so list
                // position 1 maps to adapter item 0.
                intent.putExtra(EXTRA.DATA, (Serializable) adapter.getItem(position - 1));
                startActivityForResult(intent, 257);
            }
        });
    }

    // 向服务器请求数据
    private void loadData() {
        showLoading();
        presenter.request();
    }

    private void startRefresh() {
        // Only shows the search bar; loading is started separately in onCreate.
        setSearchVisible(true);
    }

    @Override
    protected View createItemView(LayoutInflater layoutInflater, int position, ArchiveMgrListBean bean) {
        return layoutInflater.inflate(R.layout.id, null);
    }

    @Override
    public String getStruTreeCode() {
        return "";
    }

    @Override
    protected void bindItemView(View convertView, int position, ArchiveMgrListBean bean) {
        ImageView avatarView = convertView.findViewById(R.id.a5m);
        TextView name = convertView.findViewById(R.id.a5o);
        TextView content = convertView.findViewById(R.id.a5p);
        imageLoader2.displayImage(avatarView, bean.getImg_url(), bean.getStaff_name());
        name.setText(bean.getStaff_name());
        // Only the exact string "0" counts as empty and gets the grey placeholder text. Any other
        // value gets the three formatted counts in dark text. Both colours are fully opaque ARGB.
        if (bean.getBt_num().equals("0")) {
            content.setText(getResources().getString(R.string.sk));
            content.setTextColor(0xffb2b2b2);
        } else {
            content.setText(Html.fromHtml(String.format(getResources().getString(R.string.sh),
                    DeviceUtils.formatNumber(bean.getBt_num()),
                    DeviceUtils.formatNumber(bean.getSt_num()),
                    DeviceUtils.formatNumber(bean.getF_num()))));
            content.setTextColor(0xff232323);
        }
    }

    @Override
    protected void onSearch(String searchText) {
        loadData();
    }

    @Override
    public String getStaffName() {
        // Empty input gives an empty name filter; otherwise the text is sent as typed.
        return TextUtils.isEmpty(searchInput.getText()) ? "" : String.valueOf(searchInput.getText());
    }

    @Override
    public String getPageNo() {
        // The page number and page size both come from the base class, which advances them for
        // load-more.
        return String.valueOf(getPage2());
    }

    @Override
    public void showArchiveList(List<ArchiveMgrListBean> list) {
        setListData(list);
    }

    @Override
    public String getPageSize() {
        return String.valueOf(getPageSize2());
    }

    @Override
    public void hideLoading2() {
        hideLoading();
    }

    @Override
    protected void onRefresh() {
        loadData();
    }

    @Override
    protected void onLoadMore() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 257:
                    // The page is reset before reloading, so the updated counts replace the list
                    // from its first page.
                    setPage(1);
                    loadData();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ArchiveListPresenter(this, this);
        imageLoader2 = ImageLoaderHelper.getInstance(context);
        startRefresh();
        initItemClickListener();
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    @Override
    protected PullToRefreshListView findListView() {
        return (PullToRefreshListView) findViewById(R.id.gl);
    }
}
