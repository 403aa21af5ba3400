package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

/**
 * 新增客户：the customer edit screen under the name that WorkCrmContractDetailActivity starts
 * (without extras, so it adds).
 */
public class CrmCustomerEditActivity extends WorkCrmCusEditActivity {
}
