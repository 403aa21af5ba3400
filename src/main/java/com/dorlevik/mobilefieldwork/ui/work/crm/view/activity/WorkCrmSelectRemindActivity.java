/*
 * Lets the user choose reminder methods from three fixed entries and returns the chosen method
 * codes. loadRemindTypes builds entries with codes "0", "1" and "2", marks "0" as selected,
 * applies the selection passed in the intent and fills the list. Row taps toggle entries "1" and
 * "2", and the menu action collects every selected code into the result and closes. The entries
 * are built locally, with no request.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.popupwindow.RemindTypePopupWindowItemBean;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ViewFinder;

/**
 * 设置---提醒
 */

public class WorkCrmSelectRemindActivity extends BaseSearchListActivity<RemindTypePopupWindowItemBean>
{
    /**
     * Built in loadRemindTypes. Its order gives the indexes 0, 1 and 2 used when applying the
     * incoming selection.
     */
    private List<RemindTypePopupWindowItemBean> remindTypes = null;
    /**
     * Serves only as the builder for each entry in loadRemindTypes; afterwards it points at the
     * "2" entry.
     */
    private RemindTypePopupWindowItemBean remindTypeItem = null;

    /**
     * 加载 提醒数据类型
     */
    private void loadRemindTypes()
    {
        remindTypes = new ArrayList<RemindTypePopupWindowItemBean>();
        remindTypeItem = new RemindTypePopupWindowItemBean();
        remindTypeItem.title = getString(R.string.ux);
        remindTypeItem.remark = getString(R.string.uw);
        remindTypeItem.ImgResId = R.drawable.ut;
        // Entry "0" starts selected and a tap cannot clear it, so its code is always in the
        // result.
        remindTypeItem.remindMothed = "0";
        remindTypeItem.isSelected = true;
        remindTypes.add(remindTypeItem);
        remindTypeItem = new RemindTypePopupWindowItemBean();
        remindTypeItem.title = getString(R.string.uz);
        remindTypeItem.remark = getString(R.string.uy);
        remindTypeItem.ImgResId = R.drawable.uu;
        remindTypeItem.remindMothed = "1";
        remindTypes.add(remindTypeItem);
        remindTypeItem = new RemindTypePopupWindowItemBean();
        remindTypeItem.title = getString(R.string.uv);
        remindTypeItem.remark = getString(R.string.uu);
        remindTypeItem.ImgResId = R.drawable.us;
        remindTypeItem.remindMothed = "2";
        remindTypes.add(remindTypeItem);
        if (getIntent() != null)
        {
            // EXTRA.DATA holds a comma list, e.g. "1,2" selects entries 1 and 2. "0" and unknown
            // values change nothing. If the extra is missing, split throws a NullPointerException.
            String[] selectedArray = getIntent().getStringExtra(EXTRA.DATA).split(",");
            List<String> selectedList = Arrays.asList(selectedArray);
            for (String item : selectedList)
            {
                if ("1".equals(item))
                    remindTypes.get(1).isSelected = true;
                else if ("2".equals(item))
                {
                    remindTypes.get(2).isSelected = true;
                }
            }

        }
        // The click handler and the menu action read these entries back through adapter.
        setListData(remindTypes);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, RemindTypePopupWindowItemBean itemBean)
    {
        return inflater.inflate(R.layout.k1, null);
    }

    @Override
    protected void bindItemView(View convertView, int position, final RemindTypePopupWindowItemBean itemBean)
    {
        TextView tvTitle = (TextView) ViewFinder.findView(convertView, R.id.afv);
        TextView tvRemark = (TextView) ViewFinder.findView(convertView, R.id.afw);
        ImageView iconSelected = (ImageView) ViewFinder.findView(convertView, R.id.afx);
        ImageView ivImg = (ImageView) ViewFinder.findView(convertView, R.id.afu);
        tvTitle.setText(itemBean.title);
        tvRemark.setText(itemBean.remark);
        // The check icon shows only for selected entries and is set again on each adapter refresh.
        iconSelected.setVisibility(itemBean.isSelected ? View.VISIBLE : View.GONE);
        ivImg.setImageResource(itemBean.ImgResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        loadRemindTypes();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position - 1 maps list position 1 to adapter item 0. A tap on the "0" entry
                // changes nothing, but the list is refreshed either way.
                if (!"0".equals(adapter.getItem(position - 1).remindMothed))
                {
                    adapter.getItem(position - 1).isSelected = !adapter.getItem(position - 1).isSelected;
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        obtainMenuInflater().inflate(R.menu.k, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // R.id.y confirms the choice. For example, with "0" and "2" selected the result list is
        // ["0", "2"], in list order.
        if (item.getItemId() == R.id.y)
        {
            List<String> selectedRmindType = new ArrayList<String>();
            for (RemindTypePopupWindowItemBean itemBean : adapter.getDataList())
            {
                if (itemBean.isSelected)
                    selectedRmindType.add(itemBean.remindMothed);
            }
            Intent data = new Intent();
            // The ArrayList is passed as a Serializable extra under EXTRA.DATA.
            data.putExtra(EXTRA.DATA, (Serializable) selectedRmindType);
            setResult(RESULT_OK, data);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.ak;
    }

    @Override
    protected PullToRefreshListView findListView()
    {
        // Looked up in R.layout.ak, the layout that getLayoutId returns.
        return (PullToRefreshListView) ViewFinder.findView(this, R.id.gl);
    }
}
