/*
 * Creates or edits an affair-type CRM schedule entry with a handler, start and end times, reminder
 * codes, title, plan, result and a done switch. Form values reach the base class through
 * overridden getters. getBean writes the result, reminder codes and end time onto the bean being
 * saved, reusing the loaded bean when editing. The start and end pickers each refuse a choice that
 * would put the start after the end. The reminder popup's selection is kept as a comma-separated
 * code string that fillForm redraws as icons, so fillForm must run after remindMethod is settled.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.mobilefieldwork.view.popupwindow.RemindTypePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.RemindTypePopupWindowItemBean;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import java.util.List;

import unnamed.DateTimePickerDialog;
import unnamed.ReminderUtils;
import unnamed.ScheduleRemindEndRequest;
import unnamed.ScheduleSaveRequest;
import unnamed.ViewFinder;

/**
 * 功能： crm 草稿  待办 事务日程新建修改页面
 */
public class CrmScheduleAffairEditActiviay extends CrmScheduleBaseEditActivity implements RemindTypePopupWindow.OnRemindTypeSelectedListener {

    private TextView handlerView = null; // 负责人
    private TextView startTimeView = null; // 开始时间
    private TextView endTimeView = null; // 结束时间
    private TextView remindView = null; // 提醒方式

    private EditText titleEdit = null; // 标题
    private EditText planEdit = null; // 事务计划
    private EditText resultEdit = null; // 事务结果

    private Switch stateSwitch = null; // 状态开关

    private RemindTypePopupWindow remindPopup = null; // 提醒方式弹窗

