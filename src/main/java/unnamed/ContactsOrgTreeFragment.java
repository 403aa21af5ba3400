/*
 * Browses the organization tree in the contacts module. Loading starts by requesting the current
 * user's details; showDetail takes the user's unit id as rootOrgId and starts a tree request.
 * onDeptTreeLoaded indexes every department into deptMap by struId, and the list then shows the
 * users of the current level followed by its sub-departments. Tapping a department drills into it,
 * showDept(key) jumps to a level, and typing in the search box filters users across every indexed
 * department. An activity that implements OnDeptSelectedListener is told the parent key of each
 * level shown, or null for the top level.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.contacts.DeptTreeUserDetailActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptTreeAndUsersItemBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人模块-组织架构fragment
 */
public class ContactsOrgTreeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ContactDetailView, OrgDeptTreeCallback, OrgDeptListCallback {
    /**
     * Gets the key of the level the shown list came from (a tapped department's parentStruId), or
     * null when the tree's top is shown.
     */
    public interface OnDeptSelectedListener {
        public void onDeptSelected(String parentStruId);
    }

    private LayoutInflater inflater = null;

    private EditText searchInput = null;
    private TextView clearButton = null;
    private ListView listView = null;
    private TextView countView = null;

    private OrgListAdapter adapter = null;

    /**
     * Each of the three loaders is created in onActivityCreated with this fragment as its callback
     * target.
     */
    private ContactDetailPresenter deptLoader = null;
    private DeptTreeLoader userDetailLoader = null;
    private DeptTreeAndUsersLoader belongUnitLoader = null;

    private OnDeptSelectedListener listener = null;

    /**
     * Maps a struId to every bean indexed under that id; addDeptTree appends each occurrence, so
     * duplicate ids share one list. The synthetic key "topLevel" holds the root wrapper, and
     * "temp" aliases that same list when there is more than one top unit.
     */
    private Map<String, List<OrgDeptTreeAndUsersBean>> deptMap = null;

    /**
     * rootOrgId starts empty and is set from the user detail, from setRootOrgId, or from the
     * fallback in onDeptsLoaded. curDeptStruId is the deptMap key of the level shown, which
     * filterUsers restores when the search is cleared.
     */
    private String rootOrgId = "";
    private String curDeptStruId = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The loaders and the map must exist before the first request goes out, because its
        // callbacks use them.
        deptLoader = new ContactDetailPresenter(getActivity(), this);
        userDetailLoader = new DeptTreeLoader(getActivity(), this);
        belongUnitLoader = new DeptTreeAndUsersLoader(getActivity(), this);

        deptMap = new HashMap<String, List<OrgDeptTreeAndUsersBean>>();

