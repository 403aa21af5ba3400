package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import com.dorlevik.mobilefieldwork.ui.BaseActivity;

/**
 * Screen started by class from WorkCrmContractDetailActivity.
 */
public class CrmCustomerEditActivity extends BaseActivity {
}
