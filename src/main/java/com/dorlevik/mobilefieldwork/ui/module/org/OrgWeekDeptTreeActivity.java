/*
 * Hosts a new OrgWeekDeptTreeFragment in the R.id.zr container and adds no other behavior to
 * BaseActivity, so it has no result or selection handling of its own.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;

import unnamed.OrgWeekDeptTreeFragment;

public class OrgWeekDeptTreeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2);
        OrgWeekDeptTreeFragment orgWeekDeptTreeFragment = new OrgWeekDeptTreeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.zr, orgWeekDeptTreeFragment).commit();
    }
}
