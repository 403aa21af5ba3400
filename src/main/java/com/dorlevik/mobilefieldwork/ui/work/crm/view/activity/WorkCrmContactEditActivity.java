/*
 * Form for adding or editing a customer's contact. onCreate reads the mode, customer and contact
 * from the intent and fills the fields from an existing contact. The getters expose the trimmed
 * form texts, plus fields carried over unchanged from the original bean (sex, birth, fax,
 * description, hobby, relationship), to SaveCustContacterRequest and DeleteCustContacterRequest.
 * Those requests report back through onSaveSuccess, onDeleteSuccess and onFinish. In add mode the
 * customer row opens a customer picker, and its result sets customerId and customerName.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.google.gson.reflect.TypeToken;

import unnamed.CustContacterView;
import unnamed.DeleteCustContacterRequest;
import unnamed.GsonUtils;
import unnamed.SaveCustContacterRequest;
import unnamed.ViewFinder;

/**
 * 新增/编辑联系人。Navigator.startCrmContactEdit: EXTRA.data true, the customer id under
 * extra_data1 and the contact under extra_data2; startCrmContactAdd: EXTRA.data false, the
 * customer id (may be empty: then it is picked) under extra_data1 and its name under extra_data3.
 * A save returns the saved contact under EXTRA.data; a delete returns extra_data1 2 (close).
 */
public class WorkCrmContactEditActivity extends BaseActivity implements CustContacterView, View.OnClickListener {

    /**
     * Request code for the customer picker, matched in onActivityResult.
     */
    private static final int REQUEST_CUSTOMER = 500;

