/*
 * Lists the users returned by DeptUserListLoader for the keyword passed in EXTRA_DATA and lets the
 * user pick one or several of them. Each tap writes the change straight into OrgTreeStore's
 * temporary selection, and the menu title shows the selected count. On load, rows whose userId
 * matches a selected stored user are checked again. Finishing reports RESULT_OK with no Intent
 * data.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseSearchListActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import unnamed.DeptUserListLoader;
import unnamed.OrgTreeStore;
import unnamed.OrgUserListCallback;
import unnamed.ViewFinder;

public class OrgUserListByStruIdActivity extends BaseSearchListActivity<OrgUserBean> implements OrgUserListCallback {
    private MenuItem menuItem = null;
    /**
     * Count shown in the menu title; set to the store's size on load and adjusted on each tap.
     */
    private int selectedCount;
    private ImageLoaderHelper imageLoader3 = null;
    private RequestCallback presenter = null;
    private boolean multiSelect = false;
    private String keyword = null;
    /**
     * Adapter index of the last selected row in single-select mode; -1 means no row has been
     * matched or tapped yet.
     */
    private int selectedPosition = -1;

    @Override
    protected View createItemView(LayoutInflater inflater, int groupPosition, OrgUserBean itemBean) {
        return inflater.inflate(R.layout.f5, null);
    }

    /**
     * The checkbox reflects itemBean.isSelected, which onUsersLoaded and onItemClick set.
     */
    @Override
    protected void bindItemView(View itemView, int groupPosition, OrgUserBean itemBean) {
        ImageView userIcon = (ImageView) ViewFinder.findView(itemView, R.id.zv);
        TextView userNameTv = (TextView) ViewFinder.findView(itemView, R.id.zx);
        TextView userDeptTv = (TextView) ViewFinder.findView(itemView, R.id.zy);
        CheckBox itemCb = (CheckBox) ViewFinder.findView(itemView, R.id.zw);
        userNameTv.setText(itemBean.userName);
        userDeptTv.setText(itemBean.deptName);
        imageLoader3.displayImage(userIcon, itemBean.userPhoto, itemBean.userName);
        itemCb.setChecked(itemBean.isSelected);
    }


    /**
     * Called by the loader with the fetched users; a null list only hides the loading indicator.
     */
    @Override
    public void onUsersLoaded(List<OrgUserBean> list) {
        hideLoading();
        if (list != null) {
            // Marks loaded users whose userId matches a selected entry in the store.
            // selectedPosition ends at the last match found, and single-select mode unmarks every
            // marked row on the next tap.
            List<OrgUserBean> tempList = OrgTreeStore.getSelectedUsers(this);
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).isSelected) {
                    for (int j = 0; j < list.size(); j++) {
                        if (tempList.get(i).userId.equals(list.get(j).userId)) {
                            this.selectedPosition = j;
                            list.get(j).isSelected = true;
                            break;
                        }
                    }
                }
            }
            // The count is the store's size, which can exceed the matches here: 3 stored users
            // with only 1 among these rows still gives a title count of 3.
            selectedCount = tempList.size();
            menuItem.setTitle(getString(R.string.lx, selectedCount));
            setListData(list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ez;
    }

    @Override
    protected PullToRefreshListView findListView() {
        return (PullToRefreshListView) ViewFinder.findView(this, R.id.pn);
    }


    /**
     * The result carries no Intent data; the picks made here are already saved in OrgTreeStore by
     * onItemClick.
     */
    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // keyword is read before presenter.request() below, so getKeyword() returns it by the
            // time the request is made.
            keyword = getIntent().getStringExtra(EXTRA.EXTRA_DATA);
            multiSelect = getIntent().getBooleanExtra("extra_boolean", false);
        }
        imageLoader3 = ImageLoaderHelper.getInstance(context);
        presenter = new DeptUserListLoader(this, this);
        // The loading indicator stays until onUsersLoaded hides it.
        showLoading();
        presenter.request();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        obtainMenuInflater().inflate(R.menu.s, menu);
        menuItem = menu.findItem(R.id.avo);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so tapping position 1 selects item
        // 0.
        int pos = position - 1;
        if (multiSelect) {
            // Multi-select toggles the row and adds it to or removes it from the temporary store,
            // moving selectedCount by one.
            adapter.getItem(pos).isSelected = !adapter.getItem(pos).isSelected;
            if (!adapter.getItem(pos).isSelected) {
                selectedCount--;
                OrgTreeStore.removeUserForTemp(this, adapter.getItem(pos));
            } else {
                selectedCount++;
                OrgTreeStore.saveUserForTemp(this, adapter.getItem(pos));
            }
        } else {
            // Single-select unmarks every marked row and empties the temp store, so exactly this
            // user is left stored.
            if (-1 != selectedPosition) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    adapter.getItem(i).isSelected = false;
                }
            }
            OrgTreeStore.clearTempUsers(this);
            selectedPosition = pos;
            adapter.getItem(pos).isSelected = true;
            OrgTreeStore.saveUserForTemp(this, adapter.getItem(pos));
            selectedCount = 1;
        }
        // Redraws all rows so changed checkboxes show, then updates the count title.
        adapter.notifyDataSetChanged();
        menuItem.setTitle(getString(R.string.lx, selectedCount));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The count item just finishes, which reports RESULT_OK.
        if (item.getItemId() == R.id.avo) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
