/*
 * Shows the unit's department tree as a flat, indented pull-to-refresh list. DeptTreeLoader
 * fetches the tree and calls onDeptsLoaded. There, addDepts flattens it depth-first into allDatas
 * with parent links and levels, and refreshVisible later drops rows that sit under a folded
 * ancestor. Clicking a department with children toggles its folding, and every click is reported
 * to the host activity through OrgTreeCallback, which onAttach requires. selectedPosition marks
 * the highlighted row and drives scrolling.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：按单位结构加载部门列表，带层级 RefreshListFragment
 */
public class OrgTreeFragment extends RefreshListFragment<OrgDeptBean> implements OrgDeptListCallback {

	/**
	 * 部门树加载类
	 */
	private DeptTreeLoader deptLoader = null;

	/**
	 * 全部数据，只申明一次，已排好序
	 */
	private List<OrgDeptBean> allDatas = null;

	/**
	 * 当前选中，方便查找
	 */
	private int selectedPosition = 0;

	/**
	 * 递归左间距，方便layout时设置
	 */
	private int padding = 0;

	/**
	 * 部门树加载回调
	 */
	public interface OrgTreeCallback {
		/**
		 * 树加载完了
		 * 
		 * @param isSingleDept 是否只有一个单位
		 */
		void onTreeReady(boolean isSingleDept);

		/**
		 * 某一个部门被选中了
		 * 
		 * @param isLeaf 该部门是否没有子部门
		 */
		void onDeptSelected(final String deptId, boolean isLeaf);
	}

	/**
	 * 部门树接口回调
	 */
	private OrgTreeCallback callback = null;

	/**
	 * 递归，排好序
	 * 
	 * @param parent
	 * @param subDepts
	 */
	private void addDepts(OrgDeptBean parent, List<OrgDeptBean> subDepts) {
		// 深度优先，前序，递归
		for (OrgDeptBean subDept : subDepts) {
			// Parent and level links let isParentFold and the indent in bindItemView work on the
			// flat list: a root gets level 1, its child 2, a grandchild 3.
			subDept.parent = parent;
			if (parent != null) {
				subDept.level = parent.level + 1;
			} else {
				LogUtils.debug("parent == null. bean = " + subDept.toString());
				subDept.level = 1;
			}
			// subList有值，且有内容，才继续递归
			if (subDept.subList != null && subDept.subList.size() > 0) {
				// Pre-order: a parent is added before its children, so a tree A{B{C}}, D flattens
				// to A, B, C, D.
				allDatas.add(subDept); // 父级也要加入
				addDepts(subDept, subDept.subList);
			} else {
				allDatas.add(subDept);
			}
		}
	}

	/**
	 * 部门点击事件
	 * 
	 * @param position
	 */
	private void onDeptClick(int position) {
		// The position indexes the currently shown list, which after folding can differ from
		// indices in allDatas.
		selectedPosition = position;

		OrgDeptBean dept = adapter.getItem(position);
		// 有子部门时，需要展开/折叠
		if (dept.subSize != 0) {
			// 改变当前选择
			dept.isFold = !dept.isFold;
			// 隐藏/显示元素
			refreshVisible();

			// A click on a department with children both toggles folding and reports isLeaf false.
			callback.onDeptSelected(dept.struId, false);
		} else {
			// 结束通知
			callback.onDeptSelected(dept.struId, true);
		}
	}

	/**
	 * 过滤可显示的项，而非可折叠的项
	 */
	private void refreshVisible() {
		// A new list is built each time, so allDatas stays complete and ordered; folding only
		// hides rows.
		List<OrgDeptBean> showDatas = new ArrayList<>();
		for (OrgDeptBean subDept : allDatas) {
			if (!subDept.isParentFold()) {
				showDatas.add(subDept);
			}
		}
		showData(showDatas);
	}

