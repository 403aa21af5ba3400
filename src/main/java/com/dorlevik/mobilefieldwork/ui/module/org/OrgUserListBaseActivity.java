/*
 * Base screen for picking organization users: a search bar on top, a horizontal strip of the users
 * picked so far, and a content area filled by a subclass fragment. The strip is kept in step with
 * OrgTreeStore from two sides: broadcasts for added, removed and cleared users update it, and
 * removing an item from the strip discards that user from the temporary store. A menu item shows
 * the picked count and, when tapped, returns the stored selection. Subclasses supply content
 * through createFragment or addContentFragment and may override onSearch, onAfterItemRemove and
 * getLayoutId.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.app.adapter.RecyclerViewAdapterDelegate;
import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewListeners;

import unnamed.FileItemHolder;
import unnamed.OrgTreeStore;
import unnamed.RsLogger;
import unnamed.ViewFinder;

public abstract class OrgUserListBaseActivity extends BaseOrgActivity implements View.OnClickListener, RecyclerViewListeners.OnItemRemoveListener {
    private EditText searchInput = null;
    private ImageButton clearButton = null;
    private Button searchButton = null;
    private MenuItem menuItem = null;
    private TextView emptyView = null;
    private RecyclerView recyclerView = null;
    private LinearLayoutManager layoutManager = null;
    /**
     * Holds the picked users shown in the strip; its item count drives the menu title and the
     * empty view.
     */
    private RecyclerViewCommonAdapter<OrgUserBean, FileItemHolder> adapter = null;
    private LinearLayout searchLayout;
    /**
     * Registered at the end of onCreate and unregistered in onDestroy.
     */
    private UserActionReceiver actionReceiver = null;
    private ImageLoaderHelper imageLoader = null;
    /**
     * Read from "extra_boolean"; subclasses hand it to their fragments through isMultiSelect().
     */
    private boolean multiSelect = false;

    /**
     * The clear and search buttons show only while the field has text; the R.id.wq view triggers a
     * search too.
     */
    private void initSearchBar() {
        searchLayout = (LinearLayout) ViewFinder.findView(this, R.id.wp);
        searchInput = (EditText) ViewFinder.findView(this, R.id.wr);
        ViewFinder.findViewOnClick(this, R.id.wq, this);
        clearButton = (ImageButton) ViewFinder.findViewOnClick(this, R.id.ws, this);
        searchButton = (Button) ViewFinder.findViewOnClick(this, R.id.wt, this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                    searchButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Exactly one of the empty text and the strip is visible; call this after each change to the
     * adapter.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the adapter when a picked item is removed from the strip. The user is discarded
     * from the temporary store before removeItem, because afterwards getItem(position) would
     * return the next user; then the count title, the subclass hook and the empty state follow.
     */
    @Override
    public void onItemRemove(View view, int position) {
        //同步通讯录 所选人员信息
        OrgTreeStore.discardUserForTemp(this, adapter.getItem(position));
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
        menuItem.setTitle(getString(R.string.lx, adapter.getItemCount()));
        onAfterItemRemove(view, position);
        updateEmptyState();
    }

    /**
     * Hook for the search bar; the default does nothing. The keyword arrives trimmed, and empty
     * after the clear button.
     */
    protected void onSearch(String keyword) {

    }

    /**
     * Hook run after a strip removal, so a subclass can refresh its fragment's check marks.
     */
    protected void onAfterItemRemove(View view, int position) {

    }

    /**
     * Supplies the fragment placed in R.id.zl unless addContentFragment is overridden.
     */
    protected abstract Fragment createFragment();

    protected int getLayoutId() {
        return R.layout.ex;
    }

    /**
     * Runs from onCreate after the strip adapter exists, so an override may use getAdapter().
     */
    protected void addContentFragment() {
        Fragment contentFragment = createFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.zl, contentFragment).commit();
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    @Override
    public void onClick(View v) {
        // R.id.wq and the search button search with the current text; the clear button empties the
        // field and then searches with an empty keyword.
        switch (v.getId()) {
            case R.id.wq:
            case R.id.wt:
                onSearch(searchInput.getText().toString().trim());
                break;
            case R.id.ws:
                if (null != searchInput) {
                    searchInput.setText("");
                    onSearch(searchInput.getText().toString().trim());
                }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId lets a subclass swap the layout, which still has to contain the search bar,
        // strip and empty-view ids looked up below.
        setContentView(getLayoutId());
        setTitleText("");

        if (getIntent() != null) {
            // The boolean extra is true for a multi-user pick, as OrgUserListFragment reads it.
            multiSelect = getIntent().getBooleanExtra("extra_boolean", false);
        }
        imageLoader = ImageLoaderHelper.getInstance(this);
        actionReceiver = new UserActionReceiver();
        initSearchBar();
        emptyView = (TextView) ViewFinder.findView(this, R.id.zj);
        recyclerView = (RecyclerView) ViewFinder.findView(this, R.id.zk);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecyclerViewCommonAdapter<>(new UserListAdapter());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemRemoveListener(this);
        // The strip starts empty, so the empty view shows until users are added.
        updateEmptyState();
        // The content is added after the adapter is set up, because OrgUserTreeActivity's override
        // fills the strip through getAdapter().
        addContentFragment();

        // The three org user actions below are handled by UserActionReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadcastActions.ORG_USER_ADDED);
        intentFilter.addAction(BroadcastActions.ORG_USER_REMOVED);
        intentFilter.addAction(BroadcastActions.ORG_USER_CLEAN);
        registerReceiver(actionReceiver, intentFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        obtainMenuInflater().inflate(R.menu.s, menu);
        // menuItem is set only here; its title, formatted from R.string.lx with the strip's item
        // count, is refreshed after each strip change.
        menuItem = menu.findItem(R.id.avo);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(actionReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tapping the count item returns the stored users and departments and finishes.
        if (item.getItemId() == R.id.avo) {
            returnSelectedResult();
        }
        return super.onOptionsItemSelected(item);
    }

    public RecyclerViewCommonAdapter<OrgUserBean, FileItemHolder> getAdapter() {
        return adapter;
    }

    class UserListAdapter extends RecyclerViewAdapterDelegate {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int t) {
            return createViewHolder(parent, t);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType, Object data) {
            bindUser((FileItemHolder) viewHolder, position, viewType, (OrgUserBean) data);
        }

        public FileItemHolder createViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f1, null);
            return new FileItemHolder(view);
        }

        public void bindUser(FileItemHolder holder, int p, int t, OrgUserBean user) {
            holder.title.setText(user.userName);
            imageLoader.displayImage(holder.icon, user.userPhoto, user.userName);
        }
    }

    /**
     * Mirrors store changes in the strip. ORG_USER_ADDED appends the user from EXTRA_DATA and
     * scrolls to it; ORG_USER_REMOVED removes the first item with the same userId and leaves the
     * list alone if none matches; any other action clears the strip. Each branch then refreshes
     * the count title and empty state.
     */
    class UserActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            RsLogger.debug("actionStr = " + actionStr);
            if (BroadcastActions.ORG_USER_ADDED.equals(actionStr)) {
                OrgUserBean orgUserBean = (OrgUserBean) intent.getSerializableExtra(EXTRA.EXTRA_DATA);
                RsLogger.debug("orgUserBean = " + orgUserBean.toString());
                adapter.addItem(orgUserBean);
                // After addItem the new user sits at the last index, getItemCount() - 1; with 3
                // items that is position 2.
                adapter.notifyItemInserted(adapter.getItemCount() - 1);
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                menuItem.setTitle(getString(R.string.lx, adapter.getItemCount()));
                updateEmptyState();
            } else if (BroadcastActions.ORG_USER_REMOVED.equals(actionStr)) {
                OrgUserBean orgUserBean = (OrgUserBean) intent.getSerializableExtra(EXTRA.EXTRA_DATA);
                RsLogger.debug("orgUserBean = " + orgUserBean.toString());
                // Matches by userId, not by object, and stops at the first hit.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if ((adapter.getItem(i)).userId.equals(orgUserBean.userId)) {
                        recyclerView.smoothScrollToPosition(i);
                        adapter.removeItem(i);
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
                menuItem.setTitle(getString(R.string.lx, adapter.getItemCount()));
                updateEmptyState();
            } else {
                // ORG_USER_CLEAN, the only other registered action, empties the strip.
                adapter.clearData();
                adapter.notifyDataSetChanged();
                menuItem.setTitle(getString(R.string.lx, adapter.getItemCount()));
                updateEmptyState();
            }
        }
    }
}
