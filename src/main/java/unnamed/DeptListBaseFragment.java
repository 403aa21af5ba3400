/*
 * Shows a department tree as one flat, indented list. onViewCreated builds a DeptTreeLoader and
 * calls request(), and the loader answers through onDeptsLoaded. That method flattens the nested
 * subList tree depth-first into depts, setting each node's parent and level. refreshVisibleDepts
 * then drops rows whose parent is folded and hands the rest to the adapter. A pull to refresh
 * calls load(true), which skips the cache. depts is only created in onViewCreated, so
 * onDeptsLoaded and getDepts depend on that having run.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public abstract class DeptListBaseFragment extends RefreshListFragment<OrgDeptBean> implements OrgDeptListCallback {
    /**
     * Created in onViewCreated; refreshListDelayed calls it for pull-to-refresh reloads.
     */
    private DeptTreeLoader loader = null;
    /**
     * Pixel size of one indent step; subclasses also use it for the top, right and bottom row
     * padding.
     */
    private int itemPadding;

    /**
     * The whole flattened tree in depth-first order, folded rows included; subclasses reach it
     * through getDepts.
     */
    private List<OrgDeptBean> depts = null;

    @Override
    protected View createItemView(LayoutInflater inflater, int viewType, OrgDeptBean bean) {
        return inflater.inflate(R.layout.ey, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View rootView) {
        return (PullToRefreshListView) ViewFinder.findView(rootView, R.id.gl);
    }

    @Override
    protected void refreshListDelayed() {
        loader.load(true);
    }

    /**
     * Pre-order walk: each item is appended before its children, so a child always comes after its
     * parent. Top-level items get level 1 and each child gets its parent's level plus one. For
     * example, A with children B and C, where B has child D, gives A(1), B(2), D(3), C(2). It
     * appends without clearing, so callers clear depts first.
     */
    protected void addDeptsRecursive(OrgDeptBean parentBean, List<OrgDeptBean> subList) {
        for (OrgDeptBean item : subList) {
            item.parent = parentBean;
            if (parentBean != null) item.level = parentBean.level + 1;
            else item.level = 1;

            if (item.subList != null && item.subList.size() > 0) {
                depts.add(item);
                addDeptsRecursive(item, item.subList);
            } else {
                depts.add(item);
            }
        }
    }

    @Override
    public void onDeptsLoaded(List<OrgDeptBean> list) {
        // The refresh indicator is stopped on both success and failure.
        listView.onRefreshComplete();

        // A null list means the load failed; the rows already shown are left as they are.
        if (list == null) {
            dismissLoading();
        } else {
            depts.clear();
            addDeptsRecursive(null, list);
            refreshVisibleDepts();
            dismissLoading();
        }
    }

    /**
     * Builds a new list on every call, so a fold change needs only this call to update the screen.
     */
    protected void refreshVisibleDepts() {
        List<OrgDeptBean> visibleBeans = new ArrayList<OrgDeptBean>();
        for (OrgDeptBean bean : depts) {
            if (!bean.isParentFold()) {
                visibleBeans.add(bean);
            }
        }

        adapter.setData(visibleBeans);
        adapter.notifyDataSetChanged();
    }

    public int getItemPadding() {
        return itemPadding;
    }

    public List<OrgDeptBean> getDepts() {
        return depts;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loader = new DeptTreeLoader(getActivity(), this);

        // getDimension returns float pixels; the int cast drops the fraction.
        itemPadding = (int) getResources().getDimension(R.dimen.dh);

        depts = new ArrayList<OrgDeptBean>();
        loader.request();
    }
}
