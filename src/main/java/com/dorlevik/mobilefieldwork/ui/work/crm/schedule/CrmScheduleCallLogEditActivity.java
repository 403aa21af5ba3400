/*
 * Creates or edits a call-log CRM schedule entry with an executor, a single call time, title,
 * subject, result and a done switch. Form values reach the base class through the overridden
 * getters, with getNote fixed to the call type. getBean adds nothing of its own: it returns the
 * loaded bean when editing, or an empty one for a new entry. An extra layout is shown only when an
 * existing entry is being edited.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.DateTimePickerDialog;
import unnamed.ScheduleResultRequest;
import unnamed.ScheduleSaveRequest;
import unnamed.ViewFinder;

/**
 * 功能： crm 待办 电话日志新建修改页面
 */
public class CrmScheduleCallLogEditActivity extends CrmScheduleBaseEditActivity {

    private TextView ownerView = null; // 执行人
    private TextView timeView = null; // 电话时间
    private EditText titleEdit = null; // 标题
    private EditText planEdit = null; // 电话主题
    private EditText resultEdit = null; // 电话结果
    private LinearLayout remindLayout = null; // 编辑时显示的布局

    private Switch stateSwitch = null; // 状态开关

    /**
     * Mirrors the switch: "3" when on, "1" when off; getCode returns it.
     */
    private String checkedState = "1"; // 日程状态

    @Override
    protected int getLayoutId() {
        return R.layout.bc;
    }

    @Override
    protected void initViews() {
        ownerView = (TextView) ViewFinder.findViewOnClick(this, R.id.lq, this);
        timeView = (TextView) ViewFinder.findViewOnClick(this, R.id.lr, this);
        titleEdit = (EditText) ViewFinder.findView(this, R.id.ls);
        planEdit = (EditText) ViewFinder.findView(this, R.id.lt);
        resultEdit = (EditText) ViewFinder.findView(this, R.id.lu);
        remindLayout = (LinearLayout) ViewFinder.findView(this, R.id.lo);

        stateSwitch = (Switch) ViewFinder.findView(this, R.id.lp);
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedState = isChecked ? "3" : "1";
            }
        });

        ownerView.setText(getHandlerName());
        timeView.setText(getStartTimeText());

        // 编辑情况
        if (getScheduleInfo() != null) {
            titleEdit.setText(getScheduleInfo().title);
            planEdit.setText(getScheduleInfo().plan);
            resultEdit.setText(getScheduleInfo().result);
            stateSwitch.setChecked("3".equals(getScheduleInfo().state) ? true : false);

            // remindLayout becomes visible only in this edit branch; a new entry leaves it as the
            // layout file defines it.
            remindLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getTopBarView() {
        return ViewFinder.findView(this, R.id.ld);
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.le);
    }

    @Override
    protected ScheduleSaveRequest createPresenter() {
        // Saves through a ScheduleResultRequest, where the affair screen uses
        // ScheduleRemindEndRequest.
        return new ScheduleResultRequest(this, this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.lq) {
            openPersonSelector();
        } else if (view.getId() == R.id.lr) {
            // This screen has no end time, so any picked time is accepted and stored as the
            // schedule time.
            DateTimePickerDialog selector = new DateTimePickerDialog(this, 1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(long millis, int year, int month, int day, int hour, int minute) {
                    setScheduleTime(millis);
                    timeView.setText(DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
                }
            });
            selector.show(getScheduleTime());
        }
    }

    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        // Returns the loaded bean unchanged when editing, or a fresh empty bean; this screen
        // writes no fields onto it.
        WorkCrmScheduleInfoBean scheduleInfoBean = getScheduleInfo();
        if (scheduleInfoBean == null) {
            scheduleInfoBean = new WorkCrmScheduleInfoBean();
        }
        return scheduleInfoBean;
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public String getOwnerId() { // 电话主题
        // Returns the trimmed call subject text, so "  follow up  " becomes "follow up".
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getType() { // 电话结果
        return resultEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return checkedState;
    }

    @Override
    public String getNote() { // 类型
        // Always the call type value, whatever the form holds.
        return String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.CALL.getValue());
    }

}
