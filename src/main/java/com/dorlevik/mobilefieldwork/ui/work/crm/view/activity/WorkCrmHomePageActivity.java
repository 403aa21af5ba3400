/*
 * CRM home screen that shows the user's sales targets and the amounts completed and collected, and
 * routes taps on six entries. CrmHomePageRequest works with it through the DailyEditView methods;
 * each setter writes one figure into the text view its parameter names, and save hides the loading
 * indicator. LocationHelper runs for the life of the screen and keeps the latest position, which
 * only the customers entry uses.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleActivity;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import android.content.Intent;

import unnamed.CrmHomePageRequest;
import unnamed.DailyEditView;
import unnamed.LocationHelper;
import unnamed.ViewFinder;

/**
 * CRM主页：本人的销售目标、完成额与回款额（CrmHomePageRequest），以及客户、联系人、合同、商机、
 * 拜访、日程与关联搜索的入口。客户入口带上当前位置，供附近客户列表使用。
 */
public class WorkCrmHomePageActivity extends BaseActivity implements DailyEditView, LocationHelper.LocationCallback,
        View.OnClickListener {

    private TextView targetMoneyText = null;
    private TextView completeMoneyText = null;
    private TextView completeRateText = null;
    private TextView yearTargetText = null;
    private TextView yearContractMoneyText = null;
    private TextView yearPercentageText = null;
    private TextView backMoneyText = null;

    private LocationHelper locationHelper = null;
    /**
     * These stay -1 until the first fix, so tapping customers before then passes -1 to the list.
     */
    private double latitude = -1;
    private double longitude = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_home);
        targetMoneyText = ViewFinder.findView(this, R.id.e2_target_money);
        completeMoneyText = ViewFinder.findView(this, R.id.e2_complete_money);
        completeRateText = ViewFinder.findView(this, R.id.e2_complete_rate);
        yearTargetText = ViewFinder.findView(this, R.id.e2_year_target);
        yearContractMoneyText = ViewFinder.findView(this, R.id.e2_year_contract_money);
        yearPercentageText = ViewFinder.findView(this, R.id.e2_year_percentage);
        backMoneyText = ViewFinder.findView(this, R.id.e2_back_money);
        // Only these six views get this listener; onClick tells them apart by id.
        int[] entries = {R.id.e2_customers, R.id.e2_contacts, R.id.e2_contracts, R.id.e2_visits,
                R.id.e2_schedules, R.id.e2_search};
        for (int id : entries) {
            ViewFinder.findViewOnClick(this, id, this);
        }

        locationHelper = new LocationHelper(this, this);
        locationHelper.startLocation();
        // Hidden again in save.
        showLoading();
        new CrmHomePageRequest(this, this).request();
    }

    @Override
    protected void onDestroy() {
        locationHelper.stopLocation();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.e2_customers) {
            // Passes the latest known coordinates, as the customer list expects: latitude, then
            // longitude.
            Navigator.startCrmCusInfoList(this, latitude, longitude);
        } else if (id == R.id.e2_contacts) {
            startActivity(new Intent(this, WorkCrmContactListActivity.class));
        } else if (id == R.id.e2_contracts) {
            startActivity(new Intent(this, WorkCrmContractActivity.class));
        } else if (id == R.id.e2_visits) {
            Navigator.startCrmVisit(this, "");
        } else if (id == R.id.e2_schedules) {
            startActivity(new Intent(this, CrmScheduleActivity.class));
        } else if (id == R.id.e2_search) {
            Navigator.startCrmRelateSearch(this);
        }
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * 请求的用户：本人
     */
    @Override
    public String getProjectId() {
        // The request is made for the signed-in user's own id.
        return dataManager.getUserId();
    }

    @Override
    public void setProjectId(String completeRate) {
        // The view method names do not match the data: this setter and the ones below each receive
        // the figure named by their parameter, such as the completion rate here and the collected
        // amount in setProjectName.
        completeRateText.setText(completeRate);
    }

    @Override
    public void setPlanText(String targetMoney) {
        targetMoneyText.setText(targetMoney);
    }

    @Override
    public void setSummary(String completeMoney) {
        completeMoneyText.setText(completeMoney);
    }

    @Override
    public void setFinishDate(String yearPercentage) {
        yearPercentageText.setText(yearPercentage);
    }

    @Override
    public void setDate(String yearTarget) {
        yearTargetText.setText(yearTarget);
    }

    @Override
    public void setFinishState(String yearContractMoney) {
        yearContractMoneyText.setText(yearContractMoney);
    }

    @Override
    public void setProjectName(String backMoney) {
        backMoneyText.setText(backMoney);
    }

    @Override
    public void save() {
        // Called when the request is done; it only hides the loading indicator.
        hideLoading();
    }

    @Override
    public void setDailyId(String response) {
    }
}
