/*
 * Two-mode screen. With an empty keyword it shows the base department tree, with fold toggles and
 * user counts per department. With a keyword it shows user search results from
 * DeptUserSearchLoader. onSearchText sets the keyword and either restores the tree or starts a
 * search. onUserListLoaded replaces users, marks users already selected in OrgTreeStore, and
 * empties the adapter's department data so only user rows remain. Taps on users write them into
 * OrgTreeStore's temporary user store.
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
 * 部门树及人员搜索
 */
public class DeptTreeUserSearchFragment extends DeptListBaseFragment implements OrgUserSelectCallback {
    private ImageLoaderHelper imageLoader = null;

    /**
     * Its request reads the keyword back through getKeyword when it is sent.
     */
    private DeptUserSearchLoader userLoader = null;
    private boolean multiSelect = false;

    /**
     * Current search results; in user mode rows are bound by position into this list, and its size
     * is reported through getExtraCount.
     */
    private List<OrgUserBean> users = null;

    /**
     * Null or empty means tree mode, and non-empty means search mode, for both binding and clicks.
     */
    private String keyword = null;
    /**
     * Index into users of the single-mode selection, -1 when there is none.
     */
    private int selectedUserIndex = -1;

    public static Fragment newInstance(boolean multiSelect) {
        DeptTreeUserSearchFragment fragment = new DeptTreeUserSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_boolean", multiSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int viewType, OrgDeptBean bean) {
        // getItemViewType ignores its argument, so the layout depends only on whether keyword is
        // empty.
        return (getItemViewType(viewType) == 0) ? inflater.inflate(R.layout.ey, null) : inflater.inflate(R.layout.f5, null);
    }