    private TextView customerText = null;
    private EditText nameEdit = null;
    private EditText postEdit = null;
    private EditText mobileEdit = null;
    private EditText telEdit = null;
    private EditText emailEdit = null;
    private CheckBox mainCheck = null;
    private boolean isEdit = false;
    /**
     * Never null after onCreate, because a blank bean replaces a missing one; in add mode, getters
     * such as getContacterId and getContacterSex then return that blank bean's values.
     */
    private CrmCusContacterBean contacter = null;
    /**
     * Can become null when extra_data1 is absent; TextUtils.isEmpty treats null as empty, so a
     * save is then blocked with a toast.
     */
    private String customerId = "";
    private String customerName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_contact_edit);
        customerText = ViewFinder.findViewOnClick(this, R.id.e2_contact_customer, this);
        nameEdit = ViewFinder.findView(this, R.id.e2_contact_name);
        postEdit = ViewFinder.findView(this, R.id.e2_contact_post);
        mobileEdit = ViewFinder.findView(this, R.id.e2_contact_mobile);
        telEdit = ViewFinder.findView(this, R.id.e2_contact_tel);
        emailEdit = ViewFinder.findView(this, R.id.e2_contact_email);
        mainCheck = ViewFinder.findView(this, R.id.e2_contact_main);
        ViewFinder.findViewOnClick(this, R.id.e2_save, this);
        ViewFinder.findViewOnClick(this, R.id.e2_delete, this);

        // Defaults to false, which is add mode.
        isEdit = getIntent().getBooleanExtra(EXTRA.data, false);
        customerId = getIntent().getStringExtra("extra_data1");
        contacter = (CrmCusContacterBean) getIntent().getSerializableExtra("extra_data2");
        if (contacter == null) {
            contacter = new CrmCusContacterBean();
            // The customer name comes from extra_data3 only when no contact was passed; otherwise
            // it is taken from the contact bean.
            customerName = getIntent().getStringExtra("extra_data3");
        } else {
            customerName = contacter.customerName;
            nameEdit.setText(contacter.contacterName);
            postEdit.setText(contacter.contacterPost);
            mobileEdit.setText(contacter.contacterMobilephone);
            telEdit.setText(contacter.contacterTel);
            emailEdit.setText(contacter.contacterEmail);
            // Only the exact string "1" ticks the box; null or any other value leaves it unticked.
            mainCheck.setChecked("1".equals(contacter.isMainContacter));
        }
        customerText.setText(customerName);
        // The delete button is hidden in add mode.
        ViewFinder.findView(this, R.id.e2_delete).setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.e2_contact_customer) {
            // In edit mode the customer is fixed, so the tap is ignored.
            if (!isEdit) {
                Navigator.startCrmSelectCustomer(this, REQUEST_CUSTOMER);
            }
        } else if (v.getId() == R.id.e2_delete) {
            // Delete runs none of the customer or name checks below.
            showLoading();
            new DeleteCustContacterRequest(this, this).request();
        } else if (TextUtils.isEmpty(customerId)) {
            showToast(R.string.en);
        } else if (TextUtils.isEmpty(getContacterName())) {
            showToast(R.string.e2_contact_name_empty);
        } else {
            showLoading();
            new SaveCustContacterRequest(this, this).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives no RESULT_OK and usually no data, so nothing changes.
        if (RESULT_OK == resultCode && REQUEST_CUSTOMER == requestCode && data != null) {
            // The picker's customer is read under EXTRA.DATA, not under the EXTRA.data key this
            // activity uses for its own extras.
            CrmCustomerInfoBean customer = (CrmCustomerInfoBean) data.getSerializableExtra(EXTRA.DATA);
            customerId = customer.customerId;
            customerName = customer.customerName;
            customerText.setText(customerName);
        }
    }

    @Override
    public String getContacterId() {
        // In add mode this is the id of the blank bean created in onCreate.
        return contacter.contacterId;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getCustomerName() {
        return customerName;
    }

    @Override
    public String getContacterName() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getContacterPost() {
        return postEdit.getText().toString().trim();
    }

    @Override
    public String getContacterMobilePhone() {
        return mobileEdit.getText().toString().trim();
    }

    @Override
    public String getContacterTel() {
        return telEdit.getText().toString().trim();
    }

    @Override
    public String getContacterSex() {
        // Sex, birth, fax, description, hobby and relationship have no field on this form; they
        // are passed through from the original bean, so an edit keeps their stored values.
        return contacter.contacterSex;
    }

    @Override
    public String getContacterBirth() {
        return contacter.contacterBirth;
    }

    @Override
    public String getContacterFax() {
        return contacter.contacterFax;
    }

    @Override
    public String getContacterEmail() {
        return emailEdit.getText().toString().trim();
    }

    @Override
    public String getContacterDesc() {
        return contacter.contacterDesc;
    }

    @Override
    public boolean isMainContacter() {
        return mainCheck.isChecked();
    }

    @Override
    public String getHobby() {
        return contacter.hobby;
    }

    @Override
    public String getRelationship() {
        return contacter.relationship;
    }

    @Override
    public boolean isEditMode() {
        return isEdit;
    }

    @Override
    public void onSaveSuccess(String result) {
        showToast(R.string.a5a);
        // Parses the response into an RsBaseField wrapper; the anonymous TypeToken subclass keeps
        // the generic type CrmCusContacterBean for Gson.
        RsBaseField<CrmCusContacterBean> field = GsonUtils.fromJson(result, new TypeToken<RsBaseField<CrmCusContacterBean>>() {
        }.getType());
        Intent data = new Intent();
        // When parsing yields null, a null contact is returned; WorkCrmContactDetailActivity
        // ignores a null bean and keeps showing what it had.
        data.putExtra(EXTRA.data, field == null ? null : field.result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onFinish() {
        // Hides the loading indicator shown in onClick, for both save and delete.
        hideLoading();
    }

    @Override
    public void onDeleteSuccess() {
        showToast(R.string.a55);
        Intent data = new Intent();
        // The int 2 under extra_data1 tells the caller that the contact was deleted and the caller
        // should close.
        data.putExtra("extra_data1", 2);
        setResult(RESULT_OK, data);
        finish();
    }
}
