/*
 * Hosts the four main tabs in a ViewPager kept in step with a RadioGroup. Checking a radio button
 * pages to the matching position; paging checks the matching button and tells the host activity
 * through OnMainFragmentCallback. The fragment list is built in onViewCreated, so
 * getCurrentFragment, searchCurrent, filterCurrent and onActivityResult assume the view already
 * exists. Search and filter strings reach only the contacts tree page, and only when non-empty.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.dorlevik.mobilefieldwork.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：主页
 */
public class HomeMainFragment extends BaseFragment {

	private ViewPager viewPager = null;
	/**
	 * The order in which pages are added fixes the positions used by both listeners: 0 home, 1
	 * contacts tree, 2 conversations, 3 me.
	 */
	private List<Fragment> fragments = null;
	private HomePagerAdapter adapter = null;

	private RadioGroup radioGroup = null;

	// 当前页面发生了变化
	public interface OnMainFragmentCallback {
		void onPageChanged(int id);
	}

	/**
	 * Set in onAttach, which throws unless the activity implements the interface, so it is
	 * non-null once attached.
	 */
	private OnMainFragmentCallback callback = null;

    /**
     * Throws NullPointerException if called before onViewCreated has built the list and the pager.
     */
    public Fragment getCurrentFragment() {
		return fragments.get(viewPager.getCurrentItem());
	}

	public void searchCurrent(String kewWord) {
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof ContactsOrgTreeFragment && !TextUtils.isEmpty(kewWord)) {
			((ContactsOrgTreeFragment) fragment).setRootOrgId(kewWord);
		}
	}

	public void filterCurrent(String struId) {
		Fragment fragment = getCurrentFragment();
		if (fragment instanceof ContactsOrgTreeFragment && !TextUtils.isEmpty(struId)) {
			((ContactsOrgTreeFragment) fragment).showDept(struId);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Fragment fragment = getCurrentFragment();
		// Only the visible page receives the result; the other pages do not.
		fragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnMainFragmentCallback) {
			callback = (OnMainFragmentCallback) activity;
		} else {
			throw new IllegalAccessError("the activity must be implements HomeMainFragment.OnMainFragmentCallback");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.di, null);
	}

	@Override
	public void onViewCreated(View contentView, Bundle savedInstanceState) {
		super.onViewCreated(contentView,savedInstanceState);

		fragments = new ArrayList<Fragment>();

		fragments.add(new HomeFragment());
		fragments.add(new ContactsOrgTreeFragment());
		fragments.add(new ConversationListFragment());
		fragments.add(new MeFragment());
		viewPager = (ViewPager) contentView.findViewById(R.id.uu);
		// A limit of 4 exceeds the at most three off-screen pages, so all four pages stay alive
		// once created.
		viewPager.setOffscreenPageLimit(4);
		adapter = new HomePagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		radioGroup = (RadioGroup) contentView.findViewById(R.id.uv);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An unrecognised id falls through with position 0 and shows the first page.
				int position = 0;
				switch (checkedId) {
				case R.id.uw:
					position = 0;
					break;
				case R.id.ux:
					position = 1;
					break;
				case R.id.uy:
					position = 2;
					break;
				case R.id.uz:
					position = 3;
					break;
				}
				// This fires onPageSelected below, which checks the same button, keeping the two
				// controls in step.
				viewPager.setCurrentItem(position);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				LogUtils.debug("onPageSelected. position = " + position);
				
				if (callback != null) {
					callback.onPageChanged(position);
				}

				// Any position beyond 3 falls back to the first button.
				int itemId = R.id.uw;
				switch (position) {
				case 0:
					itemId = R.id.uw;
					break;
				case 1:
					itemId = R.id.ux;
					break;
				case 2:
					itemId = R.id.uy;
					break;
				case 3:
					itemId = R.id.uz;
					break;
				}
				radioGroup.check(itemId);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Checking the first button at start moves the pager to position 0 through the radio
		// listener.
		radioGroup.check(R.id.uw);

	}

	class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
		public HomePagerAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Guards against a null list so the adapter reports no pages until the list is built.
			return fragments == null ? 0 : fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
	}

}