    /**
     * Mirrors the switch: "3" when on, "1" when off; getCode returns it.
     */
    private String checkedState = "1"; // 日程状态
    private String remindMethod; // 提醒方式值
    /**
     * End time in milliseconds; it is 0 only until initViews fills it.
     */
    private long endTime = 0l; // 结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.b9;
    }

    @Override
    protected void initViews() {
        handlerView = (TextView) ViewFinder.findViewOnClick(this, R.id.ko, this);
        startTimeView = (TextView) ViewFinder.findViewOnClick(this, R.id.kp, this);
        endTimeView = (TextView) ViewFinder.findViewOnClick(this, R.id.kq, this);
        remindView = (TextView) ViewFinder.findViewOnClick(this, R.id.kr, this);

        titleEdit = (EditText) ViewFinder.findView(this, R.id.kt);
        planEdit = (EditText) ViewFinder.findView(this, R.id.ku);
        resultEdit = (EditText) ViewFinder.findView(this, R.id.kv);
        stateSwitch = (Switch) ViewFinder.findView(this, R.id.ks);
        // Attached before the edit branch calls setChecked, so any change that call reports also
        // updates checkedState.
        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkedState = isChecked ? "3" : "1";
            }
        });

        // The popup reports selections back through onSelectionChanged, and its choices come from
        // ReminderUtils.
        remindPopup = new RemindTypePopupWindow(this);
        remindPopup.setListener(this);
        remindPopup.setData(ReminderUtils.buildRemindTypes(this));
        // Default reminder code for a new entry; fillForm draws it with the fallback icon.
        remindMethod = "0";

        // The end time comes from the stored bean when it has one. With no stored end time, or a
        // parse that yields 0, it falls back to the start time, so a new entry begins with start
        // equal to end, which both pickers accept.
        if (getScheduleInfo() != null && !TextUtils.isEmpty(getScheduleInfo().endTime)) {
            endTime = DateUtils.parseToMillis(getScheduleInfo().endTime, "yyyy-MM-dd HH:mm:ss");
        }
        if (0l == endTime) {
            endTime = getScheduleTime();
        }
        handlerView.setText(getHandlerName());
        startTimeView.setText(getStartTimeText());
        // getRegion formats endTime, so this label matches the value getBean will save.
        endTimeView.setText(getRegion());

        // 编辑情况
        if (getScheduleInfo() != null) {
            stateSwitch.setChecked("3".equals(getScheduleInfo().state) ? true : false);
            titleEdit.setText(getScheduleInfo().title);
            planEdit.setText(getScheduleInfo().plan);
            resultEdit.setText(getScheduleInfo().result);
            // Editing replaces the default remind code with the stored one, when present, which
            // fillForm then splits.
            if (getScheduleInfo().remindMothed != null) {
                remindMethod = getScheduleInfo().remindMothed;
            }
        }
        fillForm();
    }

    private void fillForm() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Splits the current code string: a single code such as "0" gives one icon, and "1,2"
        // gives two. Each icon is 64 by 64 pixels, chosen as in the detail screen, and followed by
        // three spaces. The label is replaced whole on each call.
        String[] method = remindMethod.split(",");
        for (int i = 0; i < method.length; i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.ut);
            if ("1".equals(method[i])) {
                drawable = getResources().getDrawable(R.drawable.uu);
            } else if ("2".equals(method[i])) {
                drawable = getResources().getDrawable(R.drawable.us);
            }
            drawable.setBounds(0, 0, 64, 64);

            // 图标
            ImageSpan imgSpan = new ImageSpan(drawable);
            SpanUtils.append(builder, " ", imgSpan);
            // 留空字符串
            SpanUtils.append(builder, "   ");
        }
        remindView.setText(builder);
    }

    @Override
    protected View getHeaderView() {
        return ViewFinder.findView(this, R.id.kw);
    }

    @Override
    protected View getTopBarView() {
        return ViewFinder.findView(this, R.id.kx);
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.ky);
    }

    @Override
    protected ScheduleSaveRequest createPresenter() {
        return new ScheduleRemindEndRequest(this, this);
    }

    @Override
    public void onClick(View view) {
        // Base-class click handling runs first, then the handling for this screen's four clickable
        // views.
        super.onClick(view);
        if (view.getId() == R.id.ko) {
            openPersonSelector();
        } else if (view.getId() == R.id.kp) {
            DateTimePickerDialog selector = new DateTimePickerDialog(this, 1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(long millis, int year, int month, int day, int hour, int minute) {
                    // A start later than the current end is rejected with a toast and nothing
                    // changes; equal times pass. For example, with the end at 10:00, picking 10:30
                    // is refused and picking 10:00 is kept.
                    if (millis > endTime) { // 开始时间不能大于结束时间
                        showToast(R.string.a5i);
                        return;
                    } else {
                        setScheduleTime(millis);
                        startTimeView.setText(DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
                    }
                }
            });
            selector.show(getScheduleTime());
        } else if (view.getId() == R.id.kq) {
            DateTimePickerDialog selector = new DateTimePickerDialog(this, 1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(long millis, int year, int month, int day, int hour, int minute) {
                    // Mirror check for the end picker: an end earlier than the current start is
                    // refused, otherwise endTime and its label change.
                    if (getScheduleTime() > millis) {
                        showToast(R.string.a5i);
                        return;
                    }
                    endTime = millis;
                    endTimeView.setText(DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
                }
            });
            selector.show(endTime);
        } else if (view.getId() == R.id.kr) {
            remindPopup.show(getWindow().getDecorView());
        }
    }

    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        // Reuses the loaded bean when editing, so fields this screen does not touch pass through
        // to the save; a new entry gets an empty bean. result takes the trimmed result text,
        // remindMothed the code string and endTime the formatted end time.
        WorkCrmScheduleInfoBean scheduleInfoBean = getScheduleInfo();
        if (scheduleInfoBean == null) {
            scheduleInfoBean = new WorkCrmScheduleInfoBean();
        }
        scheduleInfoBean.result = getType();
        scheduleInfoBean.remindMothed = getCustomerId();
        scheduleInfoBean.endTime = getRegion();
        return scheduleInfoBean;
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString().trim();
    }

    @Override
    public String getOwnerId() { // 事务计划
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getType() { // 事务结果
        return resultEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return checkedState;
    }

    @Override
    public String getNote() { // 类型
        // Always the affair type value from CrmScheduleType, whatever the form holds.
        return String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.AFFAIR.getValue());
    }

    @Override
    public String getRegion() { // 结束时间
        return DateUtils.formatMillis(endTime, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public String getCustomerId() {
        return remindMethod;
    }

    @Override
    protected void onUserPicked(OrgUserBean user) {
        super.onUserPicked(user);
        // After the base class handles the pick, the handler label shows the chosen user's name.
        handlerView.setText(user.userName);
    }

    @Override
    public void onSelectionChanged(RemindTypePopupWindow dialog, List<RemindTypePopupWindowItemBean> types) {
        // An empty or missing selection is ignored, so the previous codes and icons stay.
        // Otherwise the codes are joined with commas and the trailing comma is cut: codes 1 and 2
        // give "1,2," and then "1,2".
        if (types == null || types.size() == 0) {
            return;
        }
        StringBuffer remindId = new StringBuffer();
        for (RemindTypePopupWindowItemBean bean : types) {
            remindId.append(bean.remindMothed).append(",");
        }
        remindMethod = remindId.substring(0, remindId.lastIndexOf(","));
        fillForm();
    }
}
