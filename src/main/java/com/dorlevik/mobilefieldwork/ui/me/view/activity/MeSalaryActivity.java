/*
 * Offers three staff pages as buttons: salary, social insurance and housing fund. Each click
 * builds an H5 URL from the signed-in user's data and opens it in WqbH5WebViewActivity.
 */
package com.dorlevik.mobilefieldwork.ui.me.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.WqbH5WebViewActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import unnamed.ViewFinder;

/**
 * 我的 -> 薪酬福利: salary, social insurance and housing fund, each the page that the home menus
 * my_salary, my_sb and my_ggj open, with the same parameters.
 */
public class MeSalaryActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_me_salary);
        setTitleResource(R.string.a_me_salary_title);

        ViewFinder.findViewOnClick(this, R.id.a_me_salary, this);
        ViewFinder.findViewOnClick(this, R.id.a_me_social_insurance, this);
        ViewFinder.findViewOnClick(this, R.id.a_me_housing_fund, this);
    }

    @Override
    public void onClick(View v) {
        // The salary URL is the default and carries name, photo, post and an empty dept.
        String url = String.format("/ExampleSuite/H5App/staffInfo/salary.html?staffId=%s&staffName=%s&userPhoto=%s&job=%s&dept=%s",
                dataManager.getStaffId(), dataManager.getUserName(), dataManager.getImageUrl(), dataManager.getPostName(), "");
        // The other two buttons replace it with a URL that carries only the staff id.
        if (v.getId() == R.id.a_me_social_insurance) {
            url = String.format("/ExampleSuite/H5App/staffInfo/shebao.html?staffId=%s", dataManager.getStaffId());
        } else if (v.getId() == R.id.a_me_housing_fund) {
            url = String.format("/ExampleSuite/H5App/staffInfo/accumulationFund.html?staffId=%s", dataManager.getStaffId());
        }
        Intent intent = new Intent(this, WqbH5WebViewActivity.class);
        // The path is relative and is passed unchanged under EXTRA.H5_URL.
        intent.putExtra(EXTRA.H5_URL, url);
        startActivity(intent);
    }
}
