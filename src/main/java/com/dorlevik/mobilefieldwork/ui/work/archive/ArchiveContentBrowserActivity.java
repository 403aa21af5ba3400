/*
 * Shows a swipeable pager of images, one ImageFragment per path string taken from the intent's
 * EXTRA.DATA list, and lets the user confirm through a presenter request. onCreate must read the
 * intent before initViews, because the adapter is filled with itemNames when it is built. The
 * activity is also the PageView handed to the presenter. getKeyword and getPageTitle return the
 * two extra strings from the intent, and reload closes the screen with RESULT_OK.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.FragmentItemCreator;
import com.dorlevik.rssdk.app.adapter.FragmentListPagerAdapter;

import java.util.List;

import unnamed.ImageFragment;
import unnamed.PageView;
import unnamed.StaffFileDeletePresenter;

/**
 * <p>案卷内容浏览页</p>
 */

public class ArchiveContentBrowserActivity extends BaseActivity implements View.OnClickListener,PageView {
	
	private FragmentListPagerAdapter<String> pagerAdapter = null;
    private ViewPager viewPager;
    private TextView confirmView = null;
    private List<String> itemNames = null;
    /**
     * Never changed in the shown code, so the pager always opens on its first page.
     */
    private int startPosition = 0;
    
    private RequestCallback presenter;

	private String extraData1;
	private String extraData2;
    
    private void initViews(){
		confirmView = (TextView) findViewById(R.id.a5_);
    	viewPager = (ViewPager) findViewById(R.id.fy);
    	// Returning POSITION_NONE makes ViewPager treat every page as changed on
    	// notifyDataSetChanged, so pages are rebuilt from the current list instead of being kept.
    	pagerAdapter = new FragmentListPagerAdapter<String>(getSupportFragmentManager(), getLayoutInflater(), new ContentItemFactory()) {
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
    	};
    	pagerAdapter.setListData(itemNames);
    	viewPager.setAdapter(pagerAdapter);
    	viewPager.setCurrentItem(startPosition); 
    }
    
	/**
	 * Shows the loading state before the request starts; the confirm click in onClick is the only
	 * caller shown.
	 */
	private void submit(){
		super.showLoading();
		presenter.request();
	}

	/**
	 * RESULT_OK is set before finish so the activity that started this one receives it when the
	 * screen closes.
	 */
	private void finishWithResult(){
		super.setResult(RESULT_OK);
    	super.finish();
	}
    
    class ContentItemFactory implements FragmentItemCreator<String> {
		@Override
		public Object createItem(LayoutInflater inflater, int position, String path) {
			return ImageFragment.newInstance(path);
		}
		@Override
		public void bindItem(Object item, int position, String path) {
		}
    }

	@Override
	public void showMessage(String msg) {
		
	}

	@Override
	public String getKeyword() {
		return this.extraData1;
	}
	@Override
	public String getPageTitle() {
		return this.extraData2;
	}
	@Override
	public void reload() {
		this.finishWithResult();
	}
    
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.a5_){
			this.submit();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.i8);
		
		if(super.getIntent() != null){
			itemNames = super.getIntent().getStringArrayListExtra(EXTRA.DATA);
			// 携带数据
			this.extraData1 = (String) super.getIntent().getExtras().get("extra_data1");
			this.extraData2 = (String) super.getIntent().getExtras().get("extra_data2");
		}
		
		// Created before the click listener is attached below, so submit never runs with a null
		// presenter.
		presenter = new StaffFileDeletePresenter(this, this);
		
		initViews();
		
		confirmView.setOnClickListener(this);
	}

}
