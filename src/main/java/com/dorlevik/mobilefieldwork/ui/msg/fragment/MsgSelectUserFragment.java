/*
 * Shows the cached contact list in a sticky-header list and lets the user search it, jump by
 * letter and pick contacts in the mode passed in the arguments. onViewCreated wires the views,
 * then loadContacts reads the contacts once into userList and hands them to displayUsers.
 * displayUsers works out each user's first-letter pinyin and a letter-to-row map on a background
 * task before giving the list to the adapter. filterUsers builds a name-matched sub-list and sends
 * it back through displayUsers. Item clicks toggle selection flags on the shared beans, open a
 * chat, or end in confirmSelection, which returns the selected users to the calling activity.
 */
package com.dorlevik.mobilefieldwork.ui.msg.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.view.BladeView;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTask;
import com.dorlevik.rssdk.module.asynctask.RsAsyncTaskManager;
import com.dorlevik.rssdk.view.stickylistheaders.ExpandableStickyListHeadersListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BaseFragment;
import unnamed.ContactsAdapter;
import unnamed.PinyinConverter;
import unnamed.ViewFinder;

/**
 * <p>
 * 类描述：通讯录HM集合界面
 * </p>
 */
public class MsgSelectUserFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Stored in the fragment arguments under EXTRA.DATA and read in onViewCreated; the item click
	 * handler branches on it.
	 */
	public enum MsgSelectMode {

		MULTI, // 多选
		SINGLE, // 单选
		PERCHAT// 选择单个回调聊天
	}

	private LayoutInflater inflater = null;
	private ExpandableStickyListHeadersListView listView = null; // 联系人列表
	private ContactsAdapter adapter = null; // 联系人列表适配器
	private BladeView bladeView;
	/**
	 * Keys are the converted first character of a user name; values are row indices in the list
	 * last given to the adapter. Each applied display task replaces the whole map.
	 */
	private Map<String, Integer> letterPositions = null; // 字母到分组头位置的映射
	private List<MsgIMContactsUserBean> userList = null; // 所有的通讯录好友数据
	private MsgSelectMode selectMode = MsgSelectMode.MULTI;
	/**
	 * Bumped on every displayUsers call; a task whose captured value no longer matches drops its
	 * result. For example, if calls 1 and 2 overlap and task 1 finishes last, its list and map are
	 * ignored.
	 */
	private int displayToken = 0; // 最近一次显示任务的序号

	// 搜索用的
	private EditText searchInput = null;
	private ImageButton clearButton = null;
	private Button searchButton = null;

	/**
	 * With no arguments the fragment keeps the MULTI default.
	 */
	public static Fragment newInstance(MsgSelectMode mode) {
		Fragment fragment = new MsgSelectUserFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA.DATA, mode);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 显示通讯录列表
	 */
	private void displayUsers(final List<MsgIMContactsUserBean> list) {

		// Until the new task finishes, the side bar finds no positions and does not scroll. This
		// needs loadContacts to have created the map first.
		letterPositions.clear();// 先清空之前的顶部字符的集合
		final int token = ++displayToken;
		// Filled off the main thread and swapped in only by a task that is still current, so a
		// stale task never writes into letterPositions.
		final Map<String, Integer> positions = new HashMap<String, Integer>();

		RsAsyncTaskManager.execute(new RsAsyncTask<Void, Void, List<MsgIMContactsUserBean>>() {

					@Override
					public List<MsgIMContactsUserBean> doInBackground(Void... params) {

						PinyinConverter converter = PinyinConverter
								.getInstance(getActivity());

						// 循环处理每一个用户的拼音
						for (int i = 0; i < list.size(); i++) {

							// Only the first character of the user name is converted; the result
							// is stored on the bean and used as the side-bar key.
							String letter = converter.toPinyin(list.get(i)
									.getUserName().substring(0, 1));

							list.get(i).setPinyinStr(letter);

							// 添加所有用于从右侧Letter定位到不同好友username的集合
							if (!positions.containsKey(letter)) {
								// Only the first index for each letter is kept. Letters A, A, B at
								// indices 0, 1, 2 give A→0 and B→2.
								positions.put(letter, i); // 存储分组头的位置
							}
						}

						return list;
					}

					@Override
					protected void onPostExecute(List<MsgIMContactsUserBean> result) {

						// Discards the result if displayUsers was called again while this task
						// ran.
						if (token != displayToken) {
							return;
						}
						letterPositions = positions;
						// The list passed to displayUsers is the same object the task returned.
						adapter.setData(list);
						adapter.notifyDataSetChanged();
						dismissLoading();
					}
				});
	}

	// 输入状态变化，过滤联系人
	private void filterUsers() {
		// Empty or whitespace-only input does nothing here; the text watcher restores the full
		// list only when the box is truly empty.
		if (userList == null || TextUtils.isEmpty(searchInput.getText().toString().trim())) {
			return;
		}

		RsAsyncTaskManager.execute(new RsAsyncTask<Void, Void, List<MsgIMContactsUserBean>>() {

					@Override
					public List<MsgIMContactsUserBean> doInBackground(Void... params) {

						List<MsgIMContactsUserBean> resultList = new ArrayList<MsgIMContactsUserBean>();

						// 按用户名过滤
						for (MsgIMContactsUserBean user : userList) {

							// Case-sensitive substring match on the trimmed input. For example,
							// "ab" matches "Cabin" but not "AB".
							if (user.getUserName().contains(
									searchInput.getText().toString().trim())) {
								resultList.add(user);
							}
						}

						return resultList;
					}

					@Override
					protected void onPostExecute(List<MsgIMContactsUserBean> result) {
						if (result != null) {
							// The filtered list goes back through displayUsers, so letter
							// positions then refer to rows of the filtered list.
							displayUsers(result);
						}
					}
				});
	}

	/**
	 * 加载通讯录
	 */
	private void loadContacts() {

		userList = ImCacheUtils.getContacts(getActivity());
		// Must exist before displayUsers, which clears it, and before any side-bar touch reads it.
		letterPositions = new HashMap<String, Integer>();

		// When the cache returns null, nothing is shown and the list stays empty.
		if (userList != null) {
			// 通讯录存在，更新UI
			displayUsers(userList);
		}
	}

	/**
	 * 选中,进行回调
	 */
	public void confirmSelection() {
		// Scans the full userList rather than the filtered rows, so selections hidden by a search
		// still count.
		List<MsgIMContactsUserBean> selectUserList = new ArrayList<MsgIMContactsUserBean>();
		// 取出被选中的用户
		for (MsgIMContactsUserBean user : userList) {
			if (user.isSelected()) {
				selectUserList.add(user);
			}
		}

		// With nothing selected, only a toast is shown and the activity stays open.
		if (selectUserList.size() == 0) {
			showToast(R.string.lb);
		} else {
			Intent intent = new Intent();
			// The ArrayList is passed as Serializable under EXTRA.DATA for the caller to read in
			// its result.
			intent.putExtra(EXTRA.DATA, (Serializable) (selectUserList));
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@Override
	public void onClick(View view) {
		// Clearing the text fires afterTextChanged's empty branch, which restores the full list.
		// The other two buttons run the filter directly.
		if (view.getId() == R.id.ws) {
			// 清空输入框
			searchInput.setText("");

		} else if (view.getId() == R.id.wt || view.getId() == R.id.wq) {
			// 触发搜索
			filterUsers();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so onViewCreated can pass it to the adapter.
		this.inflater = inflater;
		return inflater.inflate(R.layout.f3, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// 1.获取传递的参数
		if (getArguments() != null) {
			selectMode = (MsgSelectMode) getArguments().getSerializable(
					EXTRA.DATA);
		}

		// 2.初始化界面控件
		listView = (ExpandableStickyListHeadersListView) ViewFinder.findView(
				view, R.id.zs);
		// Starts with no data; displayUsers supplies the list later.
		adapter = new ContactsAdapter(getActivity(), inflater, null);
		listView.setAdapter(adapter);
		bladeView = (BladeView) ViewFinder.findView(view, R.id.zt);

		// 搜索输入框
		searchInput = (EditText) ViewFinder.findView(view, R.id.wr);
		clearButton = (ImageButton) ViewFinder.findViewOnClick(view, R.id.ws,
				this);
		searchButton = (Button) ViewFinder.findViewOnClick(view, R.id.wt, this);
		ViewFinder.findViewOnClick(view, R.id.wq, this);

		bladeView
				.setOnItemClickListener(new BladeView.OnLetterChangedListener() {
					@Override
					public void onLetterChanged(String letter) {
						// "#" always jumps to the first row. Any other letter scrolls only when it
						// has a recorded position.
						if ("#".equals(letter)) {
							listView.setSelection(0);
							return;
						}

						if (letterPositions.get(letter) != null) {
							listView.setSelection(letterPositions.get(letter));
						}
					}
				});
		// 监听输入事件
		searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int before,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Hides both buttons on empty text and redisplays the full list if there are
				// contacts.
				if (TextUtils.isEmpty(s)) {
					clearButton.setVisibility(View.GONE);
					searchButton.setVisibility(View.GONE);
					if (userList != null && userList.size() > 0) {
						displayUsers(userList);
					}
				} else {
					clearButton.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.VISIBLE);
					// 触发搜索
					filterUsers();
				}
			}
		});

		// 联系人项点击事件处理
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View item,
					int position, long arg3) {

				MsgIMContactsUserBean user = adapter
						.getItem(position);

				// PERCHAT opens a private chat with the clicked user and leaves selection flags
				// alone.
				if (selectMode == MsgSelectMode.PERCHAT) {

					ImCacheUtils.openPrivateChat(getActivity(),
							user.getChatId(), user.getUserName());
				} else if (selectMode == MsgSelectMode.MULTI) {

					// Toggles the flag on the shared bean, so the choice survives filtering and
					// redisplay.
					user.setIsSelected(user.isSelected() ? false : true);

					adapter.notifyDataSetChanged();

				} else if (selectMode == MsgSelectMode.SINGLE) {
					// The toggle comes first, so clicking an already-selected user clears it and
					// confirmSelection may then only show the toast.
					user.setIsSelected(user.isSelected() ? false : true);
					// 回调
					confirmSelection();
				}
			}
		});

		// 3.加载数据
		loadContacts();
	}
}
