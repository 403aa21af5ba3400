package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleVisitEditActivity;

/**
 * 新增/编辑拜访：the visit edit screen under the name that Navigator starts. startCrmVisitEdit
 * sends the visit under extra_data1; startCrmVisitAdd sends the customer visited under
 * extra_data2, which is related at once.
 */
public class CrmVisitEditActivity extends CrmScheduleVisitEditActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object customer = getIntent().getSerializableExtra("extra_data2");
        if (customer instanceof CrmCustomerInfoBean) {
            applyCustomer((CrmCustomerInfoBean) customer);
        }
    }
}
