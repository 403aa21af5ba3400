/*
 * Edits a visit record. initViews finds the views, wires the state switch and reminder-type popup,
 * then copies any existing entry into the title, plan and result fields and draws its reminder
 * icons. Clicks on the three registered views open the person selector, a date-time picker or the
 * popup, and each result updates a view plus remindMethods or the base class's schedule time. On
 * save, checkInput requires a customer before the base checks, and getBean writes the trimmed
 * result text and method list onto the entry saved through RemindJsonBuilder.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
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
import unnamed.RemindJsonBuilder;
import unnamed.ReminderUtils;
import unnamed.ScheduleSaveRequest;
import unnamed.ViewFinder;

/**
 * <p>拜访记录编辑</p>
 *
 */
public class CrmScheduleVisitEditActivity extends CrmScheduleBaseEditActivity implements RemindTypePopupWindow.OnRemindTypeSelectedListener {
    private TextView titleView = null;
    private TextView startTimeView = null;
    private TextView remindIconsView = null;
    private EditText titleEdit = null;
    private EditText planEdit = null;
    private EditText resultEdit = null;
    private LinearLayout container;
    private Switch stateSwitch = null;
    private RemindTypePopupWindow typePopup = null;
    /**
     * Comma-separated reminder codes, set to "0" in initViews before any stored list or popup
     * selection replaces it.
     */
    private String remindMethods;
    /**
     * Starts at "1" and changes only through the switch listener, becoming "3" when checked.
     */
    private String state = "1";

    /**
     * Redraws the icon row from remindMethods each time. "0" yields one default icon and "1,2" the
     * two specific icons; an empty list split on commas still gives one element, and so one
     * default icon.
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

            // Drawables have zero-size bounds by default, so each is given a 64 by 64 pixel box
            // before it is wrapped in an ImageSpan.
            drawable.setBounds(0, 0, 64, 64);
            SpanUtils.append(builder, " ", new ImageSpan(drawable));
            SpanUtils.append(builder, "   ");
        }

        remindIconsView.setText(builder);
    }

    @Override
    protected boolean checkInput() {
        // Without customer info the save stops here with a toast, and the base class's own checks
        // never run.
        if (getCustomerInfo() == null) {
            showToast(R.string.en);
            return false;
        }

        return super.checkInput();
    }

    @Override
    public String getCustomerId() {
        return remindMethods;
    }

    @Override
    protected void onUserPicked(OrgUserBean bean) {
        super.onUserPicked(bean);

        // The base class records the pick first; this view then shows the chosen user's name.
        titleView.setText(bean.userName);
    }

    @Override
    public void onSelectionChanged(RemindTypePopupWindow window, List<RemindTypePopupWindowItemBean> dataList) {
        // A null or empty selection returns early and keeps the old list, so the popup cannot
        // clear it.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        StringBuffer buffer = new StringBuffer();
        for (RemindTypePopupWindowItemBean bean : dataList) {
            buffer.append(bean.remindMothed);
            buffer.append(",");
        }
        // Cuts at the last comma: a single item "2" builds "2,", lastIndexOf gives 1, and
        // substring(0, 1) leaves "2".
        remindMethods = buffer.substring(0, buffer.lastIndexOf(","));
        showRemindIcons();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bw;
    }

    @Override
    protected void initViews() {
        titleView = ViewFinder.findViewOnClick(this, R.id.oi, this);
        startTimeView = ViewFinder.findViewOnClick(this, R.id.oj, this);
        remindIconsView = ViewFinder.findViewOnClick(this, R.id.ok, this);
        titleEdit = ViewFinder.findView(this, R.id.ol);
        planEdit = ViewFinder.findView(this, R.id.om);
        resultEdit = ViewFinder.findView(this, R.id.on);
        container = ViewFinder.findView(this, R.id.oo);
        stateSwitch = ViewFinder.findView(this, R.id.op);

        stateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                state = isCheck ? "3" : "1";
            }
        });

        //提醒方式
        typePopup = new RemindTypePopupWindow(this);
        typePopup.setListener(this);
        typePopup.setData(ReminderUtils.buildRemindTypes(this));

        remindMethods = "0";
        if (getScheduleInfo() != null) {
            titleEdit.setText(getScheduleInfo().title);
            planEdit.setText(getScheduleInfo().plan);
            resultEdit.setText(getScheduleInfo().result);
            // The stored list, when present, replaces the "0" default when an existing entry is edited.
            if (getScheduleInfo().remindMothed != null) {
                remindMethods = getScheduleInfo().remindMothed;
            }
            stateSwitch.setChecked("3".equals(getScheduleInfo().state));

            container.setVisibility(View.VISIBLE);
        }

        // These two views are filled for new and existing entries alike, from getContactId() and
        // getOwnerName(); later picks overwrite them.
        startTimeView.setText(getContactId());
        titleView.setText(getOwnerName());

        // Drawn after remindMethods is settled, so a new entry shows the single default icon.
        showRemindIcons();
    }

    @Override
    protected View getTopBarView() {
        return ViewFinder.findView(this, R.id.lc);
    }

    @Override
    protected View getHeaderView() {
        return ViewFinder.findView(this, R.id.oq);
    }

    @Override
    public void onClick(View view) {
        // The base click handler always runs first; the cases below only cover the three views
        // registered with findViewOnClick.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.oi: {// 负责人
                openPersonSelector();

                break;
            }
            case R.id.oj: {// 时间
                // Opens on getScheduleTime(). A confirmed pick is stored back through
                // setScheduleTime and shown on the time view in 24-hour "yyyy-MM-dd HH:mm:ss"
                // form.
                new DateTimePickerDialog(CrmScheduleVisitEditActivity.this,
                        1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(long millis, int year, int Month, int dayOfMonth, int hour, int minute) {
                        setScheduleTime(millis);
                        startTimeView.setText(DateUtils.formatMillis(millis, "yyyy-MM-dd HH:mm:ss"));
                    }
                }).show(getScheduleTime());

                break;
            }
            case R.id.ok: {// 提醒方式
                typePopup.show(getWindow().getDecorView());
                break;
            }
        }
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.or);
    }

    @Override
    protected ScheduleSaveRequest createPresenter() {
        return new RemindJsonBuilder(this, this);
    }

    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        WorkCrmScheduleInfoBean bean = getScheduleInfo();
        // A new entry gets a fresh bean; an existing one has its result and method list
        // overwritten with the form's values.
        if (bean == null) {
            bean = new WorkCrmScheduleInfoBean();
        }
        bean.result = getType();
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
    public String getType() {
        // Trimmed, so surrounding whitespace in the result box is not saved; getBean stores this
        // value as result.
        return resultEdit.getText().toString().trim();
    }

    @Override
    public String getCode() {
        return state;
    }

    @Override
    public String getNote() {
        // Concatenating with an empty string turns the VISIT type value into a string.
        return WorkCrmScheduleInfoBean.CrmScheduleType.VISIT.getValue() + "";
    }
}