    @Override
    protected void bindItemView(View convertView, final int position, final OrgDeptBean dept) {
        if (getItemViewType(position) == 0) {
            CheckBox cbCheck = (CheckBox) ViewFinder.findView(convertView, R.id.zm);
            ImageView ivIcon = (ImageView) ViewFinder.findView(convertView, R.id.p_);
            TextView tvDeptName = (TextView) ViewFinder.findView(convertView, R.id.pa);
            TextView tvUserCount = (TextView) ViewFinder.findView(convertView, R.id.pb);

            tvDeptName.setText(dept.struName);
            tvUserCount.setText(String.valueOf(dept.userCount));
            // Checkbox state mirrors the fold flag; for parent nodes the icon below also shows it.
            cbCheck.setChecked(dept.isFold);
            // INVISIBLE keeps the layout space, so leaf rows line up with parent rows whose
            // checkbox is shown.
            cbCheck.setVisibility(View.INVISIBLE);

            int resId;
            // subSize 0 marks a leaf and gets the leaf icon; otherwise the icon follows isFold.
            if (dept.subSize == 0) {
                resId = R.drawable.hb;
            } else {
                cbCheck.setVisibility(View.VISIBLE);
                resId = dept.isFold ? R.drawable.hc : R.drawable.hd;
            }

            ivIcon.setImageResource(resId);

            tvUserCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only departments with at least one user open the user list, and the
                    // multiSelect mode is passed on to it.
                    if (dept.userCount > 0)
                        Navigator.startOrgUserListByStruId(getActivity(), dept.struId, multiSelect);
                }
            });
            convertView.setPadding(dept.level * getItemPadding(), getItemPadding(), getItemPadding(), getItemPadding());
        } else {
            ImageView ivAvatar = (ImageView) ViewFinder.findView(convertView, R.id.zv);
            TextView tvUserName = (TextView) ViewFinder.findView(convertView, R.id.zx);
            TextView tvDeptName = (TextView) ViewFinder.findView(convertView, R.id.zy);
            CheckBox cbCheck = (CheckBox) ViewFinder.findView(convertView, R.id.zw);

            // In user mode the position indexes users directly, and the dept argument is not used.
            OrgUserBean bean = users.get(position);
            tvUserName.setText(bean.userName);
            tvDeptName.setText(bean.deptName);
            imageLoader.displayImage(ivAvatar, bean.userPhoto, bean.userName);
            cbCheck.setChecked(bean.isSelected);
        }
    }

    @Override
    protected int getViewTypeCount() {
        return 2;
    }

    @Override
    protected int getItemViewType(int position) {
        // Every row gets the same type at any one time, so tree and user rows never mix.
        return TextUtils.isEmpty(keyword) ? 0 : 1;
    }

    @Override
    protected int getExtraCount() {
        // These extra user rows are counted on top of the adapter data; in tree mode users is
        // empty, so the count is 0.
        return (users == null) ? 0 : users.size();
    }

    @Override
    public void onSearchText(String keyword) {
        this.keyword = keyword;
        // Clearing the keyword returns to the tree, showing only the rows visible under the
        // current fold state.
        if (TextUtils.isEmpty(this.keyword)) {
            // Emptying users brings getExtraCount back to 0 before the tree rows return.
            users.clear();
            refreshVisibleDepts();
            adapter.notifyDataSetChanged();
        } else {
            // The result arrives later in onUserListLoaded.
            userLoader.request();
        }
    }

    @Override
    public String getDeptUrl() {
        return "/DorlevikPlatform/MobileInterface/ios.mb?method=getDeptTree";
    }

    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onUserListLoaded(List<OrgUserBean> userList) {
        if (userList == null) {
            // On failure the keyword is dropped, so later rows and clicks follow tree mode. The
            // search results are cleared and the visible dept rows are restored.
            keyword = null;
            users.clear();
            refreshVisibleDepts();
            adapter.notifyDataSetChanged();
        } else {
            // Each stored selected user is matched by userId against the new results and marked.
            // selectedUserIndex ends on the match for the last stored user found. For example,
            // with stored u2 then u5 and results [u5, u7, u2], the index becomes 2 and then 0.
            selectedUserIndex = -1;
            List<OrgUserBean> selectedList = OrgTreeStore.getSelectedUsers(getActivity());
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).isSelected) {

                    for (int j = 0; j < userList.size(); j++) {
                        if (selectedList.get(i).userId.equals(userList.get(j).userId)) {
                            selectedUserIndex = j;
                            userList.get(j).isSelected = true;
                            break;
                        }
                    }
                }
            }

            // The adapter's department data is set to null, so only the user rows counted by
            // getExtraCount are shown.
            users = userList;
            adapter.setData(null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Shifts the list position back by one to get the index into the adapter data or into
        // users.
        int dataPos = position - 1;

        if (TextUtils.isEmpty(keyword)) {
            OrgDeptBean bean = adapter.getItem(dataPos);
            // A leaf opens its user list; a parent flips its fold flag and the visible rows are
            // filtered again.
            if (bean.subSize == 0) {
                Navigator.startOrgUserListByStruId(getActivity(), bean.struId, multiSelect);
            } else {
                bean.isFold = !bean.isFold;
                refreshVisibleDepts();
            }
        } else {
            OrgUserBean bean = users.get(dataPos);

            // With multiSelect true, each tap toggles that user alone and adds it to or removes
            // it from the temporary store. Otherwise the store is cleared and only the tapped user
            // is kept. The flag is the picker's "extra_boolean".
            if (multiSelect) {
                bean.isSelected = !bean.isSelected;
                if (!bean.isSelected) {
                    OrgTreeStore.removeUserForTemp(getActivity(), bean);
                } else {
                    OrgTreeStore.saveUserForTemp(getActivity(), bean);
                }
            } else {
                // Unmarks the previous single-mode choice through its index into the current users
                // list.
                if (-1 != selectedUserIndex) {
                    users.get(selectedUserIndex).isSelected = false;
                }

                // The whole temporary user store is cleared, so only the newly tapped user stays
                // saved.
                OrgTreeStore.clearTempUsers(getActivity());

                selectedUserIndex = dataPos;
                bean.isSelected = true;

                OrgTreeStore.saveUserForTemp(getActivity(), bean);
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageLoader = ImageLoaderHelper.getInstance(getActivity());
        userLoader = new DeptUserSearchLoader(getActivity(), this);

        // Created here; onSearchText and onUserListLoaded expect it to be non-null.
        users = new ArrayList<OrgUserBean>();

        if (getArguments() != null) {
            multiSelect = getArguments().getBoolean("extra_boolean");
        }
    }
}
