/*
 * Shows a foldable department list that turns into a user search-result list while a keyword is
 * set, with single- or multi-select of users. onSearchText stores the keyword and either asks
 * DeptUserSearchLoader for matches or clears the results and restores the department rows.
 * onUserListLoaded marks users already held by OrgTreeStore and swaps the adapter into user mode.
 * getItemViewType, getExtraCount and bindItemView all decide between department rows and user rows
 * from keyword and userList. Clicks fold or unfold departments, open a leaf department's users, or
 * toggle user selection in OrgTreeStore's temporary store.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构人员选择，负责部门和人员
 */
public class OrgDeptListFragment extends DeptListBaseFragment implements OrgUserSelectCallback {
    private ImageLoaderHelper imageLoader = null;

    private DeptUserSearchLoader presenter = null;
    private boolean isMultiSelect = false;

    private List<OrgUserBean> userList = null;
    private String keyword = null;

    /*
     * 单选，记录上次选择的位置
     */
    private int selectedPosition = -1;

    /**
     * The "extra_boolean" key must match the one read back in onViewCreated.
     */
    public static Fragment newInstance(boolean isMultiSelect) {
        Fragment fragment = new OrgDeptListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_boolean", isMultiSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getViewTypeCount() {
        return 2;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int viewType, OrgDeptBean deptBean) {
        // getItemViewType ignores its argument, so the layout depends only on whether a keyword is
        // set: ey for department rows, f5 for user rows.
        if (getItemViewType(viewType) == 0) {
            return inflater.inflate(R.layout.ey, null);
        } else {
            return inflater.inflate(R.layout.f5, null);
        }
    }