        //请求 user 信息
        showLoading();
        deptLoader.request();
    }

    @Override
    public String getUrl() {
        // Besides returning the root id, this makes the root the current level.
        setCurDeptStruId(rootOrgId);
        return rootOrgId;
    }

    /*
        ContactDetailView
     */
    @Override
    public void showDetail(ContactDetailBean userBean) {
        // A null user ends the loading state with nothing shown.
        if (userBean == null) {
            AppLogger.debug("getUserDetailInfo result is empty.");
            dismissLoading();
        } else {
            rootOrgId = userBean.getBelongUnitOrgId();
            // The root id "honghai" selects userDetailLoader.load(true); any other root requests
            // the belong-unit tree. Both paths first take rootOrgId from the user's
            // belongUnitOrgId.
            if ("honghai".equals(userBean.getRootId())) {
                AppLogger.debug("getUserDetailInfo rootId is honghai. belongUnitOrgId = " + userBean.getBelongUnitOrgId());
                userDetailLoader.load(true);
            } else {
                AppLogger.debug("getUserDetailInfo rootId is not honghai. belongUnitOrgId = " + userBean.getBelongUnitOrgId());
                belongUnitLoader.request();
            }
        }
    }

    /**
     * Switches the tree to another unit: shows loading, stores the id and requests the belong-unit
     * tree again.
     */
    public void setRootOrgId(String belongUnitOrgId) {
        showLoading();
        rootOrgId = belongUnitOrgId;
        belongUnitLoader.request();
    }

    /*
        OrgDeptListCallback
     */
    @Override
    public void onDeptsLoaded(List<OrgDeptBean> deptList) {
        if (deptList == null || deptList.size() == 0) {
            AppLogger.debug("getBelongUnitTree result is empty.");
            dismissLoading();
            return;
        }

        // rootId serves only as a found flag. For example, with rootOrgId "A" and departments [B,
        // C], nothing matches, so rootOrgId becomes "B" before the request.
        String rootId = "";
        for (OrgDeptBean bean : deptList) {
            if (rootOrgId.equals(bean.struId)) {
                rootId = bean.struId;
                break;
            }
        }
        if (TextUtils.isEmpty(rootId)) {
            // 找不到合适的root 选第一个部门作为root : deptBean.struId
            rootOrgId = deptList.get(0).struId;
        }
        belongUnitLoader.request();
    }

    /*
        OrgDeptTreeCallback
     */
    @Override
    public void onDeptTreeLoaded(List<OrgDeptTreeAndUsersBean> unitList) {
        // Loading is dismissed before the empty check, so an empty result also clears the
        // indicator.
        dismissLoading();

        if (unitList == null || unitList.size() == 0) {
            return;
        }

        // A synthetic "topLevel" bean wraps the loaded units as its subList so that they form one
        // tree.
        OrgDeptTreeAndUsersBean bean = new OrgDeptTreeAndUsersBean();
        bean.subList = unitList;
        bean.struId = "topLevel";

        // Clearing drops a previous load's lists. Get then always returns null here, so a fresh
        // one-element list is made.
        deptMap.clear();

        List<OrgDeptTreeAndUsersBean> list = deptMap.get(bean.struId);
        if (list == null) {
            list = new ArrayList<OrgDeptTreeAndUsersBean>();
        }
        list.add(bean);
        deptMap.put(bean.struId, list);

        // Null tells the listener that the top level is now shown.
        notifyDeptSelected(null);

        // Indexes the whole tree and sets each first-level unit's parentStruId to "topLevel".
        addDeptTree(bean, bean.subList);

        // With more than one unit, the units are reparented to "temp", so drilling into one
        // reports "temp" and showDept("temp") returns to the list of units. showDept counted the
        // wrapper's userCount before it was summed, so the count text is written again below. For
        // example, units with 3 and 5 users give 8.
        if (bean.subList.size() > 1) {
            for (OrgDeptTreeAndUsersBean item : bean.subList) {
                item.parentStruId = "temp";
            }
            deptMap.put("temp", list);
            //该方法中已包括notifyDeptSelected逻辑,及parentStruId为temp的部门人数统计
            showDept("temp");
            // 统计人数
            int userCount = 0;
            for (OrgDeptTreeAndUsersBean item : bean.subList) {
                userCount += item.userCount;
            }
            bean.userCount = userCount;
            countView.setText(getResources().getString(R.string.i2, bean.userCount));
        } else {
            // 只有一级部门所以直接显示其中的内容
            List<OrgDeptTreeAndUsersItemBean> showUserList = new ArrayList<>();
            List<OrgDeptTreeAndUsersBean> showDeptList = new ArrayList<>();
            for (OrgDeptTreeAndUsersBean item : bean.subList) {
                showUserList.addAll(item.userList);
                if (item.subList != null && item.subList.size() > 0) {
                    for (int index = 0; index < item.subList.size(); index++) {
                        // Children whose struType contains "1" are left out of the department
                        // rows, the same filter that showDeptList applies.
                        if (!item.subList.get(index).struType.contains("1")) {
                            showDeptList.add(item.subList.get(index));
                        }
                    }
                }
            }
            adapter.setData(showUserList, showDeptList);
            countView.setText(getResources().getString(R.string.i2, bean.subList.get(0).userCount));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public String getDeptUrl() {
        // This is a relative endpoint path, with the method selected by query parameter.
        return "/SamplePlatform/MobileInterface/ios.mb?method=getBelongUnitTree";
    }

    @Override
    public String getOtherUserId() {
        return null;
    }

    /**
     * Walks the tree depth first. Each item records its parent's struId and is appended to deptMap
     * under its own id, and the walk recurses only into non-empty subLists. For example,
     * topLevel→A→A1 yields A:[A] and A1:[A1], with A1.parentStruId set to "A".
     */
    private void addDeptTree(OrgDeptTreeAndUsersBean parent, List<OrgDeptTreeAndUsersBean> subList) {
        List<OrgDeptTreeAndUsersBean> tempList;

        for (OrgDeptTreeAndUsersBean item : subList) {
            item.parentStruId = parent.struId;

            tempList = deptMap.get(item.struId);
            if (tempList == null) {
                tempList = new ArrayList<OrgDeptTreeAndUsersBean>();
            }
            tempList.add(item);
            deptMap.put(item.struId, tempList);


            if (item.subList != null && item.subList.size() > 0) {
                addDeptTree(item, item.subList);
            }
        }
    }

    /**
     * An empty or null key restores the current level. Otherwise every indexed department's users
     * are scanned for a case-sensitive substring match on userName, and only those users are
     * shown, with no department rows.
     */
    private void filterUsers(String searchKey) {
        if (TextUtils.isEmpty(searchKey)) {
            showDept(curDeptStruId);
        } else {
            List<OrgDeptTreeAndUsersItemBean> filterList = new ArrayList<OrgDeptTreeAndUsersItemBean>();
            for (List<OrgDeptTreeAndUsersBean> list : deptMap.values()) {
                for (OrgDeptTreeAndUsersBean deptItem : list) {
                    if (deptItem.userList != null && deptItem.userList.size() != 0) {
                        for (OrgDeptTreeAndUsersItemBean userItem : deptItem.userList) {
                            if (userItem.userName.contains(searchKey)) {
                                filterList.add(userItem);
                            }
                        }
                    }
                }
            }
            countView.setText(getResources().getString(R.string.i2, filterList.size()));
            // Null for the departments clears the adapter's current department list.
            adapter.setData(filterList, null);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is kept for the adapter built in onViewCreated.
        this.inflater = inflater;
        return inflater.inflate(R.layout.dl, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchInput = ViewFinder.findView(view, R.id.v3);
        clearButton = ViewFinder.findView(view, R.id.v4);
        listView = ViewFinder.findView(view, R.id.v5);

        // The count label is a list footer, so it sits after all adapter rows and has a position
        // equal to getCount().
        int paddingTop = (int) getResources().getDimension(R.dimen.dj);
        countView = new TextView(getActivity());
        countView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        countView.setPadding(0, paddingTop, 0, paddingTop);
        countView.setGravity(Gravity.CENTER);
        listView.addFooterView(countView);

        adapter = new OrgListAdapter(getActivity(), inflater);

        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);

        // Only afterTextChanged acts: it centers the text when the box is empty, shows the clear
        // button otherwise, and refilters with the trimmed text on every edit.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    searchInput.setGravity(Gravity.CENTER);
                    clearButton.setVisibility(View.GONE);
                } else {
                    searchInput.setGravity(Gravity.LEFT);
                    clearButton.setVisibility(View.VISIBLE);
                }

                filterUsers(searchInput.getText().toString().trim());
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") already fires the watcher, which restores the current level. The
                // filterUsers(null) call takes the same empty branch again.
                searchInput.setText("");
                DeviceUtils.hideKeyboard(getActivity(), searchInput);
                filterUsers(null);
            }
        });

    }

    /**
     * Records the key and looks up its beans. The listener gets the first bean's parentStruId, and
     * the footer shows the summed userCount. For a missing or empty key, only curDeptStruId
     * changes; the list and count stay as they were.
     */
    public void showDept(String parentStruId) {
        AppLogger.debug("parentStruId = " + parentStruId);

        setCurDeptStruId(parentStruId);

        int userCount = 0;
        List<OrgDeptTreeAndUsersBean> showList = deptMap.get(parentStruId);
        if (showList != null && showList.size() > 0) {
            notifyDeptSelected(showList.get(0).parentStruId);
            for (OrgDeptTreeAndUsersBean item : showList) {
                userCount += item.userCount;
            }
            countView.setText(getResources().getString(R.string.i2, userCount));
        }
        showDeptList(showList);
    }

    /**
     * Merges the users of every given bean with their sub-departments, excluding struType
     * containing "1", and replaces the adapter's data. A null or empty input leaves the adapter
     * untouched.
     */
    private void showDeptList(List<OrgDeptTreeAndUsersBean> deptList) {
        if (deptList == null || deptList.size() == 0) {
            return;
        }

        List<OrgDeptTreeAndUsersItemBean> userList = new ArrayList<OrgDeptTreeAndUsersItemBean>();
        List<OrgDeptTreeAndUsersBean> subDeptList = new ArrayList<OrgDeptTreeAndUsersBean>();
        for (OrgDeptTreeAndUsersBean deptItem : deptList) {
            if (deptItem.userList != null && deptItem.userList.size() > 0) {
                userList.addAll(deptItem.userList);
            }

            if (deptItem.subList != null && deptItem.subList.size() > 0) {
                for (int index = 0; index < deptItem.subList.size(); index++) {
                    if (!deptItem.subList.get(index).struType.contains(("1"))) {
                        subDeptList.add(deptItem.subList.get(index));
                    }
                }
            }
        }
        adapter.setData(userList, subDeptList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The footer's position equals getCount(), so this check ignores taps on it.
        if (position < adapter.getCount()) {
            if (adapter.getItemViewType(position) == 0) {
                OrgDeptTreeAndUsersItemBean bean = adapter.getUserList().get(position);
                toTreeDeptUserDetail(bean);
            } else {
                // Department rows follow the users. For example, with 3 users, position 4 selects
                // department index 1.
                OrgDeptTreeAndUsersBean deptBean = adapter.getDeptList().get(position - adapter.getUserList().size());
                // The tapped department's parentStruId is the key of the level being left, which
                // is reported before the department's own level is shown.
                notifyDeptSelected(deptBean.parentStruId);
                setCurDeptStruId(deptBean.struId);
                countView.setText(getResources().getString(R.string.i2, deptBean.userCount));
                showDeptList(deptMap.get(deptBean.struId));
            }
        }
    }

    /**
     * 打开联系人详情
     */
    private void toTreeDeptUserDetail(OrgDeptTreeAndUsersItemBean userBean) {
        Intent intent = new Intent(getActivity(), DeptTreeUserDetailActivity.class);
        // The bean travels as an intent extra, so its class must be Serializable or Parcelable for
        // this putExtra overload.
        intent.putExtra(EXTRA.DATA, userBean);
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity doesn't implement the interface, listener stays null and
        // notifications are skipped.
        if (activity instanceof OnDeptSelectedListener) {
            listener = (OnDeptSelectedListener) activity;
        }
    }

    private void notifyDeptSelected(String parentStruId) {
        if (listener != null) {
            AppLogger.debug("parentStruId = " + parentStruId);
            listener.onDeptSelected(parentStruId);
        }
    }

    private void setCurDeptStruId(String parentStruId) {
        this.curDeptStruId = parentStruId;
        AppLogger.debug("this.mCurDeptStruId = " + this.curDeptStruId);
    }

    /**
     * Shows user rows first, then department rows, and splits them into two view types by
     * position.
     */
    class OrgListAdapter extends BaseAdapter {
        private LayoutInflater inflater = null;

        private Context context = null;

        private ImageLoaderHelper imageHelper = null;

        private List<OrgDeptTreeAndUsersItemBean> userList = null;
        private List<OrgDeptTreeAndUsersBean> deptList = null;

        public OrgListAdapter(Context mContext, LayoutInflater inflater) {
            this.context = mContext;
            this.inflater = inflater;

            imageHelper = ImageLoaderHelper.getInstance(this.context);

            this.userList = new ArrayList<OrgDeptTreeAndUsersItemBean>();
            this.deptList = new ArrayList<OrgDeptTreeAndUsersBean>();
        }

        /**
         * Non-null lists are kept by reference. A null argument clears the list object currently
         * held, which may be one passed in by an earlier call.
         */
        public void setData(List<OrgDeptTreeAndUsersItemBean> users, List<OrgDeptTreeAndUsersBean> depts) {
            if (users == null) {
                this.userList.clear();
            } else {
                this.userList = users;
            }
            if (depts == null) {
                this.deptList.clear();
            } else {
                this.deptList = depts;
            }
        }

        public List<OrgDeptTreeAndUsersItemBean> getUserList() {
            return userList;
        }

        public List<OrgDeptTreeAndUsersBean> getDeptList() {
            return deptList;
        }

        @Override
        public int getCount() {
            return userList.size() + deptList.size();
        }

        @Override
        public Object getItem(int position) {
            // Callers read rows through getUserList and getDeptList instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the user count are users (type 0); all later positions are
            // departments (type 1).
            return position < userList.size() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemType = getItemViewType(position);
            // With two view types, ListView only hands back a recycled view of the same type, so
            // the holder is found under that layout id's tag.
            if (convertView == null) {
                if (itemType == 0) {
                    UserViewHolder userHolder = new UserViewHolder();// 个人名称
                    convertView = inflater.inflate(R.layout.dm, null);
                    userHolder.avatar = ViewFinder.findView(convertView, R.id.v6);
                    userHolder.nameView = ViewFinder.findView(convertView, R.id.v7);
                    userHolder.postView = ViewFinder.findView(convertView, R.id.v8);
                    convertView.setTag(R.layout.dm, userHolder);
                } else {
                    DeptViewHolder deptHolder = new DeptViewHolder();// 公司名称
                    convertView = inflater.inflate(R.layout.dk, null);
                    deptHolder.nameView = ViewFinder.findView(convertView, R.id.v2);
                    convertView.setTag(R.layout.dk, deptHolder);
                }
            }

            if (itemType == 0) {
                OrgDeptTreeAndUsersItemBean info = userList.get(position);
                UserViewHolder userHolder = (UserViewHolder) convertView.getTag(R.layout.dm);
                userHolder.nameView.setText(info.userName);
                userHolder.postView.setText(info.postName);

                // The helper receives both the photo and the user's name for the avatar.
                imageHelper.displayImage(userHolder.avatar, info.userPhoto, info.userName);
            } else {
                OrgDeptTreeAndUsersBean info = deptList.get(position - userList.size());
                DeptViewHolder deptHolder = (DeptViewHolder) convertView.getTag(R.layout.dk);
                deptHolder.nameView.setText(info.struName);
            }
            return convertView;
        }

        class DeptViewHolder {
            TextView nameView;
        }

        class UserViewHolder {
            ImageView avatar;
            TextView nameView;
            TextView postView;
        }
    }

}
