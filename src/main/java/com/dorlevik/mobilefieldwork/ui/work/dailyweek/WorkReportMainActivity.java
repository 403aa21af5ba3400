/*
 * Offers the two report entries of this module: the daily item opens WorkDailyListActivity and the
 * weekly item opens WorkWeekListActivity, both with a plain intent and no extras, so each opens on
 * the signed-in user's own reports.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity.WorkDailyListActivity;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity.WorkWeekListActivity;

import unnamed.ViewFinder;

/**
 * 工作汇报：the entries to the user's own daily reports and weekly plans.
 */
public class WorkReportMainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_report_main);
        setTitleResource(R.string.g_report_title);

        ViewFinder.findViewOnClick(this, R.id.g_report_daily, this);
        ViewFinder.findViewOnClick(this, R.id.g_report_week, this);
    }

    @Override
    public void onClick(View v) {
        // Both views share this listener, so the id picks the target; any other view does nothing.
        if (v.getId() == R.id.g_report_daily) {
            startActivity(new Intent(this, WorkDailyListActivity.class));
        } else if (v.getId() == R.id.g_report_week) {
            startActivity(new Intent(this, WorkWeekListActivity.class));
        }
    }
}
