/*
 * Read-only detail screen for a customer-feedback schedule. initViews looks up the text views, the
 * three weight labels and a completion switch, makes the switch non-clickable, and binds
 * getDetailInfo(); onScheduleInfoLoaded rebinds after the base class has new data. bindData fills
 * the text fields, maps the affair-type code to a name through two parallel resource arrays, and
 * highlights one of the three weight labels.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.rssdk.view.slideswitch.Switch;

import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * Description : 客户反馈细节
 */
public class CrmScheduleCusFeedbackDetailActivity extends CrmScheduleBaseDetailActivity {
    private TextView handlerView = null;//负责人
    private TextView startTimeView = null;//反馈截止时间
    private TextView titleView = null;//反馈内容
    private TextView planView = null;//备注
    private TextView affairTypeView = null;//反馈方式

    /**
     * Three weight labels; bindData styles exactly one as selected and the other two as
     * unselected.
     */
    private TextView weightLevelView = null;
    private TextView mediumWeightView = null;
    private TextView highWeightView = null;

    private Switch completedSwitch = null;


    @Override
    protected int getLayoutId() {
        return R.layout.bh;
    }

    @Override
    protected void initViews() {
        handlerView = (TextView) ViewFinder.findView(this, R.id.md);
        startTimeView = (TextView) ViewFinder.findView(this, R.id.mh);
        titleView = (TextView) ViewFinder.findView(this, R.id.mc);
        planView = (TextView) ViewFinder.findView(this, R.id.mf);
        affairTypeView = (TextView) ViewFinder.findView(this, R.id.mj);

        weightLevelView = (TextView) ViewFinder.findView(this, R.id.m5);
        mediumWeightView = (TextView) ViewFinder.findView(this, R.id.m6);
        highWeightView = (TextView) ViewFinder.findView(this, R.id.m7);

        completedSwitch = (Switch) ViewFinder.findView(this, R.id.mm);
        // The switch only displays completion state; taps are ignored.
        completedSwitch.setClickable(false);

        bindData(getDetailInfo());
    }

    /**
     * bg is passed to setBackgroundResource, which accepts either a color or a drawable resource,
     * so callers mix both kinds.
     */
    private void applyStyle(TextView textView, int clor, int bg) {
        textView.setTextColor(getResources().getColor(clor));
        textView.setBackgroundResource(bg);
    }

    private void bindData(WorkCrmScheduleInfoBean crminfo) {
        // Requires a non-null bean; toString on null would throw before any view is filled.
        RsLogger.debug("bean = " + crminfo.toString());
        titleView.setText(crminfo.title);
        handlerView.setText(crminfo.handler);
        planView.setText(crminfo.plan);
        startTimeView.setText(crminfo.startTime);
        // Checked only when the state is "3"; every other value, including null, leaves it off.
        completedSwitch.setChecked("3".equals(getDetailInfo().state));

        // The arrays are parallel: the code at index i names the text at index i. For example, if
        // affairType is "5" and 5 sits at index 2, the name at index 2 is shown; with no match the
        // view gets empty text. Any exception, such as a null affairType, is swallowed and leaves
        // the view as it was.
        try {
            //反馈方式
            int infoTypeCodes[] = getResources().getIntArray(R.array.l);
            String infoTypes[] = getResources().getStringArray(R.array.m);
            String affairType = "";
            for (int i = 0; i < infoTypeCodes.length; i++) {
                if (crminfo.affairType.equals(String.valueOf(infoTypeCodes[i]))) {
                    affairType = infoTypes[i];
                    break;
                }
            }
            affairTypeView.setText(affairType);
        } catch (Exception exp) {
        }

        // Code "1" highlights the R.id.m7 label, "2" the m6 label, and any other value, including
        // null, the m5 label; this matches the edit screen's codes for those same ids.
        if ("1".equals(crminfo.weightLevel)) {
            applyStyle(weightLevelView, R.color.a3, R.color.dh);
            applyStyle(mediumWeightView, R.color.a3, R.color.dh);
            applyStyle(highWeightView, R.color.dj, R.drawable.cq);
        } else if ("2".equals(crminfo.weightLevel)) {
            applyStyle(weightLevelView, R.color.a3, R.color.dh);
            applyStyle(mediumWeightView, R.color.dj, R.color.a3);
            applyStyle(highWeightView, R.color.a3, R.color.dh);
        } else {
            applyStyle(weightLevelView, R.color.dj, R.drawable.cp);
            applyStyle(mediumWeightView, R.color.a3, R.color.dh);
            applyStyle(highWeightView, R.color.a3, R.color.dh);
        }
    }

    /**
     * Rebinds from getDetailInfo() rather than the argument once the base class has handled the
     * new info.
     */
    @Override
    public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean info) {
        super.onScheduleInfoLoaded(info);
        bindData(getDetailInfo());
    }
}
