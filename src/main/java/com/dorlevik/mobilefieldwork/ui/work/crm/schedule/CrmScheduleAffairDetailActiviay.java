/*
 * Shows a read-only detail view of an affair-type CRM schedule entry: title, handler, plan,
 * result, start and end times, reminder icons and a state switch. Views are filled from
 * getDetailInfo() in initViews, and filled again after onScheduleInfoLoaded has passed new data to
 * the base class.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.ViewFinder;

/**
 * 功能： CRM日程--》 事务日程 详情
 */
public class CrmScheduleAffairDetailActiviay extends CrmScheduleBaseDetailActivity {

    private TextView titleView = null; // 标题

    private TextView handlerView = null; // 负责人
    private TextView planView = null; // 事务计划
    private TextView resultView = null; // 事务结果

    private TextView startTimeView = null; // 开始时间
    private TextView endTimeView = null; // 结束时间

    private TextView remindView = null; // 提醒方式

    private Switch stateSwitch = null; // 状态

    /**
     * Overwrites every view from the bean. State "3" turns the switch on, and any other value,
     * including null, leaves it off.
     */
    private void bindInfo(WorkCrmScheduleInfoBean infoBean) {
        titleView.setText(infoBean.title);
        handlerView.setText(infoBean.handler);
        planView.setText(infoBean.plan);
        resultView.setText(infoBean.result);
        startTimeView.setText(infoBean.startTime);
        endTimeView.setText(infoBean.endTime);
        stateSwitch.setChecked("3".equals(infoBean.state) ? true : false);

        // remindMothed holds comma-separated reminder codes; when there are none, the remind label
        // keeps whatever it showed before. Each code becomes a 64 by 64 pixel icon followed by
        // three spaces. "1" and "2" pick their own drawables and any other code falls back to the
        // default one, so "1,2" gives two distinct icons and "1,5" gives the code-1 icon then the
        // default.
        if (!TextUtils.isEmpty(infoBean.remindMothed)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();

            String[] remindTypes = infoBean.remindMothed.split(",");
            for (int i = 0; i < remindTypes.length; i++) {
                Drawable drawable = getResources().getDrawable(R.drawable.ut);
                if ("1".equals(remindTypes[i])) {
                    drawable = getResources().getDrawable(R.drawable.uu);
                } else if ("2".equals(remindTypes[i])) {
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
    }

    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean schedule) {
        // Calls the base class first, then rebinds from getDetailInfo() rather than from the
        // argument.
        super.onScheduleInfoLoaded(schedule);
        bindInfo(getDetailInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b_;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) ViewFinder.findView(this, R.id.kz);
        handlerView = (TextView) ViewFinder.findView(this, R.id.l0);
        planView = (TextView) ViewFinder.findView(this, R.id.l2);
        resultView = (TextView) ViewFinder.findView(this, R.id.l4);
        startTimeView = (TextView) ViewFinder.findView(this, R.id.l6);
        endTimeView = (TextView) ViewFinder.findView(this, R.id.l8);
        remindView = (TextView) ViewFinder.findView(this, R.id.l_);
        stateSwitch = (Switch) ViewFinder.findView(this, R.id.lb);
        // Display only: taps do not change the switch.
        stateSwitch.setClickable(false);

        bindInfo(getDetailInfo());
    }
}
