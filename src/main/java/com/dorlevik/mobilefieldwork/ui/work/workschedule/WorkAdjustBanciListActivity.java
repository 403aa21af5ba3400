/*
 * Shows a paged list of banci records loaded by BanciRuleListPresenter, each drawn as a color
 * swatch and a text line. Tapping a row opens WorkAdjustBanciEditActivity in query mode with that
 * record, and the add menu item opens it in add mode. Both launches use request code 258. When the
 * edit screen returns RESULT_OK, the list resets to its first page and reloads.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseRecyclerActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustBanciBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.List;

import unnamed.BanciRuleListPresenter;
import unnamed.BanciView;
import unnamed.ErrorLog;
import unnamed.ItemViewHolder;
import unnamed.ViewFinder;

/**
 * 功能:考勤-班次设置列表
 */
public class WorkAdjustBanciListActivity extends BaseRecyclerActivity implements BanciView {
    private BanciRuleListPresenter listPresenter = null;

    @Override
    protected ItemViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        return createBanciViewHolder(viewGroup, viewType);
    }

    @Override
    public void onItemClick(View view, int position) {
        WorkAdjustBanciBean listBean = (WorkAdjustBanciBean) getAdapter().getItem(position);

        Intent banciEditIntent = new Intent(this, WorkAdjustBanciEditActivity.class);
        banciEditIntent.putExtra(EXTRA.DATA, listBean);
        banciEditIntent.putExtra("extra_model", EXTRA.EditModel.MODEL_QUERY);
        startActivityForResult(banciEditIntent, 258);
    }

    @Override
    protected void bindViewHolder(ItemViewHolder holder, int position, int data, Object newData) {
        bindBanciItem((BanciViewHolder) holder, position, data, (WorkAdjustBanciBean) newData);
    }

    /**
     * Records whose bcId is "4" show only their name. Others show "name (start-end)" followed by
     * the place on a new line; for example "A", "09:00", "18:00" and "P" give "A
     * (09:00-18:00)\nP". A bad color string is caught after the text is already set.
     */
    protected void bindBanciItem(BanciViewHolder holder, int position, int data, WorkAdjustBanciBean listBean) {
        try {
            StringBuffer contentBuff = new StringBuffer();
            if ("4".equals(listBean.bcId)) {
                contentBuff.append(listBean.banciName);    // 班次名称
            } else {
                // %1s, %2s and %3s are width-1 specifiers, not positions, so the arguments are
                // used in order, as with plain %s.
                contentBuff.append(String.format("%1s (%2s-%3s)", listBean.banciName, listBean.startTime, listBean.endTime));    // 班次名称
                contentBuff.append("\n");
                contentBuff.append(listBean.workPlaceName);    // 打卡地点
            }
            holder.contentText.setText(contentBuff);
            holder.colorView.setBackgroundColor(Color.parseColor(listBean.bcColor));    // 考勤颜色
        } catch (Exception e) {
            ErrorLog.error("onRVBindItemViewHolder is error.", e);
        }
    }

    protected BanciViewHolder createBanciViewHolder(ViewGroup viewGroup, int typeData) {
        // Inflated without a parent, so the row's root layout parameters from XML are not applied.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my, null);
        BanciViewHolder holder = new BanciViewHolder(view);
        return holder;
    }

    @Override
    public void onBanciLoaded(List<WorkAdjustBanciBean> banciList) {
        hideLoading();

        // Before the new page is passed to setListData, the last entry already held by the adapter
        // is removed, if one exists.
        List<WorkAdjustBanciBean> adapterList = getAdapter().getDataList();
        if (adapterList != null && adapterList.size() > 0) {
            adapterList.remove(adapterList.size() - 1);
        }

        setListData(banciList);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent resIntent) {
        super.onActivityResult(reqCode, resCode, resIntent);
        if (RESULT_OK == resCode && 258 == reqCode) {
            // The page is reset before the refresh so the reload starts again from the first page.
            resetPage();
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listPresenter = new BanciRuleListPresenter(this, this);
        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.a, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.r) {

            Intent banciEditIntent = new Intent(this, WorkAdjustBanciEditActivity.class);
            banciEditIntent.putExtra("extra_model", EXTRA.EditModel.MODEL_ADD);
            startActivityForResult(banciEditIntent, 258);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRefresh() {
        listPresenter.request();
    }

    /**
     * Both refresh and load-more make the same request; the page number from getPage decides which
     * data comes back.
     */
    @Override
    protected void onLoadMore() {
        listPresenter.request();
    }

    @Override
    public int getPage() {
        return super.getPage();
    }

    @Override
    public int getPageSize() {
        return super.getPageSize();
    }

    class BanciViewHolder extends ItemViewHolder {
        private ImageView colorView = null;
        private TextView contentText = null;

        public BanciViewHolder(View itemView) {
            super(itemView);

            colorView = ViewFinder.findView(itemView, R.id.atj);
            contentText = ViewFinder.findView(itemView, R.id.atk);
        }
    }
}
