/*
 * Reads the device call log on a background task, turns each row into a CrmScheduleCallLogBean,
 * and then shows either a CallLogListFragment of those calls or, when the log has no rows, a
 * CrmScheduleEditFragment built from the schedule time and the value 3. The schedule time comes
 * from the launching intent's EXTRA.DATA long and falls back to the current time when that is
 * absent or zero. The menu item R.id.y is visible only while the edit fragment is current, and
 * selecting it asks that fragment to reload. Activity results are passed on to whichever fragment
 * is current.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleCallLogBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskRunner;
import com.dorlevik.rssdk.module.asynctask.SimpleAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.CallLogListFragment;
import unnamed.CrmScheduleEditFragment;

/**
 * 通话记录
 */
public class CrmScheduleCallLogListActivity extends BaseActivity {

    /**
     * Fragment last placed in container R.id.lz; stays null until the background query finishes,
     * which is why the result and menu handlers check it first.
     */
    private Fragment currentFragment;
    /**
     * Assigned in onCreateOptionsMenu, which may run before or after the query completes, so
     * showCallLogs null-checks it and both places apply the same visibility rule.
     */
    private MenuItem callLogMenuItem;
    private long scheduleTime;

    public CrmScheduleCallLogListActivity() {
        currentFragment = null;
        callLogMenuItem = null;
        scheduleTime = 0L;
    }

    /**
     * The activity hands results to currentFragment explicitly after its own handling; nothing is
     * forwarded while no fragment has been placed yet.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        if (currentFragment != null)
            currentFragment.onActivityResult(i, j, intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.be);
        if (getIntent() != null) {
            // A missing extra yields 0, which the next check treats as "no time given".
            scheduleTime = getIntent().getLongExtra(EXTRA.DATA, 0L);
        }
        // Zero falls back to the current time, so the fragments always receive a real timestamp.
        if (0L == scheduleTime)
            scheduleTime = Calendar.getInstance().getTimeInMillis();
        loadCallLogs();
    }

    private void loadCallLogs() {
        AsyncTaskRunner.execute(new SimpleAsyncTask() {

            protected List<CrmScheduleCallLogBean> queryCallLogs(Void avoid[]) {
                // Queries every column and row of the call log with the provider's default order.
                Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, null);
                List<CrmScheduleCallLogBean> list = new ArrayList();
                if (cursor.moveToFirst())
                    do {
                        CrmScheduleCallLogBean crmschedulecalllogbean = new CrmScheduleCallLogBean();
                        crmschedulecalllogbean.phoneNum = cursor.getString(cursor.getColumnIndex("number"));
                        // The type column is read as text and parsed, so a non-numeric value
                        // throws NumberFormatException and ends the task.
                        crmschedulecalllogbean.callType = Integer.parseInt(cursor.getString(cursor.getColumnIndex("type")));
                        // CallLog.Calls defines type 1 as incoming, 2 as outgoing and 3 as missed;
                        // each gets its own string, and any other type keeps R.string.dv.
                        int i = R.string.dv;
                        switch (crmschedulecalllogbean.callType) {
                            default:
                                break;
                            case 1:
                                i = R.string.dw;
                                break;
                            case 2:
                                i = R.string.dy;
                                break;
                            case 3:
                                i = R.string.dx;
                                break;
                        }
                        crmschedulecalllogbean.callTypeStr = getString(i);
                        // The date column holds epoch milliseconds as text; the value is stored
                        // raw for sorting or comparison and also formatted as month, day, hour and
                        // minute for display.
                        Date date = new Date(Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("date"))));
                        crmschedulecalllogbean.callTimestamp = date.getTime();
                        crmschedulecalllogbean.callTimeStr = DateUtils.formatMillis(date.getTime(), "MM\u6708dd\u65e5 HH:mm");
                        // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                        // absent, unlike getColumnIndex above, which returns -1.
                        crmschedulecalllogbean.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                        crmschedulecalllogbean.duration = cursor.getString(cursor.getColumnIndexOrThrow("duration"));
                        list.add(crmschedulecalllogbean);
                    } while (cursor.moveToNext());
                // An empty cursor skips the loop, so an empty list is returned, and showCallLogs
                // checks for that.
                cursor.close();
                return list;
            }

            protected void showCallLogs(List<CrmScheduleCallLogBean> list) {
                // With no calls, the edit fragment replaces the list; a non-empty list goes to
                // CallLogListFragment together with the schedule time.
                if (list.size() == 0)
                    currentFragment = CrmScheduleEditFragment.newInstance(scheduleTime, 3);
                else
                    currentFragment = CallLogListFragment.newInstance(scheduleTime, list);
                // The menu may not exist yet if the query finished first; onCreateOptionsMenu then
                // applies the same rule.
                if (callLogMenuItem != null)
                    callLogMenuItem.setVisible(currentFragment instanceof CrmScheduleEditFragment);
                // commitAllowingStateLoss lets the replace go through even if the activity has
                // already saved its state when the task completes, at the cost of that transaction
                // possibly not being restored.
                getSupportFragmentManager().beginTransaction().replace(R.id.lz, currentFragment).commitAllowingStateLoss();
            }

            // Runs on the main thread with doInBackground's result, cast back to the list that
            // queryCallLogs built.
            @Override
            protected void onPostExecute(Object obj) {
                showCallLogs((List) obj);
            }

            // Runs off the main thread, so the content-provider query does not block the UI.
            @Override
            public Object doInBackground(Void avoid[]) {
                return queryCallLogs(avoid);
            }
        });
    }

    /**
     * The item's visibility is set here only when a fragment is already placed; otherwise
     * showCallLogs sets it later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.k, menu);
        callLogMenuItem = menu.findItem(R.id.y);
        if (currentFragment != null)
            callLogMenuItem.setVisible(currentFragment instanceof CrmScheduleEditFragment);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The reload only happens while the edit fragment is current; every selection still reaches
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() == R.id.y && (currentFragment instanceof CrmScheduleEditFragment))
            ((CrmScheduleEditFragment) currentFragment).reloadData();
        return super.onOptionsItemSelected(menuitem);
    }
}
