/*
 * Hosts the CRM schedule screen, a date label above a CrmScheduleFragment, and forwards two menu
 * actions to that fragment. Date changes from the calendar only update the label.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;

import java.util.Calendar;

import unnamed.CalendarPagerFragment;
import unnamed.CrmScheduleFragment;
import unnamed.ViewFinder;

/**
 * 功能：CRM日程-主页面
 */
public class CrmScheduleActivity extends BaseActivity implements CalendarPagerFragment.OnDateChangedListener {
    private CrmScheduleFragment scheduleFragment = null;

    private TextView dateView = null;

    @Override
    public void onDateChanged(Calendar selectDate) {
        // Formats the chosen day as yyyy-MM-dd, dropping the time of day.
        String dateStr = DateUtils.formatMillis(selectDate.getTimeInMillis(), "yyyy-MM-dd");
        dateView.setText(dateStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b8);

        dateView = (TextView) ViewFinder.findView(this, R.id.km);
        // After a restore the fragment manager has already re-added the fragment to its container,
        // so it is looked up first; adding a new one every time would stack a second fragment in
        // the same container.
        if (savedInstanceState != null) {
            scheduleFragment = (CrmScheduleFragment) getSupportFragmentManager().findFragmentById(R.id.kn);
        }
        if (scheduleFragment == null) {
            scheduleFragment = new CrmScheduleFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.kn, scheduleFragment).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.p, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.avl) {
            // Passes the current time in milliseconds to the fragment's add menu.
            scheduleFragment.showAddMenu(Calendar.getInstance().getTimeInMillis());
        } else if (item.getItemId() == R.id.avk) {
            scheduleFragment.refreshToToday();
        }
        return super.onOptionsItemSelected(item);
    }
}
