/*
 * Loads the leader tree from getLeaderTree2 and shows it as a foldable, indented list with a
 * search box. loadDeptTree flattens the returned tree into deptList, setting each node's parent
 * and level, and refreshVisibleList shows the nodes for which isParentFold is false. Clicking a
 * node with struType "4" hands it to the activity's OnDeptSelectListener, or returns it as the
 * activity result; clicking any other node toggles its fold state. Text typed into the search box
 * filters deptList by user_name on a background task, and isSearching turns off indentation while
 * results are shown.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgWeekDeptTreeBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.bean.RsBaseListField;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskHelper;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTask;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 组织架构部门树状列表
 */
public class OrgWeekDeptTreeFragment extends RefreshListFragment<OrgWeekDeptTreeBean> {
    /**
     * 单个部门选择时回调
     */
    public interface OnDeptSelectListener {
        /**
         * 部门被选中时回调
         */
        public void onDeptSelected(OrgWeekDeptTreeBean bean);
    }

    /**
     * Indent unit in pixels, read from dimension dh in onViewCreated.
     */
    private int padding;
    private ImageLoaderHelper imageLoader = null;

    private EditText searchInput = null;
    private ImageButton clearButton2 = null;
    private Button searchButton2 = null;

    /**
     * Every node in depth-first order, built by flattenDeptTree, including nodes whose ancestors
     * are folded.
     */
    private List<OrgWeekDeptTreeBean> deptList = null;
    /**
     * Set from the search box text; while true, rows keep their existing padding.
     */
    private boolean isSearching = false;

    private OnDeptSelectListener listener = null;

