/*
 * Shows a customer list fragment and returns the customer the user picks to the caller. The
 * activity implements CrmCustomerListFragment.CustomerItemClick, and its onCustomerClick sends the
 * choice back as the activity result.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.CrmCustomerListFragment;

/**
 * 选择客户例表界面
 */
public class WorkCrmSelectCusActivity extends BaseActivity implements CrmCustomerListFragment.CustomerItemClick
{
    private CrmCustomerListFragment presenter = null;

    @Override
    public void onCustomerClick(CrmCustomerInfoBean customer)
    {
        // The chosen customer goes back under EXTRA.DATA with RESULT_OK, and the picker closes.
        Intent data = new Intent();
        data.putExtra(EXTRA.DATA, customer);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.k5);
        // Type 3 is the list variant this picker asks for; the fragment fills container R.id.agb.
        presenter = (CrmCustomerListFragment) CrmCustomerListFragment.newInstanceByType(3);
        getSupportFragmentManager().beginTransaction().replace(R.id.agb, presenter).commit();
    }
}
