/*
 * Base for pages that show a vertical shortcut menu. Subclasses supply the container view and a
 * module code; the menu for that code is parsed on a background task and rendered as rows in the
 * container when the task completes. Entries named "-" become blank spacer rows. Other rows carry
 * their module code as the view tag and send clicks to onClick, which subclasses can override.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.utils.MenuParser;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.BaseAsyncTask;

import java.util.List;

/**
 * 快捷菜单页面的封装
 * 
 */
public abstract class ShortcutMenuFragment extends BaseFragment implements View.OnClickListener {

	private LinearLayout menuContainer = null;

	protected abstract View findContainer(View rootView);

	protected abstract String getModuleCode();

	private int dividerHeight = 0;

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView, savedInstanceState);

		menuContainer = (LinearLayout) findContainer(contentView);

		// Resolved once to pixels and used as the height of every spacer row.
		dividerHeight = getResources().getDimensionPixelSize(R.dimen.dh);

		loadMenus(); // 加载菜单
	}

	private void loadMenus() {
		AsyncTaskExecutor.execute(new BaseAsyncTask() {
			@Override
			public Object doInBackground(Void[] params) {
				// 根据moduleCode读取菜单
				MenuParser parser = new MenuParser(getActivity(), getModuleCode());
				// Parsing runs off the main thread; only its result reaches onPostExecute.
				return parser.parseMenu();
			}

			@Override
			protected void onPostExecute(Object taskResult) {
				// The cast is unchecked, and showMenus iterates the result directly.
				showMenus((List<UserMenuBean>) taskResult);
			}
		});
	}

	private void showMenus(List<UserMenuBean> menuBeans) {
		// Clearing first means a repeated load replaces rows instead of appending them.
		menuContainer.removeAllViews();

		for (UserMenuBean bean : menuBeans) {
			View itemView = null;
			if ("-".equals(bean.menuName)) { // 空行
				itemView = new View(getActivity());
				itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight));
			} else {
				itemView = LayoutInflater.from(getActivity()).inflate(R.layout.dq, null);

				((TextView) itemView.findViewById(R.id.vo)).setText(bean.menuName); // title
				ImageView iconView = (ImageView) itemView.findViewById(R.id.vn);
				// An icon id of 0 means no icon, leaving the layout's default image.
				if (bean.menuIconId != 0) {
					iconView.setImageResource(bean.menuIconId);
				}
				// The tag lets a single onClick tell rows apart by their module code.
				itemView.setTag(bean.moduleCode);
				itemView.setOnClickListener(this);
			}

			menuContainer.addView(itemView);
		}
	}

	/**
	 * Does nothing here; subclasses can override it and read the module code from v.getTag().
	 */
	@Override
	public void onClick(View v) {
	}

}
