/*
 * Hosts two customer pages in one container, swapping them by replace: my customers, built by
 * CrmCustomerListFragment.newInstanceByType(4), and nearby customers, built from the location
 * passed in. CustomerTypeListRequest fills a type spinner whose first entry means all types.
 * Choosing an entry sets the phase on the my-customers page and reloads it. myListFragment is null
 * while the nearby page is shown, so filter changes and returning results do nothing then.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerTypeItemBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrmCustomerListFragment;
import unnamed.CrmNearbyCustomerListFragment;
import unnamed.CrmCustomerTypeCallback;
import unnamed.CustomerTypeListRequest;
import unnamed.ViewFinder;

/**
 * 客户列表：我的客户（可按客户类型筛选）与附近的客户两页，新增客户入口。
 * <p>
 * Started by Navigator.startCrmCusInfoList with the latitude under EXTRA.data and the longitude
 * under extra_data1; the nearby page gets them in its own (longitude, latitude) order.
 */
public class WorkCrmCusInfoListActivity extends BaseActivity implements CrmCustomerListFragment.CustomerItemClick,
        CrmCustomerTypeCallback, View.OnClickListener, AdapterView.OnItemSelectedListener {

    private CrmCustomerListFragment myListFragment = null;
    private Spinner typeSpinner = null;
    /**
     * Spinner position p maps to types.get(p - 1), because position 0 is the all-types entry.
     */
    private List<CrmCustomerTypeItemBean> types = new ArrayList<CrmCustomerTypeItemBean>();
    /**
     * -1 stands for no known location and is passed unchanged to the nearby page.
     */
    private double latitude = -1;
    private double longitude = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_customer_list);
        if (getIntent() != null) {
            latitude = getIntent().getDoubleExtra(EXTRA.data, -1);
            longitude = getIntent().getDoubleExtra("extra_data1", -1);
        }
        typeSpinner = ViewFinder.findView(this, R.id.e2_customer_type);
        typeSpinner.setOnItemSelectedListener(this);
        ViewFinder.findViewOnClick(this, R.id.e2_customer_mine, this);
        ViewFinder.findViewOnClick(this, R.id.e2_customer_nearby, this);
        ViewFinder.findViewOnClick(this, R.id.e2_customer_add, this);

        myListFragment = (CrmCustomerListFragment) CrmCustomerListFragment.newInstanceByType(4);
        show(myListFragment);
        new CustomerTypeListRequest(this, this).request();
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.e2_customer_pages, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.e2_customer_mine) {
            // A fresh page is built on each tap; the spinner keeps its position, but that
            // selection is only pushed into a page on the next selection change.
            myListFragment = (CrmCustomerListFragment) CrmCustomerListFragment.newInstanceByType(4);
            show(myListFragment);
        } else if (v.getId() == R.id.e2_customer_nearby) {
            // Null marks that the nearby page is the one shown.
            myListFragment = null;
            // The nearby page takes longitude first, the reverse of the order this activity
            // receives them in.
            show(CrmNearbyCustomerListFragment.newInstance(longitude, latitude));
        } else if (v.getId() == R.id.e2_customer_add) {
            Navigator.startCrmCustomerAdd(this);
        }
    }

    /**
     * 客户类型：首项为全部
     */
    @Override
    public void showCustomerTypes(List<CrmCustomerTypeItemBean> list) {
        List<String> names = new ArrayList<String>();
        // The all-types entry is always first, so a null or empty list still leaves one entry.
        names.add(getString(R.string.e2_all_types));
        types.clear();
        if (list != null) {
            types.addAll(list);
        }
        for (CrmCustomerTypeItemBean type : types) {
            names.add(type.typeName);
        }
        typeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getView() is null until the page's view exists, for example right after the replace is
        // committed, so early selections are skipped.
        if (myListFragment != null && myListFragment.getView() != null) {
            // Example: position 0 sets phase "8"; position 2 sets types.get(1).typeId.
            myListFragment.setPhase(position == 0 ? "8" : types.get(position - 1).typeId);
            // Resets the page index so the filtered list loads again from its first page.
            myListFragment.resetPageIndex();
            myListFragment.onExtraHook();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onCustomerClick(CrmCustomerInfoBean customer) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, such as after adding a customer, refreshes the my-customers page; it is
        // ignored while the nearby page is shown.
        if (RESULT_OK == resultCode && myListFragment != null) {
            myListFragment.onExtraHook();
        }
    }
}
