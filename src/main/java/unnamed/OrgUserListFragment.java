/*
 * Shows a refreshable user list loaded by UserListLoader, with name filtering and single- or
 * multi-select recorded in OrgTreeStore's temporary users. onViewCreated reads the mode and any
 * initial selection from the arguments, shows a loading state and requests the users.
 * onUsersLoaded keeps the full list in userList, and if an initial selection exists it stores it
 * and marks matching users through updateSelectionState. onSearchText swaps the adapter between
 * the full list and a filtered list that holds the same bean objects, so selection flags survive
 * filtering. Pulling to refresh reloads through the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskHelper;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共选择用户的界面，包括多人和单人
 */
public class OrgUserListFragment extends RefreshRecyclerFragment implements OrgUserDataCallback {
    /**
     * Holds the avatar, name, department and check box views of one f5 user row.
     */
    class UserViewHolder extends ItemViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView deptText;
        CheckBox checkBox;

        public UserViewHolder(View userView) {
            super(userView);

            avatar = (ImageView) ViewFinder.findView(userView, R.id.zv);
            nameText = (TextView) ViewFinder.findView(userView, R.id.zx);
            deptText = (TextView) ViewFinder.findView(userView, R.id.zy);
            checkBox = (CheckBox) ViewFinder.findView(userView, R.id.zw);
        }
    }

    private UserListLoader presenter = null;
    private ImageLoaderHelper imageLoader = null;
    private List<OrgUserBean> userList = null;
    // 在选人列表中，已经选择过的用户，作为默认值
    private List<OrgUserBean> initialSelection = null;
    private boolean isMultiSelect = false;

    /*
     * 单选，记录上次选择的位置
     */
    private int selectedPosition = -1;

    public static Fragment newInstance(boolean isMultiSelect, List<OrgUserBean> initialSelection) {
        Fragment fragment = new OrgUserListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_boolean", isMultiSelect);
        // A null list is stored when there is no initial selection, and onUsersLoaded then skips
        // the selection step.
        bundle.putSerializable(EXTRA.DATA, (Serializable) initialSelection);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstanceWithoutSelection(boolean isMultiSelect) {
        return newInstance(isMultiSelect, null);
    }

    @Override
    protected ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        return createUserViewHolder(parent, viewType);
    }

    @Override
    public void onItemClick(View selectedView, int selectedPosition) {
        if (isMultiSelect) {
            // 选择多个人
            ((OrgUserBean) getAdapter().getItem(selectedPosition)).isSelected = !((OrgUserBean) getAdapter().getItem(selectedPosition)).isSelected;
            if (!((OrgUserBean) getAdapter().getItem(selectedPosition)).isSelected) {
                // 多选，若取消选择，删除该用户
                OrgTreeStore.removeUserForTemp(getActivity(), (OrgUserBean) getAdapter().getItem(selectedPosition));
            } else {
                OrgTreeStore.saveUserForTemp(getActivity(), (OrgUserBean) getAdapter().getItem(selectedPosition));
            }
        } else {
            // 单选，若上次选择过用户，取消选择
            if (-1 != this.selectedPosition) {
                userList.get(this.selectedPosition).isSelected = false;
            }

            // 开始新的一轮选择
            OrgTreeStore.clearTempUsers(getActivity());
            // Converts the adapter position into an index in the full list. For example, if the
            // filter shows only the fifth user, the adapter position 0 maps to index 4.
            this.selectedPosition = userList.indexOf(getAdapter().getItem(selectedPosition));
            ((OrgUserBean) getAdapter().getItem(selectedPosition)).isSelected = true;

            OrgTreeStore.saveUserForTemp(getActivity(), (OrgUserBean) getAdapter().getItem(selectedPosition));
        }

        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void bindItemHolder(ItemViewHolder holder, int position, int viewType, Object obj) {
        bindUserViewHolder((UserViewHolder) holder, position, viewType, (OrgUserBean) obj);
    }

    @Override
    public void onSearchText(final String keyword) {
        // Does nothing until the first load has filled userList.
        if (userList != null) {
            if (TextUtils.isEmpty(keyword)) {
                getAdapter().setList(userList);
                getAdapter().notifyDataSetChanged();
            } else {
                AsyncTaskHelper.execute(new RsAsyncTask<Void, Void, List<OrgUserBean>>() {

                    @Override
                    public List<OrgUserBean> doInBackground(Void... params) {
                        List<OrgUserBean> searchResult = new ArrayList<OrgUserBean>();
                        // String.contains matches case-sensitively anywhere in the name: "ab"
                        // matches "xabc" but not "Abc".
                        for (OrgUserBean bean : userList) {
                            if (bean.userName.contains(keyword)) {
                                searchResult.add(bean);
                            }
                        }
                        return searchResult;
                    }

                    @Override
                    protected void onPostExecute(List<OrgUserBean> result) {
                        if (result != null) {
                            getAdapter().setList(result);
                            getAdapter().notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    protected void bindUserViewHolder(UserViewHolder holder, int position, int viewType, OrgUserBean userBean) {
        holder.nameText.setText(userBean.userName);
        holder.deptText.setText(userBean.deptName);

        // The name is passed along with the photo to the image loader.
        imageLoader.displayImage(holder.avatar, userBean.userPhoto, userBean.userName);

        holder.checkBox.setChecked(userBean.isSelected);
    }

    protected UserViewHolder createUserViewHolder(ViewGroup parent, int viewType) {
        View userView = LayoutInflater.from(parent.getContext()).inflate(R.layout.f5, null);
        return new UserViewHolder(userView);
    }

    @Override
    public void onUsersLoaded(List<OrgUserBean> users) {
        // The loading state and refresh indicator end even when users is null; a null result keeps
        // the previous list.
        dismissLoading();
        
        getRefreshView().onRefreshComplete();
        
        if (users != null) {
            userList = users;
            getAdapter().setList(userList);
            if (initialSelection != null && initialSelection.size() > 0) {
                OrgTreeStore.saveSelectedUsers(getActivity(), initialSelection);
                // updateSelectionState refreshes the adapter itself, so only the other branch
                // needs to notify.
                updateSelectionState();
            } else {
                getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void refreshData() {
        // Pull-to-refresh reloads the users, which arrive again in onUsersLoaded.
        this.presenter.load(true);
    }

    public void updateSelectionState() {
        List<OrgUserBean> selectedList = OrgTreeStore.getSelectedUsers(getActivity());

        // 以逗号分隔并首尾包围，按完整的用户ID匹配
        StringBuffer sbTemp = new StringBuffer(",");
        for (int i = 0; i < selectedList.size(); i++) {
            sbTemp.append(selectedList.get(i).userId).append(",");
        }
        for (int i = 0; i < userList.size(); i++) {
            if (sbTemp.toString().contains("," + userList.get(i).userId + ",")) {
                userList.get(i).isSelected = true;
            } else {
                // Users not found are cleared, so the flags end up exactly matching the stored
                // selection.
                userList.get(i).isSelected = false;
            }
        }

        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            isMultiSelect = getArguments().getBoolean("extra_boolean");
            // An unchecked cast of the serialized list that newInstance stored.
            initialSelection = (List<OrgUserBean>) getArguments().getSerializable(EXTRA.DATA);
        }

        presenter = new UserListLoader(getActivity(), this);

        imageLoader = ImageLoaderHelper.getInstance(getActivity());

        showLoading();
        presenter.request();
    }
}
