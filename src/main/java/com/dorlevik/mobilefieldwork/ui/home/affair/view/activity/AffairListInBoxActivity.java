package com.dorlevik.mobilefieldwork.ui.home.affair.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseTabActivity;

import unnamed.AffairListFragment;

/**
 * <p>
 * 类说明：事务-----事务首页: the received affairs (list type 0) and the sent ones (list type 1),
 * one tab each. The menu item opens {@link AffairAddActivity}.
 */
public class AffairListInBoxActivity extends BaseTabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The position is the list type, so the titles in R.array.bc_affair_tabs follow it.
        initTabs(R.array.bc_affair_tabs, AffairListFragment.newInstance(0), AffairListFragment.newInstance(1));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.bc_affair, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bc_menu_new_affair) {
            startActivity(new Intent(this, AffairAddActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
