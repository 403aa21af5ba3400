/*
 * Edits a reminder entry. initViews finds the views and wires the state switch and reminder-type
 * popup; fillForm then resets the working fields and copies any existing entry into the form.
 * Clicks open the person selector, a date-time picker or the popup, and each result goes back into
 * remindMethods, state or the base class's schedule time. On save, getBean writes the chosen
 * method list onto the entry, and the getters hand over the title, plan text, state and REMIND
 * type.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import unnamed.ScheduleRemindStateRequest;
import unnamed.ScheduleSaveRequest;
import unnamed.ViewFinder;

/**
 * <p>提醒编辑</p>
 *
 */
public class CrmScheduleRemindEditActivity extends CrmScheduleBaseEditActivity implements RemindTypePopupWindow.OnRemindTypeSelectedListener {
    private TextView startTimeView = null;
    private TextView endTimeView = null;
    private TextView remindIconsView = null;
    private EditText titleEdit = null;
    private EditText planEdit = null;
    //进程
    private LinearLayout container = null;
    private Switch stateSwitch = null;
    private RemindTypePopupWindow typePopup = null;
    /**
     * Comma-separated reminder codes such as "1,2". It holds "0" until a stored list or a popup
     * selection replaces it, and it must be non-null before showRemindIcons runs.
     */
    private String remindMethods;
    /**
     * Holds "1" or "3"; fillForm starts it at "1" and the switch changes it from there.
     */
    private String state;

    /**
     * Resets both fields first, so calling it again discards unsaved popup and switch choices.
     */
    private void fillForm() {
        remindMethods = "0";
        state = "1";

        if (getScheduleInfo() != null) {
            stateSwitch.setChecked("3".equals(getScheduleInfo().state));

            titleEdit.setText(getScheduleInfo().title);
            planEdit.setText(getScheduleInfo().plan);
            // Only a non-empty stored list replaces the "0" default.
            if (!TextUtils.isEmpty(getScheduleInfo().remindMothed)) {
                remindMethods = getScheduleInfo().remindMothed;
            }
        }

        container.setVisibility(getScheduleInfo() == null ? View.GONE : View.VISIBLE);
        // The time view is filled from getContactId() and the person view from getOwnerName(); the
        // date picker and onUserPicked later overwrite these same two views.
        endTimeView.setText(getContactId());
        startTimeView.setText(getOwnerName());

        showRemindIcons();
    }

    /**
     * Rebuilds the whole icon row from remindMethods on each call. The default "0" gives one
     * fallback icon, while "1,2" gives the two specific icons, each padded by a three-space
     * append.
     */
    private void showRemindIcons() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String[] methods = remindMethods.split(",");

        for (int i = 0; i < methods.length; i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.ut);
            if ("1".equals(methods[i])) {
                drawable = getResources().getDrawable(R.drawable.uu);
            } else if ("2".equals(methods[i])) {
                drawable = getResources().getDrawable(R.drawable.us);
            }

            // A drawable starts with zero-size bounds, so each is fixed at 64 by 64 pixels before
            // it goes into the span.
            drawable.setBounds(0, 0, 64, 64);
            SpanUtils.append(builder, " ", new ImageSpan(drawable));
            SpanUtils.append(builder, "   ");
        }

        remindIconsView.setText(builder);
    }

    @Override
    public String getCustomerId() {
        // Returns the current comma-separated reminder codes, which getBean also stores as
        // remindMothed.
        return remindMethods;
    }

    @Override
    protected void onUserPicked(OrgUserBean bean) {
        // The base class handles the picked user first; only the name is shown here.
        super.onUserPicked(bean);

        startTimeView.setText(bean.userName);
    }

    @Override
    public void onSelectionChanged(RemindTypePopupWindow window, List<RemindTypePopupWindowItemBean> dataList) {
        // A null or empty selection returns early, keeping the previous list rather than clearing
        // it.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (RemindTypePopupWindowItemBean bean : dataList) {
            buffer.append(bean.remindMothed);
            buffer.append(",");
        }
        // Drops the trailing comma: items "1" and "2" build "1,2,", lastIndexOf finds index 3, and
        // substring(0, 3) leaves "1,2".
        remindMethods = buffer.substring(0, buffer.lastIndexOf(","));
        showRemindIcons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bu;
    }

    @Override
    protected void initViews() {
        startTimeView = ViewFinder.findViewOnClick(this, R.id.o3, this);
        endTimeView = ViewFinder.findViewOnClick(this, R.id.o4, this);
        remindIconsView = ViewFinder.findViewOnClick(this, R.id.o5, this);
        titleEdit = ViewFinder.findView(this, R.id.o6);
        planEdit = ViewFinder.findView(this, R.id.o7);
        container = ViewFinder.findView(this, R.id.o8);
        stateSwitch = ViewFinder.findView(this, R.id.o9);

        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                state = isCheck ? "3" : "1";
            }
        });

        //提醒方式
        typePopup = new RemindTypePopupWindow(this);
        // Popup choices come back through onSelectionChanged on this activity.
        typePopup.setListener(this);
        typePopup.setData(ReminderUtils.buildRemindTypes(this));

        fillForm();
    }

    @Override
    protected View getTopBarView() {
        return ViewFinder.findView(this, R.id.o_);
    }

    @Override
    protected View getHeaderView() {
        return ViewFinder.findView(this, R.id.oa);
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first for every click, then the three views registered with
        // findViewOnClick are handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.o3: {// 联系人
                openPersonSelector();
                break;
            }
            case R.id.o4: {// 时间
                // The picker opens on the current schedule time. On confirm it stores the chosen
                // millis in the base class and shows them in 24-hour "yyyy-MM-dd HH:mm:ss" form.
                new DateTimePickerDialog(CrmScheduleRemindEditActivity.this,
                        1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(long millis, int year, int Month, int dayOfMonth, int hour, int minute) {
                        setScheduleTime(millis);
                        endTimeView.setText(DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
                    }
                }).show(getScheduleTime());

                break;
            }
            case R.id.o5: {// 提醒方式
                typePopup.show(getWindow().getDecorView());
                break;
            }
        }
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.ob);
    }

    @Override
    protected ScheduleSaveRequest createPresenter() {
        return new ScheduleRemindStateRequest(this, this);
    }

    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        WorkCrmScheduleInfoBean bean = getScheduleInfo();
        if (bean == null) {
            bean = new WorkCrmScheduleInfoBean();
        }
        // Writes the current method list onto the bean from getScheduleInfo() when one exists,
        // otherwise onto a new one.
        bean.remindMothed = getCustomerId();

        return bean;
    }

    @Override
    public String getScheduleTitle() {
        return titleEdit.getText().toString();
    }

    @Override
    public String getOwnerId() {
        return planEdit.getText().toString();
    }

    @Override
    public String getCode() {
        return state;
    }

    @Override
    public String getNote() {
        return WorkCrmScheduleInfoBean.CrmScheduleType.REMIND.getValue() + "";
    }
}
