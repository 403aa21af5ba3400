package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.bean.MsgConversationBean;
import com.dorlevik.mobilefieldwork.ui.bean.MsgConversationBean.MsgType;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgIMContactsUserBean;
import com.dorlevik.mobilefieldwork.ui.msg.bean.MsgMyGroupsBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.module.asynctask.BackgroundTask;
import com.dorlevik.rssdk.module.asynctask.TaskExecutor;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.Message.MessageDirection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 聊天会话列表
 */
public class ConversationListFragment extends RefreshListFragment<MsgConversationBean>
		implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		SingleActionDialog.OnConfirmListener, CreateGroupView, ConversationView {

	private RequestCallback conversationPresenter = null;
	private RequestCallback groupPresenter = null;
	private ImageLoaderHelper imageLoader = null;
	private SingleActionDialog conversationMenu = null;

	/**
	 * Set once a group reload is posted, so conversations with unknown groups post only one
	 * request. Cleared in onGroupsChanged, and only when a non-empty group list arrives.
	 */
	private boolean groupRefreshScheduled = false;
	private String selectedUserIds, selectedUserNames;
	/**
	 * Adapter index of the long-pressed row, or -1 when no row is selected.
	 */
	private int selectedPosition = -1;
	/**
	 * Broadcasts are dropped until the first full load finishes, so incremental updates never run
	 * before the list exists.
	 */
	private boolean conversationListLoaded = false;

	private ConversationReceiver receiver = null;

	/**
	 * 创建 Conversation
	 */
	private MsgConversationBean buildConversationBean(Conversation conversation,
			List<MsgIMContactsUserBean> chatUserBeanList, List<MsgMyGroupsBean> groupList) {
		MsgConversationBean conversationBean = new MsgConversationBean();
		// The preview text is the "content" field of the encoded latest message's JSON. optString
		// gives an empty string when the field is missing.
		String str = new String(conversation.getLatestMessage().encode());
		JSONObject json = JsonUtils.toJsonObject(str);
		// 消息类型
		conversationBean.setMsgType(MsgType.IM);
		// 最后的消息
		conversationBean.setContent(json.optString("content"));
		// 最近一次消息时间戳
		conversationBean.setTimestamp(conversation.getSentTime());
		// 最近一次时间
		conversationBean.setTime(DateUtils.formatMillis(conversation.getSentTime(), "HH:mm"));
		// 会话聊天者Id，群组ID/用户Id
		conversationBean.setChatId(conversation.getTargetId());
		// 聊天类型
		conversationBean.setConversationType(conversation.getConversationType());

		// 根据当前的会话匹配群组、聊天用户中是否包含有该会话，有则显示对应的标题、图片信息
		if (Conversation.ConversationType.PRIVATE.getValue() == conversation.getConversationType().getValue()) {
			// The matched entry is removed from the caller's list, so a later conversation with
			// the same target id finds no match. Removing inside the for-each only works because
			// the loop breaks right after.
			for (MsgIMContactsUserBean contactsBean : chatUserBeanList) {
				if (contactsBean.getChatId().equals(conversation.getTargetId())) {

					conversationBean.setImgUrl(contactsBean.getUserPhoto());
					conversationBean.setTitle(contactsBean.getUserName());

					// 如果匹配到，则从chatUserList中删除该数据
					chatUserBeanList.remove(contactsBean);
					break;
				}
			}
		} else if (Conversation.ConversationType.GROUP.getValue() == conversation.getConversationType().getValue()) {
			boolean isContainGroup = false;
			for (MsgMyGroupsBean myGroupsBean : groupList) {
				if (myGroupsBean.getGroupId().equals(conversation.getTargetId())) {
					conversationBean.setImgFilePath(R.drawable.ky);
					conversationBean.setTitle(myGroupsBean.getGroupName());

					// 如果匹配到，则从groupList中删除该数据
					groupList.remove(myGroupsBean);
					isContainGroup = true;
					break;
				}
			}
			// No cached group matches, so group data is reloaded once after 1000 ms.
			// onGroupsChanged then fills in the title and image.
			if (isContainGroup == false && !groupRefreshScheduled) {
				this.postDelayed(new Runnable() {

					@Override
					public void run() {
						groupPresenter.request();
					}
				}, 1000);
				this.groupRefreshScheduled = true;
			}
		} else {
			// Types other than private and group use the fixed drawable and the SDK's conversation
			// title.
			conversationBean.setImgFilePath(R.drawable.ky);
			conversationBean.setTitle(conversation.getConversationTitle());
		}

		return conversationBean;
	}

	/**
	 * 更新会话列表
	 * 
	 * @param message
	 *            收到或发送的消息
	 */
	private void updateConversationList(final Message message) {
		// The adapter's own list is edited in place, so the result is not passed to showData. The
		// post step only refreshes the empty state.
		TaskExecutor.execute(new BackgroundTask() {

			@Override
			protected void onPostExecute(Object result) {
				onResultList(((List<MsgConversationBean>) result));
			}

			protected void onResultList(List<MsgConversationBean> list) {
				updateEmptyState();
			}

			@Override
			public Object doInBackground(Void[] params) {
				return computeInBackground(params);
			}

			public List<MsgConversationBean> computeInBackground(Void... params) {
				List<Conversation> imConversationList;
				List<MsgConversationBean> beanList;
				imConversationList = RongIM.getInstance().getRongIMClient().getConversationList();

				// 会话集合
				beanList = adapter.getDataList();
				if (beanList == null) {
					beanList = new ArrayList<MsgConversationBean>();
				}

				// true means the conversation is not yet in the local list.
				boolean isContain = false;
				List<MsgIMContactsUserBean> chatUserBeanList = ImCacheUtils.getContacts(getActivity());
				List<MsgMyGroupsBean> groupList = ImCacheUtils.getGroups(getActivity());
				if (imConversationList != null) {
					for (Conversation conversation : imConversationList) {
						isContain = true;
						for (MsgConversationBean cb : beanList) {
							if (conversation.getTargetId().equals(cb.getChatId())) {
								isContain = false;// 是否不在本地
								// Only the row for the message's target gets new content and moves
								// to the top. Other existing rows stay unchanged.
								if (message != null && message.getTargetId().equals(cb.getChatId())) {/* 在本地更新 */
									if (message.getMessageDirection() != null
											&& MessageDirection.RECEIVE == message.getMessageDirection()) {
										// Only received messages raise the unread count; sent ones
										// just update content and time.
										cb.setUnReadMsgCount(cb.getUnReadMsgCount() + 1);// 未读数量加1
									}
									String jsonStr = new String(message.getContent().encode());
									JSONObject jsonObj = JsonUtils.toJsonObject(jsonStr);
									String contentStr = jsonObj.optString("content");
									cb.setContent(contentStr);// 更新内容
									cb.setTimestamp(conversation.getSentTime()); // 更新时间
									cb.setTime(DateUtils.formatMillis(conversation.getSentTime(), "HH:mm"));// 更新时间

									// Remove then insert at 0 moves the row to the top. The break
									// right after keeps the inner loop from iterating the changed
									// list.
									beanList.remove(cb);
									beanList.add(0, cb);// 插入到首位

								}
								break;
							}
						}

						// 不在本地 直接添加
						if (isContain && chatUserBeanList != null && groupList != null) {
							MsgConversationBean bean = buildConversationBean(conversation, chatUserBeanList, groupList);
							if (message != null && message.getMessageDirection() != null
									&& MessageDirection.RECEIVE == message.getMessageDirection()) {
								bean.setUnReadMsgCount(1);//默认一条
							}
							// Several new conversations in one pass end up in reverse SDK order,
							// since each goes to index 0.
							beanList.add(0, bean);// 插入到首位
						}
					}
				}

				return beanList;
			}
		});
	}

	/**
	 * 加载会话列表集合
	 */
	private void loadConversations() {

		// A full reload rebuilds every row from the SDK list and replaces the adapter data through
		// showData.
		TaskExecutor.execute(new BackgroundTask() {

			@Override
			protected void onPostExecute(Object result) {
				onResultList(((List<MsgConversationBean>) result));
			}

			protected void onResultList(List<MsgConversationBean> dataList) {
				List<MsgConversationBean> conversationList = new ArrayList<MsgConversationBean>();
				if (dataList == null) {
					conversationList = new ArrayList<MsgConversationBean>();
				} else {
					conversationList = dataList;
				}
				showData(conversationList);
			}

			@Override
			public Object doInBackground(Void[] params) {
				return computeInBackground(params);
			}

			public List<MsgConversationBean> computeInBackground(Void... params) {
				List<MsgConversationBean> conversationList = new ArrayList<MsgConversationBean>();

				List<Conversation> imConversationList = RongIM.getInstance().getRongIMClient().getConversationList();
				if (imConversationList != null && imConversationList.size() != 0) {
					List<MsgIMContactsUserBean> chatUserBeanList = ImCacheUtils.getContacts(getActivity());
					List<MsgMyGroupsBean> groupList = ImCacheUtils.getGroups(getActivity());

					// If either cache is missing, an empty list is shown instead of rows without
					// titles.
					if (chatUserBeanList == null || groupList == null) {
						return conversationList;
					}

					for (Conversation conversation : imConversationList) {
						conversationList.add(buildConversationBean(conversation, chatUserBeanList, groupList));
					}
				}

				return conversationList;
			}

			@Override
			protected void onFinish() {
				// Set whatever the result, so broadcasts are applied from now on even when the
				// list came back empty.
				conversationListLoaded = true;
				dismissLoading();
				listView.onRefreshComplete();
			}
		});
	}

	@Override
	protected View createItemView(LayoutInflater inflater, int position, MsgConversationBean data) {
		return inflater.inflate(R.layout.dn, null);
	}

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dw, null);
	}

	@Override
	protected PullToRefreshListView findListView(View layoutView) {
		return (PullToRefreshListView) ViewFinder.findView(layoutView, R.id.gl);
	}

	@Override
	protected void refreshListDelayed() {
		showLoading();
		loadConversations();
	}

	@Override
	protected void bindItemView(View layoutView, int position, final MsgConversationBean data) {
		ImageView imageView = (ImageView) ViewFinder.findView(layoutView, R.id.v9);
		TextView titleView = (TextView) ViewFinder.findView(layoutView, R.id.v_);
		TextView timeView = (TextView) ViewFinder.findView(layoutView, R.id.va);
		TextView contentView = (TextView) ViewFinder.findView(layoutView, R.id.vb);
		TextView unReadNumView = (TextView) ViewFinder.findView(layoutView, R.id.vc);

		titleView.setText(data.getTitle());
		contentView.setText(data.getContent());

		timeView.setText(data.getTime());
		timeView.setVisibility(TextUtils.isEmpty(data.getTime()) ? View.GONE : View.VISIBLE);

		// The badge is hidden at 0. Counts above 99 show "...", so 99 shows "99" and 100 shows
		// "...".
		if (data.getUnReadMsgCount() == 0) {
			unReadNumView.setVisibility(View.GONE);
		} else {
			unReadNumView.setVisibility(View.VISIBLE);
			unReadNumView.setText(data.getUnReadMsgCount() > 99 ? "..." : String.valueOf(data.getUnReadMsgCount()));
		}

		// A non-zero drawable id takes precedence. 0 means none was set, so the image is loaded
		// from imgUrl with the title.
		if (data.getImgFilePath() != 0) {
			imageView.setImageResource(data.getImgFilePath());
		} else {
			imageLoader.displayImage(imageView, data.getImgUrl(), data.getTitle());
		}
	}

	@Override
	public void setGroupId(String groupId) {
		// Called when group creation ends. An empty id only dismisses the loading dialog.
		dismissLoading();
		if (!TextUtils.isEmpty(groupId)) {
			// 去聊天界面
			ImCacheUtils.openConversation(getActivity(), groupId, selectedUserNames);
		}
	}

	@Override
	public void onGroupsChanged(boolean isFireSuccess) {
		// 处理群组列表
		List<MsgMyGroupsBean> groupList = ImCacheUtils.getGroups(getActivity());

		// With no rows, this returns before groupRefreshScheduled is reset, so no further group
		// reload is posted.
		if (adapter.getCount() == 0) {
			return;
		}
		
		if (groupList != null && groupList.size() != 0) {
			// 更新会话列表
			for (MsgConversationBean conversation : adapter.getDataList()) {
				if (Conversation.ConversationType.GROUP == conversation.getConversationType()) {
					// 在群组列表中查找,找到后更新标题和图片
					for (MsgMyGroupsBean myGroupsBean : groupList) {
						if (myGroupsBean.getGroupId().equals(conversation.getChatId())) {
							conversation.setImgFilePath(R.drawable.ky);
							conversation.setTitle(myGroupsBean.getGroupName());

							// 如果匹配到，则从groupList中删除该数据
							groupList.remove(myGroupsBean);
							break;
						}
					}
				}
			}

			updateEmptyState();

			groupRefreshScheduled = false;
		}
	}

	@Override
	public void onConfirm() {
		// selectedPosition comes from onItemLongClick; -1 means no row is chosen.
		if (-1 != selectedPosition) {
			final MsgConversationBean cb = adapter.getItem(selectedPosition);
			// IM rows leave the list only after the server reports success; an error keeps the row
			// and the selection. The type name must uppercase to an enum constant name, or valueOf
			// throws.
			if (cb.getMsgType() == MsgType.IM) {
				// 条目在服务器中，需要调接口删除
				ImCacheUtils.removeConversation(Conversation.ConversationType
						.valueOf(cb.getConversationType().getName().toLowerCase().toUpperCase(Locale.getDefault())),
						cb.getChatId(), new RongImManager.OperationCallback<Boolean>() {

							@Override
							public void onSuccess3(Boolean result) {
								if (result) {
									adapter.getDataList().remove(selectedPosition);
									showData(adapter.getDataList());
									selectedPosition = -1;
								}
							}

							@Override
							public void onError3(RongIMClient.ErrorCode errorCode) {
							}
						});
			} else {
				// 条目在本机中,删除本机缓存
				PushDataUtils.removePushData(getActivity(), cb.pushDataBean);
				// Local push rows are removed at once, with no server call.
				adapter.getDataList().remove(selectedPosition);
				showData(adapter.getDataList());
				selectedPosition = -1;
			}
		}
	}

	@Override
	public String getGroupName() {
		return selectedUserNames;
	}

	@Override
	public String getJoinUserId2() {
		return selectedUserIds;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Besides 4104 and 4105, request code 4112 reloads the conversation list.
		if (resultCode == Activity.RESULT_OK) {
			// 选择联系人返回：4104 单聊，4105 创建群组
			if (data != null && (requestCode == 4105 || requestCode == 4104)) {
				List<MsgIMContactsUserBean> contactsResultList = (List<MsgIMContactsUserBean>) data
						.getSerializableExtra(EXTRA.DATA);
				if (contactsResultList == null || contactsResultList.size() == 0) {
					return;
				}

				// Each value is followed by a comma and the last one is trimmed. For example, ids
				// "a","b" give "a,b," and then "a,b". The list is non-empty here, so length - 1 is
				// never negative.
				StringBuilder chatIDs = new StringBuilder();
				StringBuilder userIds = new StringBuilder();
				StringBuilder names = new StringBuilder();

				for (MsgIMContactsUserBean contacts : contactsResultList) {

					chatIDs.append(contacts.getChatId());
					chatIDs.append(",");
					userIds.append(contacts.getUserId());
					userIds.append(",");
					names.append(contacts.getUserName());
					names.append(",");
				}

				String chatIds = chatIDs.substring(0, chatIDs.length() - 1);//选中用户发送融云用的ID
				selectedUserIds = userIds.substring(0, userIds.length() - 1);//选中用户的Id
				selectedUserNames = names.substring(0, names.length() - 1);//选中用户的名字

				// Group creation reads selectedUserIds and selectedUserNames through
				// getJoinUserId2 and getGroupName, so both are set before the request.
				if (requestCode == 4104) {
					// 去聊天界面
					ImCacheUtils.openPrivateChat(getActivity(), chatIds, selectedUserNames);
				} else {
					// 创建群组
					showLoading();
					conversationPresenter.request();
				}
			}else if (requestCode == 4112) {
				loadConversations();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created here, registered in onViewCreated and unregistered in onDestroyView.
		receiver = new ConversationReceiver();

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		getActivity().unregisterReceiver(receiver);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list view's positions run one ahead of adapter indices, so row position 1 maps to
		// item 0.
		final MsgConversationBean cb = adapter.getItem(position - 1);
		MsgType msgType = cb.getMsgType();
		LogUtils.debug("onItemClick = " + cb.toString());

		if (MsgType.IM == msgType) {
			cb.setUnReadMsgCount(0);// 将条目数量置为0
			if (Conversation.ConversationType.PRIVATE == cb.getConversationType()) {
				// 聊天
				ImCacheUtils.openPrivateChat(getActivity(), cb.getChatId(), cb.getTitle());
			} else if (Conversation.ConversationType.GROUP == cb.getConversationType()) {
				// 群组
				ImCacheUtils.openConversation(getActivity(), cb.getChatId(), cb.getTitle());
			} else {
				// 更改除用户、群组之外的标题
				ImCacheUtils.setConversationTitle(getActivity(), cb.getChatId(), cb.getTitle());
			}

			updateEmptyState();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final MsgConversationBean cb = adapter.getItem(position - 1);
		// Kept for onConfirm, which deletes this row after the menu is confirmed.
		selectedPosition = position - 1;
		LogUtils.debug("onItemLongClick = " + cb.toString());
		conversationMenu.show();
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		conversationPresenter = new CreateGroupRequest(getActivity(), this);
		groupPresenter = new GetGroupsRequest(getActivity(), this);

		imageLoader = ImageLoaderHelper.getInstance(getActivity());
		conversationMenu = new SingleActionDialog(getActivity(), this);
		listView.getRefreshableView().setOnItemLongClickListener(this);

		// Messages arriving before this load finishes are not applied, but the load reads them
		// from the SDK anyway.
		refreshListDelayed();

		IntentFilter filter = new IntentFilter();
		filter.addAction(BroadcastActions.IM_MSG_RECEIVED);
		filter.addAction(BroadcastActions.IM_MSG_SEND);
		getActivity().registerReceiver(receiver, filter);
	}

	private class ConversationReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String actionStr = intent.getAction();
			LogUtils.debug("actionStr = " + actionStr);
			// Messages are dropped here, not queued, until the first load completes.
			if (!conversationListLoaded) {
				LogUtils.debug("isLoadedConversationList = " + conversationListLoaded);
				return;
			}
			if (BroadcastActions.IM_MSG_RECEIVED.equals(actionStr)) {
				Message message = intent.getParcelableExtra(EXTRA.DATA);
				// "left" is only logged; it does not affect the update.
				int left = intent.getIntExtra("extra_data1", 0);
				LogUtils.debug("message = " + message + ", left = " + left);

				updateConversationList(message);
			} else if (BroadcastActions.IM_MSG_SEND.equals(actionStr)) {
				Message message = intent.getParcelableExtra(EXTRA.DATA);
				int left = intent.getIntExtra("extra_data1", 0);
				LogUtils.debug("message = " + message + ", left = " + left);

				updateConversationList(message);
			}
		}
	}
}
