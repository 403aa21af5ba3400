/*
 * Builds the contact detail screen on CrmDetailBaseActivity: a header with an edit button, and two
 * pages, the contact's info and the visit records for that contact. initData either shows a
 * contact passed in directly or, given only its id, fetches it with CustContacterRequest. Both
 * paths end in addContacter, which fills the title area and creates the pages only on its first
 * call. Results from the edit screen replace the shown contact and are also forwarded to the first
 * page.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import unnamed.ContacterListView;
import unnamed.CrmContacterInfoFragment;
import unnamed.CrmVisitRecordListFragment;
import unnamed.CustContacterRequest;
import unnamed.ViewFinder;

/**
 * 联系人详情：联系人信息与按联系人查询的拜访记录两页，编辑入口。
 * <p>
 * Navigator.startCrmContactDetail sends the contact under EXTRA.data, or null with its id under
 * extra_data1 (relate search, schedule detail); the contact is then loaded by CustContacterRequest.
 */
public class WorkCrmContactDetailActivity extends CrmDetailBaseActivity implements ContacterListView, View.OnClickListener {

    private CrmCusContacterBean contacter = null;
    /**
     * Stays empty when neither a bean nor an id came in; then no request is sent and no pages are
     * ever created.
     */
    private String contacterId = "";

    @Override
    protected View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.e2_crm_contact_header, null);
        ViewFinder.findViewOnClick(header, R.id.e2_contact_edit, this);
        return header;
    }

    @Override
    protected void initData() {
        contacter = (CrmCusContacterBean) getIntent().getSerializableExtra(EXTRA.data);
        if (contacter != null) {
            contacterId = contacter.contacterId;
            addContacter(contacter);
        } else {
            contacterId = getIntent().getStringExtra("extra_data1");
            if (!TextUtils.isEmpty(contacterId)) {
                showLoading();
                new CustContacterRequest(this, this).request();
            }
        }
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.e2_contact_tabs);
    }

    @Override
    public String getCustomerId() {
        // Returns the contact id, not a customer's, under this view method's name.
        return contacterId;
    }

    /**
     * 显示联系人，首次时建立各页
     */
    @Override
    public void addContacter(CrmCusContacterBean bean) {
        contacter = bean;
        getTitleView().setText(bean.contacterName);
        getSubtitleView().setText(bean.customerName);
        getStatusView().setText(bean.contacterPost);
        // Showing a contact again after an edit only updates the header texts; the existing pages
        // and adapter are kept.
        if (getFragments().isEmpty()) {
            getFragments().add(CrmContacterInfoFragment.newInstance(bean));
            getFragments().add(CrmVisitRecordListFragment.newInstance("", bean.contacterId, "2"));
            getViewPager().setAdapter(getPagerAdapter());
        }
    }

    @Override
    public void reloadList() {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        // contacter is null while the fetch is still pending or when no id was given, so a tap on
        // edit does nothing then.
        if (contacter != null) {
            Navigator.startCrmContactEdit(this, contacter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 258 that carries a non-null contact bean replaces what
        // is shown; a null bean from the edit screen is ignored here.
        if (RESULT_OK == resultCode && 258 == requestCode && data != null && data.getSerializableExtra(EXTRA.data) != null) {
            addContacter((CrmCusContacterBean) data.getSerializableExtra(EXTRA.data));
        }
        // Every result, whatever its request code, is passed on to the first page, the info
        // fragment, once the pages exist.
        if (!getFragments().isEmpty()) {
            getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }
    }
}
