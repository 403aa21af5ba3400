/*
 * Lets the user pick a day of this month's roster and send a swap request to a chosen colleague.
 * onCreate wires the day and reason fields, the colleague list and two presenters built with this
 * activity, then calls showMonth. The find button looks up the typed day among the month
 * fragment's loaded entries and stores the match in paiban. It then asks peoplePresenter for
 * colleagues, which arrive in showPeople. A click on a colleague sends applyPresenter's request,
 * and onApplySuccess resets the form and reloads the month. The overridden getters expose the
 * state held in paiban, changeStaffId and the two text fields.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanPeopleBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustQueryBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.PaibanPersonListPresenter;
import unnamed.PeopleView;
import unnamed.QueryListFragment;
import unnamed.StaffView;
import unnamed.TiaobanApplyPresenter;
import unnamed.ViewFinder;

/**
 * 我的排班：the signed-in user's schedule of this month (QueryListFragment), and a shift swap
 * request: the day's roster entry, the colleagues free to swap with it, the reason.
 */
public class WorkSchedulePersonH5Activity extends BaseActivity implements PeopleView, StaffView,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Replaced on each showMonth call; onClick reads the day entries from its adapter, so it must
     * be the fragment currently shown.
     */
    private QueryListFragment queryFragment = null;

    private EditText dayEdit = null;
    private EditText reasonEdit = null;
    private ArrayAdapter<String> peopleAdapter = null;
    /**
     * Kept in the same order as peopleAdapter, so list row i is people.get(i) when onItemClick
     * looks up the pick.
     */
    private List<PaibanPeopleBean> people = new ArrayList<>();

    private PaibanPersonListPresenter peoplePresenter = null;
    private TiaobanApplyPresenter applyPresenter = null;

    /**
     * The roster entry found by onClick, and null until a find succeeds; getStaffId, getBcId,
     * getStaffIds and getPbId read it, so they expect a successful find first.
     */
    private WorkAdjustPaibanBean paiban = null;
    /**
     * The picked colleague: set just before the apply request and reset to empty by
     * clearSelection.
     */
    private String changeStaffId = "";

    /**
     * Day of month is set to 1 and then to the month's actual maximum, keeping the time of day; in
     * a 30-day month the range runs from day 1 to day 30 at the present clock time.
     */
    private void showMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        long start = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        queryFragment = QueryListFragment.newInstance(start, calendar.getTimeInMillis());
        getSupportFragmentManager().beginTransaction().replace(R.id.g_person_content, queryFragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_schedule_person);
        setTitleResource(R.string.g_person_title);

        dayEdit = ViewFinder.findView(this, R.id.g_swap_day);
        // Defaults to today as yyyy-MM-dd, the text that onClick compares, after trimming, with
        // each entry's date.
        dayEdit.setText(DateUtils.getCurrentDate("yyyy-MM-dd"));
        reasonEdit = ViewFinder.findView(this, R.id.g_swap_reason);
        ViewFinder.findViewOnClick(this, R.id.g_swap_find, this);
        ListView peopleView = ViewFinder.findView(this, R.id.g_swap_people);
        peopleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        peopleView.setAdapter(peopleAdapter);
        peopleView.setOnItemClickListener(this);

        peoplePresenter = new PaibanPersonListPresenter(this, this);
        applyPresenter = new TiaobanApplyPresenter(this, this);

        showMonth();
    }

    /**
     * Finds the shown roster entry of the typed day and asks for the colleagues to swap with.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_swap_find) {
            // Cleared first so that a failed find never leaves the previous day's entry for the
            // getters.
            paiban = null;
            // The colleagues found for an earlier day are no longer offered.
            people = new ArrayList<>();
            peopleAdapter.clear();
            // Scans every loaded day without stopping early, so if two entries share the day the
            // later one wins; days whose paiban is null are skipped.
            for (int i = 0; i < queryFragment.getAdapter().getDataCount(); i++) {
                WorkAdjustQueryBean bean = (WorkAdjustQueryBean) queryFragment.getAdapter().getItem(i);
                if (getDay().equals(bean.date) && bean.paiban != null) {
                    paiban = bean.paiban;
                }
            }
            if (paiban == null) {
                showToast(R.string.g_swap_none);
                return;
            }
            peoplePresenter.request();
        }
    }

    /**
     * A click on a colleague sends the swap request.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Checked before changeStaffId is set, so an empty reason sends nothing and keeps the
        // earlier pick.
        if (TextUtils.isEmpty(getAdjustReason())) {
            showToast(R.string.g_swap_reason_empty);
            return;
        }
        changeStaffId = people.get(position).staffId;
        showLoading();
        applyPresenter.request();
    }

    @Override
    public String getDay() {
        return dayEdit.getText().toString().trim();
    }

    @Override
    public String getStaffId() {
        return paiban.staffId;
    }

    @Override
    public String getBelongUnitStruId() {
        return "";
    }

    @Override
    public String getBcId() {
        return paiban.bcId;
    }

    @Override
    public String getPage() {
        return "1";
    }

    @Override
    public int getPeopleCount() {
        return people.size();
    }

    @Override
    public void clearPeople() {
        hideLoading();
    }

    @Override
    public void showPeople(List<PaibanPeopleBean> list) {
        // The list is replaced rather than copied, and the adapter is refilled in the same order.
        people = list;
        peopleAdapter.clear();
        for (PaibanPeopleBean bean : list) {
            peopleAdapter.add(bean.staffName);
        }
        peopleAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageSize() {
        return "100";
    }

    @Override
    public void onApplySuccess(String result) {
        showToast(R.string.g_swap_done);
        // After a successful request the list and the reason are cleared and the month is rebuilt,
        // so a new find is needed.
        people = new ArrayList<>();
        peopleAdapter.clear();
        reasonEdit.setText("");
        showMonth();
    }

    @Override
    public String getStaffIds() {
        return paiban.staffId;
    }

    @Override
    public String getPbId() {
        return paiban.pbId;
    }

    @Override
    public String getChangeType() {
        return "1";
    }

    @Override
    public String getChangeStaffId() {
        return changeStaffId;
    }

    @Override
    public String getAdjustReason() {
        return reasonEdit.getText().toString().trim();
    }

    @Override
    public void clearSelection() {
        // Ends the loading shown by onItemClick and forgets the pick.
        hideLoading();
        changeStaffId = "";
    }
}
