/*
 * Shows a saved visit record read-only. Title, handler, plan, result and start time go into text
 * views, the unclickable switch mirrors whether the state is "3", and any reminder codes become a
 * row of icons. initViews binds getDetailInfo() as soon as the views are found, and
 * onScheduleInfoLoaded binds again once the base class has processed a load.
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
 * <p>拜访记录查看</p>
 *
 */
public class CrmScheduleVisitDetailActivity extends CrmScheduleBaseDetailActivity {
    private TextView titleView = null;
    private TextView handlerView = null;
    private TextView planView = null;
    private TextView resultView = null;
    private TextView startTimeView = null;
    private TextView remindIconsView = null;
    private Switch stateSwitch = null;

    /**
     * Fills the read-only view, so the bean must be non-null. The switch reads getDetailInfo(),
     * which both callers also pass in.
     */
    private void bindData(WorkCrmScheduleInfoBean bean) {
        titleView.setText(bean.title);
        handlerView.setText(bean.handler);
        planView.setText(bean.plan);
        resultView.setText(bean.result);
        startTimeView.setText(bean.startTime);

        stateSwitch.setChecked("3".equals(getDetailInfo().state));

        // An empty or null method list skips the whole block, leaving whatever icons the view
        // already showed.
        if (!TextUtils.isEmpty(bean.remindMothed)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String[] methods = bean.remindMothed.split(",");

            for (int i = 0; i < methods.length; i++) {
                Drawable drawable = getResources().getDrawable(R.drawable.ut);
                // Codes "1" and "2" each select their own drawable, and every other code keeps the
                // default. A list of "2,5" therefore shows the "2" icon and then the default icon.
                if ("1".equals(methods[i])) {
                    drawable = getResources().getDrawable(R.drawable.uu);
                } else if ("2".equals(methods[i])) {
                    drawable = getResources().getDrawable(R.drawable.us);
                }

                drawable.setBounds(0, 0, 64, 64);
                SpanUtils.append(builder, " ", new ImageSpan(drawable));
                // This three-space append separates consecutive icons and also trails the last
                // one.
                SpanUtils.append(builder, "   ");
            }

            remindIconsView.setText(builder);
        }
    }

    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean bean) {
        super.onScheduleInfoLoaded(bean);

        // Must follow the super call so getDetailInfo() returns the loaded bean.
        bindData(getDetailInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bx;
    }

    @Override
    protected void initViews() {
        titleView = ViewFinder.findView(this, R.id.os);
        handlerView = ViewFinder.findView(this, R.id.ot);
        planView = ViewFinder.findView(this, R.id.ov);
        resultView = ViewFinder.findView(this, R.id.ox);
        startTimeView = ViewFinder.findView(this, R.id.oz);
        remindIconsView = ViewFinder.findView(this, R.id.p1);
        stateSwitch = ViewFinder.findView(this, R.id.op);
        // Making the switch unclickable keeps it display-only, so the state cannot be changed from
        // this screen.
        stateSwitch.setClickable(false);

        // Reads getDetailInfo() directly before bindData, so it too must be non-null here.
        stateSwitch.setChecked("3".equals(getDetailInfo().state));

        bindData(getDetailInfo());
    }
}
