package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.content.Intent;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.ContractDetailFragment;
import unnamed.ContractInfoRequest;
import unnamed.ContractListView;
import unnamed.CrmCusBackFragment;
import unnamed.CrmCusExecuteFragment;
import unnamed.ViewFinder;

/**
 * 合同详情：合同信息、回款阶段、执行阶段三页。Navigator.startCrmContractDetail sends the contract
 * id under EXTRA.data; the contract is loaded by ContractInfoRequest and loaded again when a
 * section or the contract comes back changed.
 */
public class CrmContractDetailActivity extends CrmDetailBaseActivity implements ContractListView, View.OnClickListener {

    private String contractId = "";
    private ContractInfoRequest presenter = null;
    private ContractDetailFragment detailFragment = null;
    private CrmCusBackFragment backFragment = null;
    private CrmCusExecuteFragment executeFragment = null;

    @Override
    protected View createHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.e2_crm_contract_header, null);
        int[] buttons = {R.id.e2_contract_edit, R.id.e2_contract_more, R.id.e2_back_add, R.id.e2_execute_add};
        for (int id : buttons) {
            ViewFinder.findViewOnClick(header, id, this);
        }
        return header;
    }

    @Override
    protected void initData() {
        contractId = getIntent().getStringExtra(EXTRA.data);
        presenter = new ContractInfoRequest(this, this);
        showLoading();
        presenter.request();
    }

    @Override
    protected String[] getTabTitles() {
        return getResources().getStringArray(R.array.e2_contract_tabs);
    }

    @Override
    public String getCustomerId() {
        return contractId;
    }

    @Override
    public void addContract(CrmCusContractBean bean) {
        getTitleView().setText(bean.contractTitle);
        getSubtitleView().setText(bean.customerName);
        getStatusView().setText(bean.contractNo);
        if (detailFragment == null) {
            detailFragment = ContractDetailFragment.newInstance(bean);
            backFragment = CrmCusBackFragment.newInstance(bean);
            executeFragment = CrmCusExecuteFragment.newInstance(bean);
            getFragments().add(detailFragment);
            getFragments().add(backFragment);
            getFragments().add(executeFragment);
            // All three pages stay alive, so each has its contract before its header button is used.
            getViewPager().setOffscreenPageLimit(2);
            getViewPager().setAdapter(getPagerAdapter());
        } else {
            // 页面尚未建立的Fragment在建立时读取它的参数
            if (detailFragment.getView() != null) {
                detailFragment.setContractBean(bean);
            }
            if (backFragment.getView() != null) {
                backFragment.onContractBound(bean);
            }
            if (executeFragment.getView() != null) {
                executeFragment.onContractBound(bean);
            }
        }
    }

    @Override
    public void reloadList() {
        hideLoading();
    }

    @Override
    public void onClick(View v) {
        if (detailFragment == null) {
            return;
        }
        if (v.getId() == R.id.e2_contract_edit) {
            detailFragment.editContract();
        } else if (v.getId() == R.id.e2_contract_more) {
            detailFragment.showMoreMenu();
        } else if (v.getId() == R.id.e2_back_add) {
            backFragment.openContractDetail();
        } else if (v.getId() == R.id.e2_execute_add) {
            executeFragment.openExecuteDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            showLoading();
            presenter.request();
        }
    }
}
