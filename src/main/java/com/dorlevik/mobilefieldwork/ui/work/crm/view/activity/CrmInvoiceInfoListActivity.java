package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmInvoiceInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.InvoiceListPresenter;
import unnamed.InvoiceListView;
import unnamed.ViewFinder;

/**
 * 客户的开票信息列表（EXTRA.data names the customer）；新增或点一条编辑，返回后重新加载。
 */
public class CrmInvoiceInfoListActivity extends BaseActivity implements InvoiceListView, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private String customerId = "";
    private ListView listView = null;
    private List<CrmInvoiceInfoBean> invoices = new ArrayList<CrmInvoiceInfoBean>();
    private InvoiceListPresenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_invoice_list);
        customerId = getIntent().getStringExtra(EXTRA.data);
        listView = ViewFinder.findView(this, R.id.e2_invoice_list);
        listView.setOnItemClickListener(this);
        ViewFinder.findViewOnClick(this, R.id.e2_invoice_add, this);
        presenter = new InvoiceListPresenter(this, this);
        showLoading();
        presenter.request();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, CrmInvoiceInfoEditActivity.class);
        intent.putExtra(EXTRA.data, customerId);
        startActivityForResult(intent, 257);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, CrmInvoiceInfoEditActivity.class);
        intent.putExtra(EXTRA.data, customerId);
        intent.putExtra("extra_data1", invoices.get(position));
        startActivityForResult(intent, 258);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            presenter.request();
        }
    }

    @Override
    public String getOwnerId() {
        return "1";
    }

    @Override
    public String getRelateId() {
        return customerId;
    }

    @Override
    public String getContactId() {
        return "100";
    }

    @Override
    public void showInvoiceList(List<CrmInvoiceInfoBean> list) {
        hideLoading();
        invoices = list == null ? new ArrayList<CrmInvoiceInfoBean>() : list;
        List<String> titles = new ArrayList<String>();
        for (CrmInvoiceInfoBean invoice : invoices) {
            titles.add(invoice.invoiceTitle);
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