	@Override
	protected View createItemView(LayoutInflater inflater, int position, OrgDeptBean bean) {
		return inflater.inflate(R.layout.dj, null);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.ak, null);
		contentView.setBackgroundColor(getResources().getColor(R.color.a3));
		return contentView;
	}

	@Override
	protected PullToRefreshListView findListView(View view) {
		return (PullToRefreshListView) ViewFinder.findView(view, R.id.gl);
	}

	@Override
	protected void refreshListDelayed() {
		// Pull-to-refresh reloads through the loader, which answers again in onDeptsLoaded.
		deptLoader.load(true);
	}

	@Override
	protected void bindItemView(View convertView, int position, OrgDeptBean bean) {
		TextView itemName = (TextView) ViewFinder.findView(convertView, R.id.v0);
		ImageView itemFold = (ImageView) ViewFinder.findView(convertView, R.id.v1);

		// Only the row at selectedPosition gets the highlight colour; other rows use the default
		// background drawable.
		if (selectedPosition == position) {
			convertView.setBackgroundColor(getResources().getColor(R.color.as));
		} else {
			convertView.setBackgroundResource(R.drawable.be);
		}
		itemName.setText(bean.struName);
		itemFold.setImageResource(bean.isFold ? R.drawable.g7 : R.drawable.g5);
		itemFold.setVisibility(bean.subSize == 0 ? View.GONE : View.VISIBLE);
		// The left indent grows with depth while the other sides stay fixed: with padding 10 px, a
		// level-3 row is indented 30 px.
		convertView.setPadding(bean.level * padding, padding, padding, padding);
	}

	@Override
	public void onDeptsLoaded(List<OrgDeptBean> deptsList) {
		// 停止刷新加载动画
		listView.onRefreshComplete();
		dismissLoading();
		if (deptsList != null) {
			// Clearing before flattening stops a refresh from appending a second copy of every
			// department.
			allDatas.clear();

			addDepts(null, deptsList);

			// 找当前选中
			for (int i = 0; i < allDatas.size(); i++) {
				// Selects the row whose id equals the session's unit id; if none matches,
				// selectedPosition keeps its previous value.
				if (allDatas.get(i).struId.equals(session.getBelongUnitStruId())) {
					selectedPosition = i;
					break;
				}
			}

			// 展示数据
			showData(allDatas);

			// Scrolls so the selected row sits about three rows down: selection 10 scrolls to 7,
			// and selections below 3 clamp to the top. The host is then told whether the tree
			// holds at most one department.
			int scrollTo = selectedPosition - 3;
			if (scrollTo < 0) {
				scrollTo = 0;
			}
			listView.getRefreshableView().setSelection(scrollTo);
			LogUtils.debug("mAllUnitTreeDatas.size() = " + allDatas.size());
			// 结束通知
			callback.onTreeReady(allDatas.size() <= 1);
		} else {
			// 停止刷新加载动画
			listView.onRefreshComplete();
		}
	}

	public void scrollToSelection() {
		int scrollTo = selectedPosition - 3;
		if (scrollTo < 0) {
			scrollTo = 0;
		}
		listView.getRefreshableView().setSelection(scrollTo);
		// Invalidating forces every row to rebind, so the highlight follows selectedPosition.
		adapter.notifyDataSetInvalidated();
	}

	@Override
	public String getDeptUrl() {
		return "/ServicePlatform/MobileInterface/ios.mb?method=getBelongUnitTree";
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OrgTreeFragment.OrgTreeCallback) {
			callback = (OrgTreeFragment.OrgTreeCallback) activity;
		} else {
			throw new IllegalAccessError("the activity must be implements HomeMenuFragment.MenuCallBack");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int which, long arg3) {
		// Click positions count one header row ahead of the data, so 1 is subtracted to get the
		// adapter index.
		onDeptClick(which - 1);
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);

		// Only pulling from the top is enabled, which triggers refreshListDelayed.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // only refresh

		padding = (int) getResources().getDimension(R.dimen.dh);

		// allDatas must exist before the first request, because onDeptsLoaded clears and fills it.
		allDatas = new ArrayList<OrgDeptBean>();
		deptLoader = new DeptTreeLoader(getActivity(), this);
		deptLoader.request();
	}
}
