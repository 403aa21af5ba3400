/*
 * Shows the organization user list fragment in the R.id.zr container and returns the users and
 * departments stored in OrgTreeStore when the R.id.y menu item is tapped.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;

import unnamed.OrgUserListFragment;

public class OrgUserListActivity extends BaseOrgActivity {
    private OrgUserListFragment contentFragment = null;
    private boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);
        // selectMode stays false when the Intent lacks "extra_boolean"; it goes to the fragment
        // built without a preset selection.
        if (getIntent() != null) {
            selectMode = getIntent().getBooleanExtra("extra_boolean", false);
        }
        contentFragment = (OrgUserListFragment) OrgUserListFragment.newInstanceWithoutSelection(selectMode);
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
        // Confirm item: the result is set and the activity finishes, which clears the temporary
        // store.
        if (item.getItemId() == R.id.y) {
            returnSelectedResult();
        }
        return super.onOptionsItemSelected(item);
    }
}
