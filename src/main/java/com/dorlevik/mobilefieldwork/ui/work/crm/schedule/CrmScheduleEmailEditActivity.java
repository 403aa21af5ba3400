/*
 * Edit form for an email schedule. initViews wires a person-picker field, a deadline field, three
 * text inputs and a completion switch, and prefills them from getScheduleInfo() when an existing
 * schedule is being edited. The getters expose the inputs: title from the title field, getOwnerId
 * the plan text, getType the result text, and getCode the switch state as "3" or "1". checkInput
 * requires a non-empty title and result, and createPresenter supplies a
 * ScheduleResultStateRequest.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.DateTimePickerDialog;
import unnamed.ScheduleResultStateRequest;
import unnamed.ScheduleSaveRequest;
import unnamed.ViewFinder;

public class CrmScheduleEmailEditActivity
        extends CrmScheduleBaseEditActivity {
    private TextView startTimeView;
    private TextView deadlineView;
    private EditText titleEdit;
    private EditText planEdit;
    private EditText resultEdit;
    private Switch completedSwitch;
    /**
     * Null until the switch listener fires; it then holds "3" for on and "1" for off, and getCode
     * returns it.
     */
    private String switchStatusCode;

    public CrmScheduleEmailEditActivity() {
        startTimeView = null;
        deadlineView = null;
        titleEdit = null;
        planEdit = null;
        resultEdit = null;
        completedSwitch = null;
    }

    /**
     * The title is checked before the result, so only the first failure is reported; with both
     * empty, only ek is shown and false is returned.
     */
    @Override
    protected boolean checkInput() {
        boolean flag = false;
        if (TextUtils.isEmpty(getScheduleTitle()))
            showMessage(R.string.ek);
        else if (TextUtils.isEmpty(getType()))
            showMessage(R.string.ec);
        else
            flag = true;
        return flag;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bj;
    }

    @Override
    protected void initViews() {
        startTimeView = (TextView) ViewFinder.findViewOnClick(this, R.id.mp, this);
        deadlineView = (TextView) ViewFinder.findViewOnClick(this, R.id.mq, this);
        titleEdit = (EditText) ViewFinder.findView(this, R.id.mr);
        planEdit = (EditText) ViewFinder.findView(this, R.id.lt);
        resultEdit = (EditText) ViewFinder.findView(this, R.id.ms);
        completedSwitch = (Switch) ViewFinder.findView(this, R.id.mt);
        // Records each toggle as a status code instead of reading the switch when saving.
        completedSwitch.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
                switchStatusCode = flag ? "3" : "1";
            }
        });
        startTimeView.setText(getOwnerName());
        deadlineView.setText(getContactId());
        // Prefills only when editing; the switch is checked only for state "3".
        if (getScheduleInfo() != null) {
            titleEdit.setText(getScheduleInfo().title);
            planEdit.setText(getScheduleInfo().plan);
            resultEdit.setText(getScheduleInfo().result);
            completedSwitch.setChecked("3".equals(getScheduleInfo().state));
        }
    }

    @Override
    protected View getHeaderView() {
        return ViewFinder.findView(this, R.id.ld);
    }

    /**
     * mp opens the person selector; mq opens a date-time picker at getScheduleTime(), stores the
     * choice and shows it as yyyy-MM-dd HH:mm:ss.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.mp)
            openPersonSelector();
        else if (view.getId() == R.id.mq)
            (new DateTimePickerDialog(this, 1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(long l, int i, int j, int k, int i1, int j1) {
                    setScheduleTime(l);
                    deadlineView.setText(DateUtils.formatMillis(l, "yyyy-MM-dd HH:mm:ss"));
                }
            })).show(getScheduleTime());
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.le);
    }

    @Override
    protected ScheduleSaveRequest createPresenter() {
        return new ScheduleResultStateRequest(this, this);
    }

    /**
     * Returns the loaded schedule unchanged, or a fresh bean for a new one; the form values travel
     * through the getters instead.
     */
    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        WorkCrmScheduleInfoBean workcrmscheduleinfobean = getScheduleInfo();
        if (workcrmscheduleinfobean == null)
            workcrmscheduleinfobean = new WorkCrmScheduleInfoBean();
        return workcrmscheduleinfobean;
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
    public String getType() {
        return resultEdit.getText().toString().trim();
    }

    /**
     * May be null if the switch never reported a change.
     */
    @Override
    public String getCode() {
        return switchStatusCode;
    }

    /**
     * Reports the EMAIL schedule type's value as a decimal string.
     */
    @Override
    public String getNote() {
        return String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.EMAIL.getValue());
    }
}
