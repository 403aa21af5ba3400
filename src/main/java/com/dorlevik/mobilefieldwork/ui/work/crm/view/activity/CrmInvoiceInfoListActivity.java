package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from CrmRelateListFragment.
 */
public class CrmInvoiceInfoListActivity extends BaseActivity {
}
