/*
 * Fills the base user picker with an OrgDeptListFragment built with the multi-select flag, and
 * forwards search keywords to it.
 */
package com.dorlevik.mobilefieldwork.ui.module.org;

import android.support.v4.app.Fragment;

import unnamed.OrgDeptListFragment;

public class OrgUserListFrBelongUnitTreeActivity extends OrgUserListBaseActivity {
    private OrgDeptListFragment fragment = null;

    @Override
    protected void onSearch(String keyword) {
        fragment.onSearchText(keyword);
    }

    @Override
    protected Fragment createFragment() {
        fragment = (OrgDeptListFragment) OrgDeptListFragment.newInstance(isMultiSelect());
        return fragment;
    }
}
