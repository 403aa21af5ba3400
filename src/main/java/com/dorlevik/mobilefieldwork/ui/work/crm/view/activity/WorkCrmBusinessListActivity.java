/*
 * Shows one customer's business opportunities as a plain list of their opportunity names, loaded
 * through CustBusinessListRequest with this activity as its view. getCustomerId supplies the
 * customer from the intent, addBusiness collects beans one at a time, and reloadList turns the
 * collected beans into rows. A tapped row is either handed back to the caller or opened in the
 * detail screen, and any RESULT_OK that comes back loads the whole list again.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessListView;
import unnamed.CustBusinessListRequest;
import unnamed.ViewFinder;

/**
 * 商机列表：一个客户的商机。extra_data1 names the customer, as CrmRelateListFragment and
 * Navigator.startCrmBusinessListForResult send it. A row opens the business detail; started with
 * the int 3 under EXTRA.data (picking, as WorkCrmSelectCusActivity's type 3), a row goes back to
 * the caller under EXTRA.DATA instead.
 */
public class WorkCrmBusinessListActivity extends BaseActivity implements BusinessListView, AdapterView.OnItemClickListener {

    private ListView listView = null;
    /**
     * Row positions match indexes in this list because reloadList builds the names in the same
     * order, which is what onItemClick relies on when it looks up businesses.get(position).
     */
    private final List<CrmCusBussinessBean> businesses = new ArrayList<CrmCusBussinessBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_business_list);
        listView = ViewFinder.findView(this, R.id.e2_business_list);
        listView.setOnItemClickListener(this);
        loadBusinesses();
    }

    private void loadBusinesses() {
        // Clearing first matters because addBusiness only appends; without it a reload after a
        // deletion would show the old rows again ahead of the new ones.
        businesses.clear();
        // The loading indicator shown here is hidden in reloadList.
        showLoading();
        new CustBusinessListRequest(this, this).request();
    }

    @Override
    public String getCustomerId() {
        return getIntent().getStringExtra("extra_data1");
    }

    @Override
    public void addBusiness(CrmCusBussinessBean bean) {
        businesses.add(bean);
    }

    @Override
    public void reloadList() {
        hideLoading();
        List<String> names = new ArrayList<String>();
        for (CrmCusBussinessBean business : businesses) {
            names.add(business.opportunity);
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The default of 0 means any caller that does not pass 3 gets the detail screen rather
        // than a pick result.
        if (3 == getIntent().getIntExtra(EXTRA.data, 0)) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA.DATA, businesses.get(position)));
            finish();
        } else {
            Navigator.startCrmBusinessDetail(this, businesses.get(position), null);
        }
    }

    /**
     * A business deleted on its detail screen comes back with RESULT_OK; the list is loaded again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK result triggers a full reload.
        if (RESULT_OK == resultCode) {
            loadBusinesses();
        }
    }
}
