package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustStaffManageBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.PaibanListFragment;
import unnamed.StaffDeletePresenter;
import unnamed.StaffDeleteView;
import unnamed.StaffInsertPresenter;
import unnamed.StaffInsertView;
import unnamed.StaffListPresenter;
import unnamed.StaffListView;
import unnamed.ViewFinder;

/**
 * 排班：this week's roster (PaibanListFragment), the batch roster of a day (WorkScheduleFragment),
 * the staff to schedule (added from the organisation picker, removed by a long click), and the
 * entries to the shift rules and the work places.
 */
public class WorkScheduleMainActivity extends BaseActivity implements View.OnClickListener, StaffListView,
        StaffInsertView, StaffDeleteView, AdapterView.OnItemLongClickListener {

    private PaibanListFragment weekFragment = null;
    private WorkScheduleFragment batchFragment = null;

    private ListView staffListView = null;
    private ArrayAdapter<String> staffAdapter = null;
    private List<WorkAdjustStaffManageBean> staffs = new ArrayList<>();

    private StaffListPresenter staffListPresenter = null;
    private StaffInsertPresenter staffInsertPresenter = null;
    private StaffDeletePresenter staffDeletePresenter = null;

    private String staffIds = "";
    private String staffManageId = "";

    private void showFragment(Fragment fragment) {
        staffListView.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.g_schedule_content, fragment).commit();
    }

    /**
     * This week, Monday to Sunday, as yyyy-MM-dd.
     */
    private PaibanListFragment createWeekFragment() {
        Calendar monday = Calendar.getInstance();
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String start = DateUtils.formatMillis(monday.getTimeInMillis(), "yyyy-MM-dd");
        monday.add(Calendar.DAY_OF_MONTH, 6);
        return PaibanListFragment.newInstance(start, DateUtils.formatMillis(monday.getTimeInMillis(), "yyyy-MM-dd"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_schedule_main);
        setTitleResource(R.string.g_schedule_title);

        ViewFinder.findViewOnClick(this, R.id.g_schedule_week, this);
        ViewFinder.findViewOnClick(this, R.id.g_schedule_batch, this);
        ViewFinder.findViewOnClick(this, R.id.g_schedule_submit, this);
        ViewFinder.findViewOnClick(this, R.id.g_schedule_staff, this);
        ViewFinder.findViewOnClick(this, R.id.g_schedule_staff_add, this);
        ViewFinder.findViewOnClick(this, R.id.g_schedule_banci, this);
        ViewFinder.findViewOnClick(this, R.id.g_schedule_place, this);

        staffListView = ViewFinder.findView(this, R.id.g_schedule_staff_list);
        staffAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        staffListView.setAdapter(staffAdapter);
        staffListView.setOnItemLongClickListener(this);

        staffListPresenter = new StaffListPresenter(this, this);
        staffInsertPresenter = new StaffInsertPresenter(this, this);
        staffDeletePresenter = new StaffDeletePresenter(this, this);

        weekFragment = createWeekFragment();
        showFragment(weekFragment);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_schedule_week) {
            batchFragment = null;
            weekFragment = createWeekFragment();
            showFragment(weekFragment);
        } else if (v.getId() == R.id.g_schedule_batch) {
            batchFragment = WorkScheduleFragment.newInstance(dataManager.getBelongUnitStruId());
            showFragment(batchFragment);
        } else if (v.getId() == R.id.g_schedule_submit) {
            if (batchFragment != null) {
                batchFragment.onRefreshClicked();
            }
        } else if (v.getId() == R.id.g_schedule_staff) {
            staffListView.setVisibility(View.VISIBLE);
            staffListPresenter.request();
        } else if (v.getId() == R.id.g_schedule_staff_add) {
            com.dorlevik.mobilefieldwork.utils.Navigator.startOrgUserList(this, true);
        } else if (v.getId() == R.id.g_schedule_banci) {
            startActivity(new Intent(this, WorkAdjustBanciListActivity.class));
        } else if (v.getId() == R.id.g_schedule_place) {
            startActivity(new Intent(this, WorkAdjustPlaceListActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK != resultCode) {
            return;
        }
        if (4103 == requestCode && weekFragment != null) {
            weekFragment.reload();
        } else if (258 == requestCode && data != null) {
            List<OrgUserBean> users = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.EXTRA_DATA);
            StringBuilder ids = new StringBuilder();
            for (int i = 0; users != null && i < users.size(); i++) {
                ids.append(i == 0 ? "" : ",").append(users.get(i).userId);
            }
            staffIds = ids.toString();
            showLoading();
            staffInsertPresenter.request();
        }
    }

    @Override
    public void onBackPressed() {
        if (batchFragment != null) {
            batchFragment.handleBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        staffManageId = staffs.get(position).staffManageId;
        showLoading();
        staffDeletePresenter.request();
        return true;
    }

    @Override
    public int getPage() {
        return 1;
    }

    @Override
    public int getPageSize() {
        return 1000;
    }

    @Override
    public void showStaffs(List<WorkAdjustStaffManageBean> list) {
        hideLoading();
        if (list == null) {
            return;
        }
        staffs = list;
        staffAdapter.clear();
        for (WorkAdjustStaffManageBean bean : list) {
            staffAdapter.add(bean.staffName);
        }
        staffAdapter.notifyDataSetChanged();
    }

    @Override
    public String getStaffIds() {
        return staffIds;
    }

    @Override
    public void setInsertResult(boolean isSuccess) {
        staffListView.setVisibility(View.VISIBLE);
        staffListPresenter.request();
        if (weekFragment != null && batchFragment == null) {
            weekFragment.reload();
        }
    }

    @Override
    public String getStaffManageId() {
        return staffManageId;
    }

    @Override
    public void setDeleteResult(boolean isSuccess) {
        staffListPresenter.request();
    }
}
