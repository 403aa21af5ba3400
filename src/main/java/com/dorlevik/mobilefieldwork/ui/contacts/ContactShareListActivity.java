/*
 * Shows one contact's shared posts as a paged pull-to-refresh list, under a header with the
 * sharer's avatar, name and a caption taken from the launching intent. onCreate builds a
 * WorkCircleListPresenter and calls request on it. The paging state and sharer id are exposed
 * through getPage, getPageSize and getShareUserId, and each batch of results arrives in showList.
 * showList stamps every item with a month, a day and whether its date badge shows, then replaces
 * or appends the adapter data depending on the page. Tapping a row opens the detail screen and
 * remembers the row, so onActivityResult can drop or replace it.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionData;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import unnamed.RsLogger;
import unnamed.ViewFinder;
import unnamed.WorkCircleListPresenter;
import unnamed.WorkCircleView;

/**
 * <p>
 * 联系人分享列表
 */

public class ContactShareListActivity extends BaseSearchListActivity<WorkCircleItemBean> implements WorkCircleView {
    /**
     * Base spacing in pixels from a dimension resource, scaled in bindItemView for row padding.
     */
    private int itemSpacing;
    /**
     * Adapter index of the last tapped row, used by onActivityResult to pick the row to remove or
     * replace; it goes back to 0 after each handled result.
     */
    private int clickedPosition;

    private ImageView avatarView = null;
    private TextView headerNameView = null;
    private TextView headerDescView = null;
    private ImageLoaderHelper avatarLoader = null;

