/*
 * Shows a menu with two entries, one for handing over a shift and one for taking one over, and
 * opens the shift list for the entry tapped. Each entry is an item view whose icon and label are
 * filled in by bindMenuItem. The activity is its own click listener, and onClick tells the two
 * entries apart by the same view ids used in onCreate. Either branch starts WorkShiftsListActivity
 * and passes the matching WorkShiftsListBean type constant as an int under EXTRA.DATA.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.ViewFinder;

public class WorkShifrsManagerActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mf);

		// The activity is passed as the third argument, so its onClick receives taps on both
		// entries.
		View handOverView = ViewFinder.findViewOnClick(this, R.id.ard, this);
		View takeOverView = ViewFinder.findViewOnClick(this, R.id.are, this);

		bindMenuItem(handOverView, R.drawable.vj, R.string.a04);
		bindMenuItem(takeOverView, R.drawable.vj, R.string.a0c);
	}

	/**
	 * Both entries use the same inner layout, so the icon and label are looked up by ids inside
	 * itemView rather than in the activity.
	 */
	private void bindMenuItem(View itemView, int iconRes, int textRes) {
		ImageView iconView = (ImageView) itemView.findViewById(R.id.vn);
		iconView.setImageResource(iconRes);

		TextView textView = (TextView) itemView.findViewById(R.id.vo);
		textView.setText(textRes);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.ard) {
			// 交班
			Intent intent = new Intent(this, WorkShiftsListActivity.class);
			// WorkShiftsListActivity reads this type to decide which shift list to show.
			intent.putExtra(EXTRA.DATA, WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER);
			startActivity(intent);
		} else if (view.getId() == R.id.are) {
			// 接班
			Intent intent = new Intent(this, WorkShiftsListActivity.class);
			intent.putExtra(EXTRA.DATA, WorkShiftsListBean.WORK_SHIFTS_TYPE_TAKEOVER);
			startActivity(intent);
		}
	}
}
