package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.CrmVisitRecordListFragment;

/**
 * 拜访记录列表。EXTRA.data names what the visits belong to (empty: all of mine) and extra_data1
 * its kind ("1" customer, "3" business, else contact), as CrmRelateListFragment sends them.
 */
public class WorkCrmVisitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_visit_list);
        String relateId = getIntent().getStringExtra(EXTRA.data);
        String relateType = getIntent().getStringExtra("extra_data1");
        getSupportFragmentManager().beginTransaction().replace(R.id.e2_visit_list,
                CrmVisitRecordListFragment.newInstance("", relateId == null ? "" : relateId, relateType)).commit();
    }
}
