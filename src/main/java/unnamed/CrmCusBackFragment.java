/*
 * Shows one contract's repayment stages in a pull-to-refresh list, each row with planned and
 * actual amount, dates, period and remark. The contract comes either from the arguments written by
 * newInstance and read in onViewCreated, or later through onContractBound. Both paths store it and
 * pass its backSectionList to the inherited showData. Row taps open the stage editor, and touches
 * go to the base class's onTouch for scroll-direction reporting.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBackSectionBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 回款阶段界面
 */
public class CrmCusBackFragment extends CrmCusSectionFragment<CrmCusBackSectionBean> {
    /**
     * Set by onViewCreated or onContractBound; the add and edit navigations read its contractId
     * and contractMoney, so one of those must run first.
     */
    private CrmCusContractBean contract = null;
    private List<CrmCusBackSectionBean> backSections = null;

    public static CrmCusBackFragment newInstance(CrmCusContractBean contract) {
        CrmCusBackFragment backFragment = new CrmCusBackFragment();
        Bundle arguments = new Bundle();
        // Stored under EXTRA.DATA, the same key onViewCreated reads back.
        arguments.putSerializable(EXTRA.DATA, contract);
        backFragment.setArguments(arguments);
        return backFragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, CrmCusBackSectionBean itemBean) {
        return inflater.inflate(R.layout.iq, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ir, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView listView = (PullToRefreshListView) contentView.findViewById(R.id.hb);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        int leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        // One dimension gives the left, right and bottom margins and also the divider height, so
        // gaps between rows match the outer gap; the cast needs a FrameLayout parent.
        params.setMargins(leftMargin, 0, leftMargin, leftMargin);
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.dv));
        listView.getRefreshableView().setDividerHeight(leftMargin);
        return listView;
    }

    @Override
    protected void bindItemView(View itemView, int position, CrmCusBackSectionBean itemBean) {
        TextView typeText = (TextView) itemView.findViewById(R.id.a8s);
        TextView addDateText = (TextView) itemView.findViewById(R.id.a8u);
        TextView actDateText = (TextView) itemView.findViewById(R.id.a8x);
        TextView actTypeText = (TextView) itemView.findViewById(R.id.a8v);
        TextView monthText = (TextView) itemView.findViewById(R.id.a8q);
        TextView remarkText = (TextView) itemView.findViewById(R.id.a8z);

        typeText.setText(itemBean.backMoney);
        // Only the two timestamps go through DateUtils.getDatePart; amounts, period and remark are
        // shown as stored.
        addDateText.setText(DateUtils.getDatePart(itemBean.createTime));
        actTypeText.setText(itemBean.actBackMoney);
        actDateText.setText(DateUtils.getDatePart(itemBean.actBackDate));
        monthText.setText(itemBean.backPeroid);
        remarkText.setText(itemBean.backDesc);
    }

    public void openContractDetail() {
        Navigator.startCrmBackSectionAdd(getActivity(), contract.contractId, contract.contractMoney);
    }

    @Override
    public void onContractBound(CrmCusContractBean contract) {
        super.onContractBound(contract);
        this.contract = contract;
        // Keeping the list in the field lets a later onViewCreated without arguments show it
        // again.
        backSections = this.contract.backSectionList;
        this.showData(backSections);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this.getArguments() != null) {
            contract = (CrmCusContractBean) getArguments().get(EXTRA.DATA);
            backSections = contract.backSectionList;
        }
        this.showData(backSections);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The click position is one ahead of the adapter index here: tapping the first
                // stage gives position 1 and item 0.
                Navigator.startCrmBackSectionEdit(getActivity(), contract.contractId, contract.contractMoney, adapter.getItem(position - 1));
            }
        });
        // Both the wrapper and its inner ListView feed onTouch, which returns false so normal
        // scrolling still happens.
        listView.setOnTouchListener(this);
        listView.getRefreshableView().setOnTouchListener(this);
    }
}
