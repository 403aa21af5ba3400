/*
 * Home screen for the archive area, with one entry for archive management and one for archive
 * borrowing. onCreate finds each entry view, fills its icon and title through setupEntry, and
 * makes the activity their click handler. onClick then starts the list activity that matches the
 * id of the clicked entry.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.borrow.view.activity.ArchiveBrowListActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity.ArchiveMgrListActivity;

/**
 * <p>综合档案列表页</p>
 */
public class WorkArchiveMainActivity extends BaseActivity implements View.OnClickListener {

	private View mgrEntry = null; // 列表入口（档案管理）
	private View borrowEntry = null; // 列表入口（档案借阅）

	/**
	 * Looks up the icon and title children by the same two ids in every entry, so any entry passed
	 * in must contain both.
	 */
	private void setupEntry(View entry, int resImgId, int resTitleId) {
		ImageView imgView = (ImageView) entry.findViewById(R.id.vn);
		imgView.setImageResource(resImgId);
		TextView titleView = (TextView) entry.findViewById(R.id.vo);
		titleView.setText(resTitleId);
	}

	/**
	 * Matches on the same ids the entry views were found by in onCreate; a click from any other
	 * view does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.a5b) { // 档案管理
			super.startActivity(new Intent(WorkArchiveMainActivity.this, ArchiveMgrListActivity.class));
		} else if (v.getId() == R.id.a5c) { // 档案借阅
			super.startActivity(new Intent(WorkArchiveMainActivity.this, ArchiveBrowListActivity.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.i_);

		mgrEntry = findViewById(R.id.a5b);
		borrowEntry = findViewById(R.id.a5c);

		setupEntry(mgrEntry, R.drawable.home_tab_icon_file_ios, R.string.sj);
		setupEntry(borrowEntry, R.drawable.home_tab_icon_work_archives_borrow, R.string.rz);

		mgrEntry.setOnClickListener(this);
		borrowEntry.setOnClickListener(this);
	}

}