    private WorkCircleListPresenter presenter = null;
    private String extraId = null;
    /**
     * Caption from the "extra_data1" extra; it is applied to the header only when non-empty.
     */
    private String headerText = null;
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.b1;
    }

    @Override
    protected PullToRefreshListView findListView() {
        return (PullToRefreshListView) ViewFinder.findView(this, R.id.gl);
    }

    @Override
    public View getHeaderView() {
        // The header views are kept in fields so onLoadFailed can fill them later; they stay null
        // until this runs, which is why onLoadFailed checks each one.
        View headerView = getLayoutInflater().inflate(R.layout.b2, null);
        avatarView = (ImageView) ViewFinder.findView(headerView, R.id.jw);
        headerNameView = (TextView) ViewFinder.findView(headerView, R.id.jx);
        headerDescView = (TextView) ViewFinder.findView(headerView, R.id.jy);

        return headerView;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, final int position, final WorkCircleItemBean bean) {
        View convertView = inflater.inflate(R.layout.b3, null);
        // The holder is attached with setTag so bindItemView can reach the child views without
        // looking them up again.
        ShareListViewHolder holder = new ShareListViewHolder();
        holder.rootLayout = (RelativeLayout) ViewFinder.findView(convertView, R.id.k0);
        holder.dateText = (TextView) ViewFinder.findView(convertView, R.id.jz);
        holder.contentText = (TextView) ViewFinder.findView(convertView, R.id.k4);
        holder.imageGrid = (ContactShareListImgView) ViewFinder.findView(convertView, R.id.k1);
        holder.photoContentText = (TextView) ViewFinder.findView(convertView, R.id.k2);
        holder.photoCountText = (TextView) ViewFinder.findView(convertView, R.id.k3);

        convertView.setTag(holder);

        return convertView;
    }

    @Override
    protected void bindItemView(View itemView, final int position, final WorkCircleItemBean bean) {
        ShareListViewHolder holder = (ShareListViewHolder) itemView.getTag();

        // The share text becomes a spannable once and goes either into contentText for text-only
        // posts or into photoContentText beside the image grid.
        SpannableString ss = EmotionData.getInstance(context).toSpannable(bean.shareContent);
        if (TextUtils.isEmpty(bean.photoImage)) {
            holder.imageGrid.setVisibility(View.GONE);
            holder.photoContentText.setVisibility(View.GONE);
            holder.photoCountText.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);

            holder.contentText.setText(ss);
        } else {
            holder.imageGrid.setVisibility(View.VISIBLE);
            holder.photoContentText.setVisibility(View.VISIBLE);
            holder.photoCountText.setVisibility(View.VISIBLE);
            holder.contentText.setVisibility(View.GONE);

            // photoImage holds comma-separated URLs; "a,b,c" gives three URLs, a count string
            // built from 3, and the three-image grid layout.
            String[] imgUrls = bean.photoImage.split(",");
            holder.photoContentText.setText(ss);
            holder.photoCountText.setText(getString(R.string.df, imgUrls.length));
            holder.imageGrid.setImageUrls(imgUrls);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The day is bold at twice the size, followed by the month string from R.string.de.
        SpanUtils.append(builder, bean.day, new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(2.0f));
        SpanUtils.appendLine(builder, getString(R.string.de, bean.month));

        holder.dateText.setText(builder);
        // INVISIBLE hides the badge but keeps its space in the layout.
        holder.dateText.setVisibility(bean.isShowDate ? View.VISIBLE : View.INVISIBLE);

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before navigating so the result handler knows which row the detail screen
                // acted on.
                clickedPosition = position;
                Navigator.startContactShareDetail(ContactShareListActivity.this, bean);
            }
        });

        // Rows that start a new date get eight times the spacing on top; with itemSpacing of 5 px,
        // a dated row gets 40 px top padding and other rows 5 px, all with 20 px on each side and
        // 5 px below.
        int top = itemSpacing;
        if (bean.isShowDate) {
            top = itemSpacing * 8;
        }
        itemView.setPadding(itemSpacing * 4, top, itemSpacing * 4, itemSpacing);
    }

    @Override
    protected void onRefresh() {
        // resetPage runs before the request so the request sees the reset page state; load-more
        // skips this and keeps paging.
        resetPage();
        presenter.request();
    }

    @Override
    protected void onLoadMore() {
        presenter.request();
    }

    @Override
    public void showList(final List<WorkCircleItemBean> items) {
        // An empty result on the first page shows the empty view; on a later page it only shows a
        // toast and keeps the rows already loaded. In both cases the adapter is refreshed and the
        // pull-to-refresh spinner is stopped.
        if (items == null || items.size() == 0) {
            if (1 == getPage2()) {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                showToast(R.string.a2l);
            }

            adapter.notifyDataSetChanged();
            listView.onRefreshComplete();
            return;
        }

        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        addItemsWithDates(items);
    }

    // 当有两项以上的item时，进行两两item判断
    private void addItemsWithDates(final List<WorkCircleItemBean> items) {
        // The first item is stamped outside the loop because it has no predecessor in this batch.
        // Each later item shows its badge only when its month or day differs from the item before
        // it: for days 7, 7, 8 in one month, the second hides its badge and the third shows it.
        fillDateInfo(items.get(0));
        for (int i = 1; i < items.size(); i++) {
            // 对于每次要进行比较，至少需要两个itme
            WorkCircleItemBean oldBean = items.get(i - 1);
            WorkCircleItemBean newBean = fillDateInfo(items.get(i));

            newBean.isShowDate = !(oldBean.month.equals(newBean.month) && oldBean.day
                    .equals(newBean.day));
        }

        // Page 1 replaces the data. On later pages the batch's first item is compared with the
        // last row already shown, so a day that spans two pages keeps one badge; this step needs
        // at least one row already in the adapter.
        if (1 == getPage2()) {
            // 第一页
            adapter.setDataList(items);
        } else {
            // 下一页
            WorkCircleItemBean lastBean = adapter.getItem(adapter.getCount() - 1);
            WorkCircleItemBean newBean = items.get(0);
            newBean.isShowDate = !(lastBean.month.equals(newBean.month) && lastBean.day
                    .equals(newBean.day));
            adapter.addDataList(items);
        }

        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();
    }

    // 填充日期和月份
    private WorkCircleItemBean fillDateInfo(WorkCircleItemBean bean) {
        // The timestamp is parsed with the full pattern, reformatted to the date alone and split
        // on '-'. A month part 03 and day part 07 give month "3", because Integer parsing drops
        // the zero, and day "07". A failure is logged and stops at the failing step, and the bean
        // is returned either way.
        try {
            String shareDate2 = DateUtils.formatMillis(
                    DateUtils.parseToMillis(bean.shareDate,
                            "yyyy-MM-dd HH:mm:ss"),
                    "yyyy-MM-dd");
            String[] shareDateArray = shareDate2.split("-");

            bean.month = String.valueOf(Integer.valueOf(shareDateArray[1]).intValue());
            bean.day = shareDateArray[2];
        } catch (Exception e) {
            RsLogger.debug("spliceDateInfo is error.", e);
        }
        return bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent() != null) {
            extraId = getIntent().getStringExtra(EXTRA.DATA);
            headerText = getIntent().getStringExtra("extra_data1");
        }

        // Read before the first request so bindItemView has the spacing when rows arrive.
        itemSpacing = getResources().getDimensionPixelOffset(R.dimen.dl);
        avatarLoader = ImageLoaderHelper.getInstance(this);

        presenter = new WorkCircleListPresenter(this, this);

        // The first page is requested at once; onLoadFailed hides the loading indicator.
        showLoading();
        presenter.request();
    }

    @Override
    public void onLoadFailed() {
        hideLoading();

        // Fills the header once, from the first loaded item's avatar and sharer name; the caption
        // is set only when headerText is non-empty.
        if (firstLoad && adapter.getCount() > 0) {
            firstLoad = false;
            if (avatarView != null) {
                avatarLoader.displayImage(avatarView, adapter.getItem(0).userImg,
                        adapter.getItem(0).shareUserName);
            }
            if (headerNameView != null) {
                headerNameView.setText(adapter.getItem(0).shareUserName);
            }
            if (headerDescView != null && !TextUtils.isEmpty(headerText)) {
                headerDescView.setText(headerText);
            }
        }
    }

    @Override
    public int getPage() {
        return getPage2();
    }

    @Override
    public int getPageSize() {
        return getPageSize2();
    }

    @Override
    public String getShareUserId() {
        return extraId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 258 with data. A missing "extra_model" counts as 1. Model 2
        // removes the tapped row, and model 1 swaps it for the returned bean, or does nothing when
        // no bean came back.
        if (RESULT_OK == resultCode && requestCode == 258 && data != null) {
            int operate_model = data.getIntExtra("extra_model", 1);

            if (operate_model == 2) {
                adapter.getDataList().remove(clickedPosition);
                adapter.notifyDataSetChanged();
            } else if (operate_model == 1) {
                WorkCircleItemBean itemBean = (WorkCircleItemBean) data.getSerializableExtra(EXTRA.DATA);
                if (itemBean != null) {
                    adapter.removeItem(clickedPosition);
                    adapter.getDataList().add(clickedPosition, itemBean);
                    adapter.notifyDataSetChanged();
                }
            }
            clickedPosition = 0;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One row's child views, filled in createItemView and read back in bindItemView through the
     * view tag.
     */
    public class ShareListViewHolder {
        RelativeLayout rootLayout;
        TextView dateText;
        TextView contentText;
        ContactShareListImgView imageGrid;
        TextView photoContentText;
        TextView photoCountText;
    }
}
