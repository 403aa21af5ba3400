/*
 * Shows the current user's profile (avatar, name and post) in a pull-to-refresh scroll view and
 * sends taps on its entries to other screens. onViewCreated looks up the views, creates the
 * presenter, binds the listeners and makes the first request. The presenter answers through
 * showDetail, which stops the refresh spinner and keeps the detail that the share and edit actions
 * read. Returning from the edit screen with an OK result triggers a fresh request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.contacts.bean.ContactDetailBean;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeAboutVersionActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeEnvSwitchActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeInfoActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeInviteActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MePasswordEditActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeSalaryActivity;
import com.dorlevik.mobilefieldwork.ui.me.view.activity.MeUsageFeedbackActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshScrollView;

public class MeFragment extends ShortcutMenuFragment implements ContactDetailView {

	private TextView nameView = null;
	private TextView postView = null;
	private ImageView avatarView;
	private ImageLoaderHelper imageLoader = null;

	private TextView logoutView;
	private TextView envSwitchView;
	private ContactDetailPresenter presenter = null;
	private PullToRefreshScrollView refreshLayout;
	private ContactDetailBean contactDetail = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so layout parameters on the root element of the layout are not
		// applied.
		return inflater.inflate(2130903202, null);
	}

	@Override
	protected View findContainer(View layoutView) {
		return layoutView.findViewById(R.id.vj);
	}

	@Override
	protected String getModuleCode() {
		return "me_ios";
	}

	@Override
	public void showDetail(ContactDetailBean contactDetail) {
		// The spinner is stopped before the null check, so a failed load still ends the refresh; a
		// null detail leaves the earlier values on screen.
		refreshLayout.onRefreshComplete();

		if (contactDetail != null) {
			this.contactDetail = contactDetail;

			imageLoader.displayImage(avatarView, this.contactDetail.getUserPhoto(), this.contactDetail.getUserName());
			nameView.setText(this.contactDetail.getUserName());
			postView.setText(this.contactDetail.getPostName());
		}
	}

	@Override
	public String getOtherUserId() {
		// The presenter asks for this id, so the detail shown is the session user's own.
		return session.getUserId();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 258: 编辑个人信息返回
		if (resultCode == Activity.RESULT_OK && requestCode == 258) {
			presenter.request();
		}

	}

	@Override
	public void onClick(View v) {
		// The intent starts out pointing at the about screen, and each branch replaces its target
		// class. Tags are checked first; a view with a null or unmatched tag falls through to the
		// id check.
		Intent intent = new Intent(getActivity(), MeAboutVersionActivity.class);
		String tag = (String) v.getTag();
		if ("person_function".equals(tag)) {
			Navigator.startGuide(getActivity(), false);
		} else if ("person_pwd".equals(tag)) {
			// 修改密码
			intent.setClass(getActivity(), MePasswordEditActivity.class);
			startActivity(intent);
		} else if ("person_feedback".equals(tag)) {
			// 反馈
			intent.setClass(getActivity(), MeUsageFeedbackActivity.class);
			startActivity(intent);
		} else if ("person_about".equals(tag)) {
			// 关于
			intent.setClass(getActivity(), MeAboutVersionActivity.class);
			startActivity(intent);
		} else if ("salary_welfare_ios".equals(tag)) {
			// 薪酬福利
			intent.setClass(getActivity(), MeSalaryActivity.class);
			startActivity(intent);
		} else if ("invite_ios".equals(tag)) {
			// 邀请
			intent.setClass(getActivity(), MeInviteActivity.class);
			startActivity(intent);
		} else if ("person_share".equals(tag)) {
			// 分享
			if (contactDetail != null) {
				Navigator.startContactShareList(getActivity(), contactDetail.getUserId(), contactDetail.getSignature());
			}
		} else if (v.getId() == R.id.ve) {// 跳转 编辑个人信息
			intent.setClass(getActivity(), MeInfoActivity.class);
			// contactDetail is null here if no response has arrived yet.
			intent.putExtra(EXTRA.DATA, contactDetail);
			startActivityForResult(intent, 258);
		}
	}

	private void bindListeners() {
		refreshLayout.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				presenter.request();
			}
		});

		logoutView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The host activity is finished after the login screen opens, so going back does
				// not return to this profile.
				LoginStorage.logout(getActivity());
				Intent intent = new Intent();
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
				getActivity().finish();
			}
		});

		envSwitchView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MeEnvSwitchActivity.class);
				// The host activity is finished here too, once the switch screen has been started.
				intent.putExtra("extra_boolean", true);
				startActivity(intent);
				getActivity().finish();
			}
		});
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Views are found through the activity rather than the inflated layout. The presenter and
		// the views must exist before bindListeners and the first request, because both use them.
		super.onViewCreated(view, savedInstanceState);

		// 初始图片加载控件
		imageLoader = ImageLoaderHelper.getInstance(getActivity());

		presenter = new ContactDetailPresenter(getActivity(), this);

		refreshLayout = (PullToRefreshScrollView) ViewFinder.findView(getActivity(), R.id.vd);

		avatarView = (ImageView) ViewFinder.findView(getActivity(), R.id.vf);
		nameView = (TextView) ViewFinder.findView(getActivity(), R.id.vg);
		postView = (TextView) ViewFinder.findView(getActivity(), R.id.vi);

		logoutView = (TextView) ViewFinder.findView(getActivity(), R.id.vk);
		envSwitchView = (TextView) ViewFinder.findView(getActivity(), R.id.vl);

		ViewFinder.findViewOnClick(getActivity(), R.id.ve, this);

		bindListeners();

		presenter.request();
	}
}