    private void onDeptClicked(OrgWeekDeptTreeBean deptBean) {
        if ("4".equals(deptBean.struType)) {
            if (listener != null) {
                listener.onDeptSelected(deptBean);
            } else {
                // Without a listener, the node is returned in EXTRA.DATA and the hosting activity
                // finishes.
                Intent intent = new Intent();
                intent.putExtra(EXTRA.DATA, deptBean);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else {
            deptBean.isFold = !deptBean.isFold;
            refreshVisibleList();
        }
    }

    /**
     * 将部门树，展开成平铺数据
     */
    private void flattenDeptTree(OrgWeekDeptTreeBean parent, List<OrgWeekDeptTreeBean> subList) {
        // Pre-order walk: each node is added before its children, so a child always follows its
        // parent. For A containing B containing C, the order is A, B, C with levels 1, 2, 3.
        for (OrgWeekDeptTreeBean bean : subList) {
            bean.parent = parent;
            if (parent != null) {
                bean.level = parent.level + 1;
            } else {
                bean.level = 1;
            }

            // Both branches add the node; the check only decides whether to descend into its
            // children.
            if (bean.subList != null && bean.subList.size() > 0) {
                deptList.add(bean);

                flattenDeptTree(bean, bean.subList);
            } else {
                deptList.add(bean);
            }
        }
    }

    /*
     * 刷新可见的所有部门
     */
    private void refreshVisibleList() {
        // Filters the flat list by ancestor fold state and keeps tree order, so each child stays
        // under its parent.
        List<OrgWeekDeptTreeBean> visibleList = new ArrayList<OrgWeekDeptTreeBean>();

        for (OrgWeekDeptTreeBean bean : deptList) {
            if (!bean.isParentFold()) {
                visibleList.add(bean);
            }
        }

        adapter.setData(visibleList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载部门树
     */
    private void loadDeptTree() {
        // A fresh list stops a reload from appending a second copy of the tree.
        deptList = new ArrayList<OrgWeekDeptTreeBean>();
        JSONObject param = new JSONObject();
        showLoading();
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=getLeaderTree2");
        // An empty JSON object is sent as the tag.
        builder.setTag(param.toString());
        RequestHelper.sendRequestWithListener(getActivity(), builder, new RsBaseCallback() {
            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onError(RsBaseField data) {
            }

            @Override
            public void onSuccess(String errorMsg) {
                @SuppressWarnings("unchecked")
                RsBaseListField<OrgWeekDeptTreeBean> field = (RsBaseListField<OrgWeekDeptTreeBean>) GsonUtils.fromJson(errorMsg, new TypeToken<RsBaseListField<OrgWeekDeptTreeBean>>() {
                }.getType());
                if (field != null && field.result != null) {
                    flattenDeptTree(null, field.result);
                    refreshVisibleList();
                }
            }
        });
    }

    private void searchDepts() {
        // Leading and trailing spaces are trimmed; a blank keyword starts no search.
        final String keyword = searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            AsyncTaskHelper.execute(new RsAsyncTask<Void, Void, List<OrgWeekDeptTreeBean>>() {
                @Override
                public List<OrgWeekDeptTreeBean> doInBackground(Void... params) {
                    List<OrgWeekDeptTreeBean> searchResult = new ArrayList<OrgWeekDeptTreeBean>();
                    // Searches every node, folded or not, and returns a flat list. Nodes without
                    // user_name never match.
                    for (OrgWeekDeptTreeBean bean : deptList) {
                        if (bean.user_name != null && bean.user_name.contains(keyword)) {
                            searchResult.add(bean);
                        }
                    }
                    return searchResult;
                }

                @Override
                protected void onPostExecute(List<OrgWeekDeptTreeBean> result) {
                    if (result != null) {
                        adapter.setData(result);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, OrgWeekDeptTreeBean data) {
        return inflater.inflate(R.layout.f6, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) ViewFinder.findView(contentView, R.id.gl);
    }

    @Override
    protected void bindItemView(View itemView, int position, OrgWeekDeptTreeBean data) {
        ImageView arrowImg = (ImageView) ViewFinder.findView(itemView, R.id.zz);
        CheckBox imgIcon = (CheckBox) ViewFinder.findView(itemView, R.id.a00);
        TextView nameText = (TextView) ViewFinder.findView(itemView, R.id.a01);

        // For non-user rows, the check box shows the fold state.
        imgIcon.setChecked(data.isFold);

        // struType "4" rows show a photo and user_name; other rows show stru_name followed by the
        // non-empty subSize in parentheses, for example "Sales (3)".
        if ("4".equals(data.struType)) {
            imgIcon.setVisibility(View.GONE);
            arrowImg.setVisibility(View.VISIBLE);

            nameText.setText(data.user_name);
            imageLoader.displayImage(arrowImg, data.userPhoto, data.user_name);
        } else {
            imgIcon.setVisibility(View.VISIBLE);
            arrowImg.setVisibility(View.GONE);

            nameText.setText(data.stru_name);

            if (!TextUtils.isEmpty(data.subSize)) {
                nameText.append(" (" + data.subSize + ")");
            }
        }

        if (!isSearching) {
            // Indents by depth: at level 3 with padding 12, the left padding is 36.
            itemView.setPadding(data.level * padding, padding, padding, padding);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An activity that implements OnDeptSelectListener receives selections directly instead of
        // being finished with a result.
        if (activity instanceof OnDeptSelectListener) {
            listener = (OnDeptSelectListener) activity;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ws) {
            // Emptying the text triggers afterTextChanged, which leaves search mode and restores
            // the tree.
            searchInput.setText("");
        } else if (v.getId() == R.id.wt) {
            searchDepts();
        } else if (v.getId() == R.id.wq) {
            searchDepts();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageLoader = ImageLoaderHelper.getInstance(getActivity());

        padding = (int) getResources().getDimension(R.dimen.dh);

        setSearchVisible(true);

        searchInput = (EditText) ViewFinder.findView(view, R.id.wr);
        clearButton2 = (ImageButton) ViewFinder.findViewOnClick(view, R.id.ws, this);
        searchButton2 = (Button) ViewFinder.findViewOnClick(view, R.id.wt, this);
        ViewFinder.findViewOnClick(view, R.id.wq, this);

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both the clear and search buttons show only while the box has text, and each
                // edit reruns the search.
                if (TextUtils.isEmpty(editable)) {
                    isSearching = false;
                    clearButton2.setVisibility(View.GONE);
                    searchButton2.setVisibility(View.GONE);
                    // Before the tree has loaded there is nothing to restore.
                    if (deptList != null && deptList.size() > 0) {
                        refreshVisibleList();
                    }
                } else {
                    isSearching = true;
                    clearButton2.setVisibility(View.VISIBLE);
                    searchButton2.setVisibility(View.VISIBLE);
                    searchDepts();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is one ahead of the adapter index.
                onDeptClicked(adapter.getItem(position - 1));
            }
        });

        // Starts the load after the views and listeners above exist, since the callbacks use
        // adapter and loading state.
        loadDeptTree();
    }
}