    @Override
    protected void bindItemView(View itemView, int position, final OrgDeptBean dept) {
        if (getItemViewType(position) == 0) {
            CheckBox cbChecked = (CheckBox) ViewFinder.findView(itemView, R.id.zm);
            ImageView deptImage = (ImageView) ViewFinder.findView(itemView, R.id.p_);
            TextView deptName = (TextView) ViewFinder.findView(itemView, R.id.pa);
            TextView tvUserCount = (TextView) ViewFinder.findView(itemView, R.id.pb);

            deptName.setText(dept.struName);
            tvUserCount.setText(String.valueOf(dept.userCount));
            // The check box mirrors the fold state and is shown only for departments that have
            // sub-departments; leaves get icon hb instead of hc (folded) or hd (unfolded).
            cbChecked.setChecked(dept.isFold);
            cbChecked.setVisibility(View.INVISIBLE);

            if (dept.subSize != 0) {
                cbChecked.setVisibility(View.VISIBLE);
                deptImage.setImageResource((dept.isFold) ? R.drawable.hc : R.drawable.hd);
            } else {
                deptImage.setImageResource(R.drawable.hb);
            }

            //点击部门的用户数量,打开用户列表
            tvUserCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dept.userCount > 0) {
                        Navigator.startOrgUserListByStruId(getActivity(), dept.struId, isMultiSelect);
                    }
                }
            });

            // Indents by depth: with level 2 and an item padding of 10, the left padding is 20 and
            // the other sides are 10.
            itemView.setPadding(dept.level * getItemPadding(), getItemPadding(), getItemPadding(), getItemPadding());
        } else {
            ImageView ivIcon = (ImageView) ViewFinder.findView(itemView, R.id.zv);
            TextView userName = (TextView) ViewFinder.findView(itemView, R.id.zx);
            TextView deptName = (TextView) ViewFinder.findView(itemView, R.id.zy);
            CheckBox cbChecked = (CheckBox) ViewFinder.findView(itemView, R.id.zw);

            // In search mode the row position indexes userList directly.
            OrgUserBean userBean = userList.get(position);

            userName.setText(userBean.userName);
            deptName.setText(userBean.deptName);

            imageLoader.displayImage(ivIcon, userBean.userPhoto, userBean.userName);

            cbChecked.setChecked(userBean.isSelected);
        }
    }

    @Override
    protected int getItemViewType(int position) {
        // Type 0 is a department row and type 1 is a user row; any non-empty keyword selects user
        // rows.
        return TextUtils.isEmpty(keyword) ? 0 : 1;
    }

    @Override
    protected int getExtraCount() {
        // userList is empty rather than null after onViewCreated, so this is 0 outside search
        // mode.
        return userList == null ? 0 : userList.size();
    }

    @Override
    public void onSearchText(String query) {
        keyword = query;

        // An empty keyword drops the old results and restores the department rows visible under
        // the current fold state. The keyword is set first because getKeyword() exposes it to the
        // loader.
        if (TextUtils.isEmpty(keyword)) {
            userList.clear();
            refreshVisibleDepts();
        } else {
            // Runs the search on the loader, which reads the keyword back through getKeyword and
            // answers through onUserListLoaded.
            presenter.request();
        }
    }

    @Override
    public String getDeptUrl() {
        // Relative request path for the unit tree that this department list is built from.
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getBelongUnitTree";
    }

    @Override
    public void onUserListLoaded(List<OrgUserBean> userList) {
        // A null result leaves search mode by clearing keyword, drops the old results and
        // restores the department list.
        if (userList == null) {
            keyword = null;
            this.userList.clear();
            refreshVisibleDepts();
        } else {
            int i;
            // Each entry stored as selected in OrgTreeStore is matched by userId and marked in the
            // new list. selectedPosition keeps the match for the last such entry: with stored
            // users A and B and loaded users [B, C, A], A sets it to 2 and then B sets it to 0.
            selectedPosition = -1;
            //是否是用户选择过来的，该用户是否已经被选中
            List<OrgUserBean> selectedList = OrgTreeStore.getSelectedUsers(getActivity());
            for (i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).isSelected) {
                    for (int j = 0; j < userList.size(); j++) {
                        if (selectedList.get(i).userId.equals(userList.get(j).userId)) {
                            selectedPosition = j;
                            userList.get(j).isSelected = true;
                            break;
                        }
                    }
                }
            }

            this.userList = userList;
            // Department data is dropped so that the rows come from userList through
            // getExtraCount.
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index.
        int index = position - 1;

        if (TextUtils.isEmpty(keyword)) {
            final OrgDeptBean deptBean = adapter.getItem(index);
            // A department with no sub-departments opens its user list; any other department
            // toggles its fold state and the visible rows are rebuilt.
            if (0 == deptBean.subSize) {
                //如果是叶子结点，打开用户列表
                Navigator.startOrgUserListByStruId(getActivity(), deptBean.struId, isMultiSelect);
            } else {
                deptBean.isFold = !deptBean.isFold;
                refreshVisibleDepts();
            }
        } else {
            OrgUserBean userBean = userList.get(index);

            // Multi-select toggles the user and keeps OrgTreeStore's temporary users in step with
            // that flag.
            if (isMultiSelect) {
                userBean.isSelected = !userBean.isSelected;
                if (!userBean.isSelected) {
                    //多选，若取消选择，删除该用户
                    OrgTreeStore.removeUserForTemp(getActivity(), userBean);
                } else {
                    OrgTreeStore.saveUserForTemp(getActivity(), userBean);
                }
            } else {
                //单选，若上次选择过用户，取消选择
                if (-1 != selectedPosition) {
                    userList.get(selectedPosition).isSelected = false;
                }

                //开始新的一轮选择
                OrgTreeStore.clearTempUsers(getActivity());
                selectedPosition = index;
                userBean.isSelected = true;
                OrgTreeStore.saveUserForTemp(getActivity(), userBean);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The loader and userList are created here, so onSearchText and onUserListLoaded must not
        // run before this method.
        super.onViewCreated(view, savedInstanceState);
        imageLoader = ImageLoaderHelper.getInstance(getActivity());
        presenter = new DeptUserSearchLoader(getActivity(), this);

        userList = new ArrayList<OrgUserBean>();

        if (getArguments() != null) {
            isMultiSelect = getArguments().getBoolean("extra_boolean");
        }
    }

    @Override
    public String getKeyword() {
        return keyword;
    }
}
