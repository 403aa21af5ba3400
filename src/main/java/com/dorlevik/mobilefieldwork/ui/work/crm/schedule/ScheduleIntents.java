/*
 * Maps CRM schedule type codes to the edit and detail activities that handle them, and builds the
 * popup item lists used to pick a type. A type code arrives either as the int value of
 * WorkCrmScheduleInfoBean.CrmScheduleType or as its decimal string. Both forms are compared as
 * strings, so createEditIntentByType and createEditIntent resolve the same code to the same
 * screen. The code 999 stands for feedback, which has no enum entry here; it is written literally
 * in both lookups and in the menu list. Any code that matches no branch falls back to the remind
 * screens.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.content.Context;
import android.content.Intent;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： CRM日程各种Intent处理
 **/
public class ScheduleIntents {


    /**
     * <p>创建添加日程Intent</p>
     * <p>根据整型类型值创建</p>
     *
     * @param addType 类型
     */
    public static Intent createEditIntentByType(Context context, int addType) {
        // The int is turned into its decimal string, e.g. 999 becomes "999", so it goes through
        // the same string comparison as codes read from data.
        return createEditIntent(context, String.valueOf(addType));
    }

    /**
     * <p>创建编辑/添加页面Intent</p>
     * <p>
     * 按类型创建，通过【CrmScheduleType】的value值来区分
     * </p>
     *
     * @param viewType 类型
     */
    public static Intent createEditIntent(Context context, String viewType) {
        // The intent carries only an explicit component and no extras, so callers must add any
        // extras themselves.
        Intent intent = new Intent();
        Class className = getEditActivityClass(viewType);
        intent.setClass(context, className);
        return intent;
    }

