/*
 * Edits a memo-style schedule entry. initViews fills the two text fields and the state switch from
 * getScheduleInfo() when an entry exists. The overridden getters then hand the trimmed title and
 * plan text, the state and the REMARK type back to the base edit activity, which saves through the
 * ScheduleStateRequest from createPresenter. The switch listener keeps state at "3" when checked
 * and "1" otherwise.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.ScheduleSaveRequest;
import unnamed.ScheduleStateRequest;
import unnamed.ViewFinder;

/**
 * <p>备忘、待办事项编辑</p>
 *
 */
public class CrmScheduleRemarkEditActivity extends CrmScheduleBaseEditActivity {
    private EditText titleEdit = null;
    private EditText planEdit = null;
    //进程
    private LinearLayout container = null;
    private Switch stateSwitch = null;

    /**
     * Starts at "1", so a new entry whose switch is never touched is saved with state "1".
     */
    private String state = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.bs;
    }

    @Override
    protected void initViews() {
        titleEdit = ViewFinder.findView(this, R.id.nv);
        planEdit = ViewFinder.findView(this, R.id.nw);
        container = ViewFinder.findView(this, R.id.nx);
        stateSwitch = ViewFinder.findView(this, R.id.ny);

        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                state = isCheck ? "3" : "1";
            }
        });

        // Only an existing entry fills the form and shows the container; for a new one the fields
        // stay empty and the container keeps its layout visibility.
        if (getScheduleInfo() != null) {
            titleEdit.setText(getScheduleInfo().title);
            planEdit.setText(getScheduleInfo().plan);
            stateSwitch.setChecked("3".equals(getScheduleInfo().state));

            container.setVisibility(View.VISIBLE);
        }

        //联系人
        if (getIntent() != null) {
            // The extra is cast and handed to applyCustomer even when absent, in which case
            // getSerializableExtra yields null.
            applyCustomer((CrmCustomerInfoBean) getIntent().getSerializableExtra("cusinfo"));
        }
    }

    @Override
    protected View getHeaderView() {
        return ViewFinder.findView(this, R.id.ld);
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.le);
    }

    @Override
    protected ScheduleSaveRequest createPresenter() {
        return new ScheduleStateRequest(this, this);
    }

    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        WorkCrmScheduleInfoBean bean = getScheduleInfo();
        // A new entry gets a fresh empty bean; unlike the remind and visit editors, no form value
        // is written onto the bean here.
        return bean == null ? new WorkCrmScheduleInfoBean() : bean;
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public String getOwnerId() {
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return state;
    }

    @Override
    public String getNote() {
        return WorkCrmScheduleInfoBean.CrmScheduleType.REMARK.getValue() + "";
    }
}
