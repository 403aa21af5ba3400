/*
 * Shows a department picker fragment in the R.id.zr container and, when the R.id.y menu item is
 * tapped, returns the users and departments held in OrgTreeStore as the activity result.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;

import unnamed.DeptMultiSelectFragment;
import unnamed.DeptSingleSelectFragment;

public class OrgDeptListActivity extends BaseOrgActivity {
    private String dataType;
    private Fragment contentFragment = null;
    private boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);
        if (getIntent() != null) {
            selectMode = getIntent().getBooleanExtra("extra_boolean", false);
            dataType = getIntent().getStringExtra("extra_data1");
        }
        // Only the string "1" in "extra_data1" picks the single-select fragment; any other value,
        // including a missing extra, gives the multi-select one, which receives the
        // "extra_boolean" flag.
        if ("1".equals(dataType)) {
            contentFragment = DeptSingleSelectFragment.newInstance();
        } else {
            contentFragment = DeptMultiSelectFragment.newInstance(selectMode);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.zr, contentFragment).commit();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        obtainMenuInflater().inflate(R.menu.k, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirm item: returnSelectedResult sets the result and finishes.
        if (item.getItemId() == R.id.y) {
            returnSelectedResult();
        }
        return super.onOptionsItemSelected(item);
    }
}
