/*
 * Form for creating or editing a customer's name, short name, address and phone. onCreate loads
 * the passed customer, or a blank one, into the fields and creates a single SaveCustInfoRequest.
 * On a save tap the name is checked first; the presenter then saves in add or edit mode and reads
 * the form through getCustomerInfo, which writes the trimmed field texts back into that same bean.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.CrmCustomerInfoView;
import unnamed.SaveCustInfoRequest;
import unnamed.ViewFinder;

/**
 * 新增/编辑客户。Navigator.startCrmCustomerEdit sends the customer under EXTRA.data with
 * extra_boolean true; startCrmCustomerAdd sends nothing. A save returns RESULT_OK.
 */
public class WorkCrmCusEditActivity extends BaseActivity implements CrmCustomerInfoView, View.OnClickListener {

    private EditText nameEdit = null;
    private EditText shortNameEdit = null;
    private EditText addressEdit = null;
    private EditText telEdit = null;
    private CrmCustomerInfoBean customer = null;
    /**
     * Read from extra_boolean and defaults to false, which is add mode.
     */
    private boolean isEdit = false;
    private SaveCustInfoRequest presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_customer_edit);
        nameEdit = ViewFinder.findView(this, R.id.e2_customer_name);
        shortNameEdit = ViewFinder.findView(this, R.id.e2_customer_short_name);
        addressEdit = ViewFinder.findView(this, R.id.e2_customer_address);
        telEdit = ViewFinder.findView(this, R.id.e2_customer_tel);
        ViewFinder.findViewOnClick(this, R.id.e2_save, this);

        isEdit = getIntent().getBooleanExtra("extra_boolean", false);
        customer = (CrmCustomerInfoBean) getIntent().getSerializableExtra(EXTRA.data);
        if (customer == null) {
            // A blank bean means getCustomerInfo always has an object to fill; a passed customer
            // keeps its fields that this form does not show.
            customer = new CrmCustomerInfoBean();
        }
        nameEdit.setText(customer.customerName);
        shortNameEdit.setText(customer.shortName);
        addressEdit.setText(customer.customerAddr);
        telEdit.setText(customer.customerTel);
        presenter = new SaveCustInfoRequest(this, this);
    }

    @Override
    public void onClick(View v) {
        // Only a non-blank name is required; because of trim, a name of spaces is rejected.
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showToast(R.string.e2_customer_name_empty);
            return;
        }
        showLoading();
        presenter.save(isEdit);
    }

    @Override
    public CrmCustomerInfoBean getCustomerInfo() {
        // Writes into the existing bean instead of building a new one, so its id and any other
        // unseen fields go out with the save.
        customer.customerName = nameEdit.getText().toString().trim();
        customer.shortName = shortNameEdit.getText().toString().trim();
        customer.customerAddr = addressEdit.getText().toString().trim();
        customer.customerTel = telEdit.getText().toString().trim();
        return customer;
    }

    @Override
    public void onSaveSuccess() {
        showToast(R.string.a5a);
        // The intent carries no data; the caller only sees RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
