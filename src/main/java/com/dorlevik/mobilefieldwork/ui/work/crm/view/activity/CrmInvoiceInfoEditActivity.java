package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmInvoiceInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.InvoiceInfoView;
import unnamed.InvoiceSubmitPresenter;
import unnamed.ViewFinder;

/**
 * 申请发票/编辑开票信息。EXTRA.data names the customer; the invoice to edit, when there is one,
 * comes under extra_data1. A save returns RESULT_OK.
 */
public class CrmInvoiceInfoEditActivity extends BaseActivity implements InvoiceInfoView, View.OnClickListener {

    private EditText titleEdit = null;
    private EditText taxpayerEdit = null;
    private EditText bankEdit = null;
    private EditText accountEdit = null;
    private EditText contentEdit = null;
    private CrmInvoiceInfoBean invoice = null;
    private String customerId = "";
    private InvoiceSubmitPresenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_invoice_edit);
        titleEdit = ViewFinder.findView(this, R.id.e2_invoice_title);
        taxpayerEdit = ViewFinder.findView(this, R.id.e2_invoice_taxpayer);
        bankEdit = ViewFinder.findView(this, R.id.e2_invoice_bank);
        accountEdit = ViewFinder.findView(this, R.id.e2_invoice_account);
        contentEdit = ViewFinder.findView(this, R.id.e2_invoice_content);
        ViewFinder.findViewOnClick(this, R.id.e2_save, this);

        customerId = getIntent().getStringExtra(EXTRA.data);
        invoice = (CrmInvoiceInfoBean) getIntent().getSerializableExtra("extra_data1");
        if (invoice == null) {
            invoice = new CrmInvoiceInfoBean();
        } else {
            titleEdit.setText(invoice.invoiceTitle);
            taxpayerEdit.setText(invoice.taxpayerId);
            bankEdit.setText(invoice.bankName);
            accountEdit.setText(invoice.account);
            contentEdit.setText(invoice.content);
        }
        presenter = new InvoiceSubmitPresenter(this, this);
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            showToast(R.string.e2_invoice_title_empty);
            return;
        }
        showLoading();
        presenter.request();
    }

    @Override
    public CrmInvoiceInfoBean getInvoiceInfo() {
        invoice.invoiceTitle = titleEdit.getText().toString().trim();
        invoice.taxpayerId = taxpayerEdit.getText().toString().trim();
        invoice.bankName = bankEdit.getText().toString().trim();
        invoice.account = accountEdit.getText().toString().trim();
        invoice.content = contentEdit.getText().toString().trim();
        return invoice;
    }

    /**
     * 开票信息所属客户（InvoiceSubmitPresenter sends it as customerId）
     */
    @Override
    public String getInvoiceTitle() {
        return customerId;
    }

    /**
     * true: 已保存，关闭；false: 保存失败
     */
    @Override
    public void setLoading(boolean on) {
        hideLoading();
        if (on) {
            showToast(R.string.a5a);
            setResult(RESULT_OK);
            finish();
        }
    }
}
