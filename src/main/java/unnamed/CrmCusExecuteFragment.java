/*
 * Shows one contract's execution stages in a pull-to-refresh list, each row with leader, planned
 * and actual dates, content, period and a status name looked up from a string array. The contract
 * comes either from newInstance's arguments, read in onViewCreated, or through onContractBound.
 * Both paths pass its executeSectionList to the inherited showData. Row taps open the stage editor
 * with the tapped item, and touches feed the base class's scroll-direction reporting.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusExecuteSectionBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.CircleProgressBar;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 执行阶段界面
 */
public class CrmCusExecuteFragment extends CrmCusSectionFragment<CrmCusExecuteSectionBean> {
    private CircleProgressBar progressBar = null;
    /**
     * Needed by openExecuteDetail and the row click for its contractId; null until onViewCreated
     * reads arguments or onContractBound runs.
     */
    private CrmCusContractBean contract = null;
    private List<CrmCusExecuteSectionBean> executeSections = null;

    /**
     * Filled only at the end of onViewCreated, after the first showData call and the listener
     * setup.
     */
    private String[] executeStatusNames;

    public static CrmCusExecuteFragment newInstance(CrmCusContractBean contract) {
        CrmCusExecuteFragment executeFragment = new CrmCusExecuteFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA.DATA, contract);
        executeFragment.setArguments(arguments);
        return executeFragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, CrmCusExecuteSectionBean itemBean) {
        return inflater.inflate(R.layout.iv, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ir, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView listView = (PullToRefreshListView) contentView.findViewById(R.id.hb);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        // One dimension sets the side and bottom margins and the divider height; the cast needs a
        // FrameLayout parent.
        int leftMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        params.setMargins(leftMargin, 0, leftMargin, leftMargin);
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.dv));
        listView.getRefreshableView().setDividerHeight(leftMargin);
        return listView;
    }

    @Override
    protected void bindItemView(View itemView, final int position, CrmCusExecuteSectionBean itemBean) {
        TextView addressText = (TextView) itemView.findViewById(R.id.a_j);
        TextView addDateText = (TextView) itemView.findViewById(R.id.a_g);
        TextView actDateText = (TextView) itemView.findViewById(R.id.a_h);
        TextView executeContentText = (TextView) itemView.findViewById(R.id.a_e);
        TextView executeStatusText = (TextView) itemView.findViewById(R.id.a_a);
        TextView percentText = (TextView) itemView.findViewById(R.id.a__);

        // The leader name goes into the view looked up as addressText; executeDate fills the
        // planned date and actBackDate the actual one.
        addressText.setText(itemBean.executeLeader);
        addDateText.setText(DateUtils.getDatePart(itemBean.executeDate));
        actDateText.setText(DateUtils.getDatePart(itemBean.actBackDate));
        executeContentText.setText(itemBean.executeContent);
        percentText.setText(itemBean.executePeroid);

        // Status codes are 0-based indexes into executeStatusNames, unlike the 1-based codes
        // elsewhere. A non-numeric or out-of-range code, or names not yet loaded, falls into the
        // empty catch and leaves the status text blank.
        executeStatusText.setText("");
        try {
            if (!TextUtils.isEmpty(itemBean.executeStatus)) {
                int selectedIndex = Integer.valueOf(itemBean.executeStatus);
                // Example: status "2" selects executeStatusNames[2], the third entry of the array.
                executeStatusText.setText(executeStatusNames[selectedIndex]);
            }
        } catch (Exception e) {
        }
    }

    public void openExecuteDetail() {
        // Opens the add screen for a new execution stage under the current contract; a
        // NullPointerException follows if no contract was set yet.
        Navigator.startCrmExecuteSectionAdd(getActivity(), contract.contractId);
    }

    @Override
    public void onContractBound(CrmCusContractBean contract) {
        super.onContractBound(contract);
        this.contract = contract;
        // The field is kept so a later onViewCreated without arguments can show this list again.
        executeSections = this.contract.executeSectionList;
        this.showData(executeSections);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            contract = (CrmCusContractBean) getArguments().get(EXTRA.DATA);
            // Arguments, when present, overwrite whatever onContractBound stored earlier.
            executeSections = contract.executeSectionList;
        }
        progressBar = (CircleProgressBar) view.findViewById(R.id.a90);

        this.showData(executeSections);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position is one ahead of the adapter index, so position 1 selects item 0; only
                // the contract id is passed here, while the repayment editor also gets the amount.
                Navigator.startCrmExecuteSectionEdit(getActivity(), contract.contractId, adapter.getItem(position - 1));
            }
        });
        // Both the wrapper and the inner ListView report touches to the base class's onTouch.
        listView.setOnTouchListener(this);
        listView.getRefreshableView().setOnTouchListener(this);
        executeStatusNames = getResources().getStringArray(R.array.ch);
    }
}