    /**
     * Returns the remind edit activity unless viewType equals the string form of one of the listed
     * type values. Null, an empty string, the REMIND value and any unknown code all keep that
     * default. The comparison is exact, so a padded string such as " 999" does not reach the
     * feedback branch.
     */
    public static Class getEditActivityClass(String viewType) {
        Class mClass = CrmScheduleRemindEditActivity.class;

        if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.AFFAIR.getValue()).equals(viewType)) {
            // 日程-事务【CRM】
            mClass = CrmScheduleAffairEditActiviay.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.CALL.getValue()).equals(viewType)) {
            // 日程-通话记录【CRM】
            mClass = CrmScheduleCallLogEditActivity.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.REMARK.getValue()).equals(viewType)) {
            // 日程-备忘【CRM】
            mClass = CrmScheduleRemarkEditActivity.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.VISIT.getValue()).equals(viewType)) {
            // 日程-拜访【CRM】
            mClass = CrmScheduleVisitEditActivity.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.EMAIL.getValue()).equals(viewType)) {
            // 日程-邮件【CRM】
            mClass = CrmScheduleEmailEditActivity.class;
        } else if ("999".equals(viewType)) {
            // 日程-反馈【CRM】：（999）
            mClass = CrmScheduleCusFeedbackEditActiviay.class;
        }
        return mClass;
    }

    /**
     * <p>日程添加进入-类型弹窗</p>
     */
    public static List<BasePopupWindowBean> getTypeItems(Context context) {
        // Builds one item per entry of the string array resource, pairing the i-th name with the
        // i-th int from the int array resource as its type. The int array needs at least as many
        // entries as the string array, or the loop throws ArrayIndexOutOfBoundsException; extra
        // ints are ignored. imgId is not set.
        List<BasePopupWindowBean> typeList = new ArrayList<>();
        // 日程-类型弹窗

        int[] valArray = context.getResources().getIntArray(R.array.l);
        String[] nameArray = context.getResources().getStringArray(R.array.m);
        for (int i = 0; i < nameArray.length; i++) {
            BasePopupWindowBean bean = new BasePopupWindowBean();
            bean.type = valArray[i];
            bean.name = nameArray[i];
            typeList.add(bean);
        }
        return typeList;
    }

    /**
     * <p>创建查看详情Intent</p>
     * <p>按类型创建，通过【CrmScheduleType】的value值来区分</p>
     *
     * @param dataType 类型
     */
    public static Intent createDetailIntent(Context context, String dataType) {
        Intent intent = new Intent();
        // Uses the same codes and the same fallback as getEditActivityClass, so a code picks the
        // detail screen that matches its edit screen. Unmatched, null or REMIND codes open the
        // remind detail activity.
        Class className = CrmScheduleRemindDetailActivity.class;

        if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.AFFAIR.getValue()).equals(dataType)) {
            // 日程-事务【CRM】
            className = CrmScheduleAffairDetailActiviay.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.CALL.getValue()).equals(dataType)) {
            // 日程-通话记录【CRM】
            className = CrmScheduleCallLogDetailActivity.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.REMARK.getValue()).equals(dataType)) {
            // 日程-备忘【CRM】
            className = CrmScheduleRemarkDetailActivity.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.VISIT.getValue()).equals(dataType)) {
            // 日程-拜访【CRM】
            className = CrmScheduleVisitDetailActivity.class;
        } else if (String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.EMAIL.getValue()).equals(dataType)) {
            // 日程-邮件【CRM】
            className = CrmScheduleEmailDetailActivity.class;
        } else if ("999".equals(dataType)) {
            // 日程-反馈【CRM】：（999）
            className = CrmScheduleCusFeedbackDetailActivity.class;
        }
        intent.setClass(context, className);
        return intent;
    }

    /**
     * <p>日程添加-菜单项弹窗</p>
     * <p>支持——邮件、通话记录、备忘、反馈、事务、拜访、提醒</p>
     */
    public static List<BasePopupWindowBean> getMenuItems(Context context) {
        // Builds the fixed seven-item add menu in the order email, call log, remark, feedback,
        // affair, visit, remind. Names come from the string array resource and icons from
        // imgIdArray, both by that position. The string array must list its names in that order
        // and hold at least seven entries, or indexing throws.
        List<BasePopupWindowBean> typeList = new ArrayList<BasePopupWindowBean>();

        String[] nameArray = context.getResources().getStringArray(R.array.h);

        int[] imgIdArray = new int[]{
                R.drawable.gp,
                R.drawable.gq,
                R.drawable.gr,
                R.drawable.go,
                R.drawable.gn,
                R.drawable.gt,
                R.drawable.gs
        };


        // 【邮件】
        BasePopupWindowBean mailBean = new BasePopupWindowBean();
        mailBean.type = WorkCrmScheduleInfoBean.CrmScheduleType.EMAIL.getValue();
        mailBean.name = nameArray[0];
        mailBean.imgId = imgIdArray[0];
        typeList.add(mailBean);

        // 【通话记录】
        BasePopupWindowBean phoneBean = new BasePopupWindowBean();
        phoneBean.type = WorkCrmScheduleInfoBean.CrmScheduleType.CALL.getValue();
        phoneBean.name = nameArray[1];
        phoneBean.imgId = imgIdArray[1];
        typeList.add(phoneBean);

        // 【备忘】
        BasePopupWindowBean remarkBean = new BasePopupWindowBean();
        remarkBean.type = WorkCrmScheduleInfoBean.CrmScheduleType.REMARK.getValue();
        remarkBean.name = nameArray[2];
        remarkBean.imgId = imgIdArray[2];
        typeList.add(remarkBean);

        // 【反馈】
        BasePopupWindowBean feedbackBean = new BasePopupWindowBean();
        // Feedback uses the literal 999, the same code the lookups test as a string, so passing
        // this item's type to createEditIntentByType opens the feedback edit screen.
        feedbackBean.type = 999;
        feedbackBean.name = nameArray[3];
        feedbackBean.imgId = imgIdArray[3];
        typeList.add(feedbackBean);

        // 【事务】
        BasePopupWindowBean affairBean = new BasePopupWindowBean();
        affairBean.type = WorkCrmScheduleInfoBean.CrmScheduleType.AFFAIR.getValue();
        affairBean.name = nameArray[4];
        affairBean.imgId = imgIdArray[4];
        typeList.add(affairBean);

        // 【拜访】
        BasePopupWindowBean visitBean = new BasePopupWindowBean();
        visitBean.type = WorkCrmScheduleInfoBean.CrmScheduleType.VISIT.getValue();
        visitBean.name = nameArray[5];
        visitBean.imgId = imgIdArray[5];
        typeList.add(visitBean);

        // 【提醒】
        BasePopupWindowBean remindBean = new BasePopupWindowBean();
        // Remind's value is not tested in getEditActivityClass, so it reaches the remind edit
        // screen through that method's default branch.
        remindBean.type = WorkCrmScheduleInfoBean.CrmScheduleType.REMIND.getValue();
        remindBean.name = nameArray[6];
        remindBean.imgId = imgIdArray[6];
        typeList.add(remindBean);

        return typeList;
    }
}
