/*
 * Shows the user's three delegation settings and opens a selection screen for whichever one is
 * tapped. onViewCreated creates the loading task and binds the three rows to one shared select
 * listener. It then shows the loading indicator and starts the request. showSetDetail fills the
 * rows with labels from a resource array, and refresh hides the indicator.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFDelegateSetListActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

public class DelegateSetFragment extends BaseFragment implements DelegateSetView {
    private SingleEditLayout fullPowersLayout;
    private SingleEditLayout processTypeLayout;
    private SingleEditLayout processLayout;
    private RequestCallback presenter = null;
    /**
     * Loaded in initViews. Index 0 labels a stored "0", and index 1 labels every other value.
     */
    private String[] optionLabels = null;

    public static DelegateSetFragment newInstance() {
        DelegateSetFragment delegateSetFragment = new DelegateSetFragment();
        return delegateSetFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The task must exist before reloadData. initViews must also run first, so showSetDetail
        // has its views and labels when data arrives.
        presenter = new IsEmptyDelegateSetTask(getActivity(), this);
        initViews();
        reloadData();
    }

    @Override
    public void refresh() {
        dismissLoading();
    }

    /**
     * 设置委托详情信息
     */
    @Override
    public void showSetDetail(WFDelegateSetBean defDelegate) {
        if (null != defDelegate) {
            // Each getter must return non-null. For example, fullPowers "0" shows optionLabels[0]
            // and "1" shows optionLabels[1]. A null bean leaves the rows unchanged.
            fullPowersLayout.setText(defDelegate.getFullPowers().equals("0") ? optionLabels[0] : optionLabels[1]);
            processTypeLayout.setText(defDelegate.getProcessType().equals("0") ? optionLabels[0] : optionLabels[1]);
            processLayout.setText(defDelegate.getProcess().equals("0") ? optionLabels[0] : optionLabels[1]);
        }
    }

    public SingleEditLayout.OnSelectListener selectListener = new SingleEditLayout.OnSelectListener() {
        @Override
        public void onSelect(EditText view) {
            String flag = "";
            // Identifies the tapped row by comparing EditText instances: full powers sends "3",
            // process sends "1" and process type sends "2". A view matching none keeps the initial
            // flag.
            if (view == fullPowersLayout.getContentEditText()) {
                flag = "3";
            } else if (view == processLayout.getContentEditText()) {
                flag = "1";
            } else if (view == processTypeLayout.getContentEditText()) {
                flag = "2";
            }
            Intent intent = new Intent(getActivity(), WFDelegateSetListActivity.class);
            intent.putExtra(EXTRA.DATA, flag);
            startActivity(intent);
        }
    };

    private void reloadData() {
        showLoading();
        presenter.request();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l0, null);
    }

    private void initViews() {
        optionLabels = getResources().getStringArray(R.array.bt);
        // Looks the rows up in the activity's view tree rather than this fragment's view, so the
        // layout must already be attached.
        fullPowersLayout = (SingleEditLayout) ViewFinder.findView(getActivity(), R.id.akk);
        processTypeLayout = (SingleEditLayout) ViewFinder.findView(getActivity(), R.id.akl);
        processLayout = (SingleEditLayout) ViewFinder.findView(getActivity(), R.id.akm);

        //设置选择监听
        fullPowersLayout.setOnSelectListener(selectListener);
        processTypeLayout.setOnSelectListener(selectListener);
        processLayout.setOnSelectListener(selectListener);
    }
}
