/*
 * Single-choice department picker over the base tree, loaded from the getBelongUnitStruIdList
 * endpoint. Only rows whose struType contains "1" react to taps. A tap unmarks the previous choice
 * and removes it from OrgTreeStore's temporary store, then marks and saves the tapped department.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;

public class DeptSingleSelectFragment extends DeptListBaseFragment {
    /**
     * Adapter index of the last choice, -1 before the first pick; it is written here but not read.
     */
    private int selectedIndex = -1;
    private OrgDeptBean selectedBean;

    public static Fragment newInstance() {
        return new DeptSingleSelectFragment();
    }

    @Override
    protected void bindItemView(View convertView, int position, OrgDeptBean bean) {
        CheckBox cbCheck = (CheckBox) ViewFinder.findView(convertView, R.id.zm);
        ImageView ivIcon = (ImageView) ViewFinder.findView(convertView, R.id.p_);
        TextView tvDeptName = (TextView) ViewFinder.findView(convertView, R.id.pa);
        TextView tvDeptPeopleCount = (TextView) ViewFinder.findView(convertView, R.id.pb);

        cbCheck.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        // The marker text appears only on the selected row.
        tvDeptPeopleCount.setText(bean.isSelected ? getString(R.string.lw) : "");
        tvDeptName.setText(bean.struName);
        convertView.setPadding(bean.level * getItemPadding(), getItemPadding(), getItemPadding(), getItemPadding());
    }

    @Override
    public String getDeptUrl() {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getBelongUnitStruIdList";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Shifts the list position back by one to get the adapter index.
        int dataPos = position - 1;
        OrgDeptBean bean = adapter.getItem(dataPos);

        // The opposite filter to DeptMultiSelectFragment: only struType values containing "1" are
        // selectable here.
        if (bean.struType.contains("1")) {
            if (null != selectedBean) {
                selectedBean.isSelected = false;
                OrgTreeStore.clearTempDept(getActivity(), selectedBean);
            }

            selectedIndex = dataPos;
            selectedBean = bean;
            bean.isSelected = true;

            OrgTreeStore.saveDeptForTemp(getActivity(), bean);
            adapter.notifyDataSetChanged();
        }
    }
}
