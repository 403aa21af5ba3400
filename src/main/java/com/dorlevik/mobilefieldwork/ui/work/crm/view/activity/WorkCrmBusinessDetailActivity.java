package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import unnamed.BusinessListView;
import unnamed.ContactQueryView;
import unnamed.CrmBusinessInfoFragment;
import unnamed.CrmContractListFragment;
import unnamed.CrmVisitRecordListFragment;
import unnamed.CustBusinessRequest;
import unnamed.DeleteCustBusinessRequest;
import unnamed.ViewFinder;

/**
 * 商机详情：商机信息、拜访记录、合同三页，编辑与删除入口。Navigator.startCrmBusinessDetail sends
 * the business under EXTRA.data, or null with its id under extra_data1 (schedule detail); the
 * business is then loaded by CustBusinessRequest. A delete returns RESULT_OK.
 */
public class WorkCrmBusinessDetailActivity extends CrmDetailBaseActivity implements BusinessListView, ContactQueryView,
        View.OnClickListener {

    private CrmCusBussinessBean business = null;
    private String businessId = "";

    @Override
    protected View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.e2_crm_business_header, null);
        ViewFinder.findViewOnClick(header, R.id.e2_business_edit, this);
        ViewFinder.findViewOnClick(header, R.id.e2_business_delete, this);
        return header;
    }

    @Override
    protected void initData() {
        business = (CrmCusBussinessBean) getIntent().getSerializableExtra(EXTRA.data);
        if (business != null) {
            businessId = business.businessId;
            addBusiness(business);
        } else {
            businessId = getIntent().getStringExtra("extra_data1");
            if (!TextUtils.isEmpty(businessId)) {
                showLoading();
                new CustBusinessRequest(this, this).request();
            }
        }
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.e2_business_tabs);
    }

    @Override
    public String getCustomerId() {
        return businessId;
    }

    @Override
    public void addBusiness(CrmCusBussinessBean bean) {
        business = bean;
        getTitleView().setText(bean.opportunity);
        getSubtitleView().setText(bean.customerName);
        getStatusView().setText(bean.planMoney);
        if (getFragments().isEmpty()) {
            getFragments().add(CrmBusinessInfoFragment.newInstance(bean));
            getFragments().add(CrmVisitRecordListFragment.newInstance("", bean.businessId, "3"));
            getFragments().add(CrmContractListFragment.newInstance("", bean.businessId, "3"));
            getViewPager().setAdapter(getPagerAdapter());
        }
    }

    @Override
    public void reloadList() {
        hideLoading();
    }

    @Override
    public String getKeyword() {
        return businessId;
    }

    /**
     * 删除成功
     */
    @Override
    public void onQueryFinish() {
        showToast(R.string.a55);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (business == null) {
            return;
        }
        if (v.getId() == R.id.e2_business_edit) {
            Navigator.startCrmBusinessEdit(this, business);
        } else {
            showLoading();
            new DeleteCustBusinessRequest(this, this).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!getFragments().isEmpty()) {
            getFragments().get(0).onActivityResult(requestCode, resultCode, data);
        }
    }
}
