/*
 * Department picker over the base flattened tree that records choices in OrgTreeStore's temporary
 * department store. newInstance stores the multiSelect flag under "extra_boolean", and
 * onViewCreated reads it back. In multi mode each tap toggles only the tapped department. In
 * single mode the previous selectedBean is unmarked and removed before the tapped one takes its
 * place. Rows whose struType contains "1" ignore taps and hide the marker text.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;

import java.util.List;

public class DeptMultiSelectFragment extends DeptListBaseFragment {
    private boolean multiSelect = false;
    /**
     * Last department picked in single mode; multi mode never sets it.
     */
    private OrgDeptBean selectedBean;

    public static Fragment newInstance(boolean multiSelect) {
        DeptMultiSelectFragment fragment = new DeptMultiSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_boolean", multiSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindItemView(View convertView, int position, OrgDeptBean bean) {
        CheckBox cbCheck = (CheckBox) ViewFinder.findView(convertView, R.id.zm);
        ImageView ivIcon = (ImageView) ViewFinder.findView(convertView, R.id.p_);
        TextView tvDeptName = (TextView) ViewFinder.findView(convertView, R.id.pa);
        TextView tvDeptPeopleCount = (TextView) ViewFinder.findView(convertView, R.id.pb);

        cbCheck.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        // Matches onItemClick: rows whose struType contains "1" cannot be selected, so their
        // marker view is hidden.
        tvDeptPeopleCount.setVisibility(bean.struType.contains("1") ? View.GONE : View.VISIBLE);
        // The second text view shows a fixed marker string only for selected departments and is
        // empty otherwise.
        tvDeptPeopleCount.setText(bean.isSelected ? getString(R.string.lw) : "");
        tvDeptName.setText(bean.struName);

        // The left padding grows with depth. With itemPadding 10, a level-3 row gets a left
        // padding of 30 and 10 on the other sides.
        convertView.setPadding(bean.level * getItemPadding(), getItemPadding(), getItemPadding(), getItemPadding());
    }

    @Override
    public void onDeptsLoaded(List<OrgDeptBean> list) {
        // This shows the full flattened tree without fold filtering. showData ends a pull to
        // refresh; a failed load ends it here.
        if (list == null) {
            listView.onRefreshComplete();
            dismissLoading();
        } else {
            getDepts().clear();
            addDeptsRecursive(null, list);
            showData(getDepts());
        }
    }

    @Override
    public String getDeptUrl() {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTree";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions are one ahead of adapter indices, so position 1 maps to item 0.
        int dataPos = position - 1;
        OrgDeptBean bean = adapter.getItem(dataPos);

        if (!bean.struType.contains("1")) {
            if (multiSelect) {
                bean.isSelected = !bean.isSelected;
                // A department being unselected is removed from the temporary store; newly
                // selected ones are saved below.
                if (!bean.isSelected) {
                    OrgTreeStore.clearTempDept(getActivity(), bean);
                }
            } else {
                // Tapping the department that is already selected unmarks it and clears it, then
                // marks and saves it again, so it stays selected.
                if (null != selectedBean) {
                    selectedBean.isSelected = false;
                    OrgTreeStore.clearTempDept(getActivity(), selectedBean);
                }

                selectedBean = bean;
                bean.isSelected = true;
            }

            if (bean.isSelected) {
                OrgTreeStore.saveDeptForTemp(getActivity(), bean);
            }
            // Rebinds the rows so the marker text follows the new isSelected flags.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, multiSelect stays false (single mode).
        if (getArguments() != null) {
            multiSelect = getArguments().getBoolean("extra_boolean");
        }
    }
}
