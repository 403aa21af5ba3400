/*
 * Shows a customer list fragment of type 4 for the string passed under EXTRA.DATA, with phase "7"
 * set before the fragment is attached to container R.id.agc. Taps on a customer do nothing here.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.CrmCustomerListFragment;

public class WorkCrmSubCusInfoListActivity extends BaseActivity implements CrmCustomerListFragment.CustomerItemClick
{
    private CrmCustomerListFragment presenter = null;

    @Override
    public void onCustomerClick(CrmCustomerInfoBean customer)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k7);
        // getStringExtra returns null when the extra is absent, so data can still be null despite
        // this empty default.
        String data = "";
        if (getIntent() != null)
            data = getIntent().getStringExtra(EXTRA.DATA);
        presenter = (CrmCustomerListFragment) CrmCustomerListFragment.newInstance(4, data);
        presenter.setPhase("7");
        getSupportFragmentManager().beginTransaction().replace(R.id.agc, presenter).commit();
    }
}
