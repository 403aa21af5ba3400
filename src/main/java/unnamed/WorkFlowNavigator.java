/*
 * Routes workflow forms to their activities and turns status and state keys into display labels.
 * It relies on string arrays read from resources once, when the single shared instance is built.
 * createFormIntent tests a form name against a keyword array in a fixed order and returns an add
 * or detail intent for the first match, or null. getStatusLabel and getStateLabel scan parallel
 * key and label arrays by index. toApproveUser is a static helper that copies an organisation user
 * into an approver bean.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFApproveUserBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFLeaveCancelDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WFLeaveCancelListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowCommonFormAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowCommonFormDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowKqComplaintAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowKqComplaintDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowLeaveAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowLeaveDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowOverTimeAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowOverTimeDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowTravelAddActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowTravelDetailActivity;

/**
 * 流程路由分发器
 */
public class WorkFlowNavigator {
    /**
     * Form keywords matched by substring. createFormIntent reads indexes 0 to 5, so the array
     * needs at least six entries.
     */
    private String[] formKeywords;
    /**
     * Paired by index with statusLabels, so the label array must be at least as long.
     */
    private String[] statusKeys;
    private String[] statusLabels;
    /**
     * Paired by index with stateLabels, so the label array must be at least as long.
     */
    private String[] stateKeys;
    private String[] stateLabels;
    private String[] typeKeys;
    private String[] typeLabels;
    /**
     * The context from the first getInstance call, kept for the instance's whole life and used to
     * build every intent.
     */
    private Context context;

    private static WorkFlowNavigator instance = null;

    private WorkFlowNavigator(Context context) {
        this.context = context;
        // The arrays are loaded only here, so later resource changes do not reach this instance.
        loadStringArrays();
    }

    /**
     * 转换成审批人
     *
     * @param bean             人员信息
     * @param selectedApprover 审批人
     */
    public static WFApproveUserBean toApproveUser(OrgUserBean bean, WFApproveUserBean selectedApprover) {
        WFApproveUserBean wfApproveUserBean = new WFApproveUserBean();
        // Id, name and department come from the picked user, and the activity id comes from
        // selectedApprover. Both arguments must be non-null.
        wfApproveUserBean.setUserId(bean.userId);
        wfApproveUserBean.setUserName(bean.userName);
        wfApproveUserBean.setDeptOrgName(bean.deptName);
        wfApproveUserBean.setDefActivityId(selectedApprover.getDefActivityId());
        return wfApproveUserBean;
    }

    /**
     * 路由分发器getInstance函数
     */
    public static WorkFlowNavigator getInstance(Context context) {
        // Creates the instance on the first call. A context passed on later calls is ignored.
        if (instance == null) {
            instance = new WorkFlowNavigator(context);
        }
        return instance;
    }

    private void loadStringArrays() {
        formKeywords = context.getResources().getStringArray(R.array.br);
        statusKeys = context.getResources().getStringArray(R.array.c4);
        statusLabels = context.getResources().getStringArray(R.array.c3);
        stateKeys = context.getResources().getStringArray(R.array.bn);
        stateLabels = context.getResources().getStringArray(R.array.bm);
        typeKeys = context.getResources().getStringArray(R.array.c7);
        typeLabels = context.getResources().getStringArray(R.array.c6);
    }

    /**
     * 根据表单名字创建跳转的Intent，没有匹配的表单时返回null
     *
     * @param formName 表单名字
     * @param type     跳转类型：0 新建表单，1 表单详情
     */
    public Intent createFormIntent(String formName, int type) {
        Intent intent = null;
        // Any type other than 0 or 1 returns null.
        switch (type) {
            case 0:
                if (formName.contains(formKeywords[0])) {
                    intent = new Intent(context, WorkFlowTravelAddActivity.class);
                } else if (formName.contains(formKeywords[1])) {
                    intent = new Intent(context, WorkFlowKqComplaintAddActivity.class);
                } else if (formName.contains(formKeywords[3])) {
                    intent = new Intent(context, WFLeaveCancelListActivity.class);
                } else if (formName.contains(formKeywords[2])) {
                    intent = new Intent(context, WorkFlowLeaveAddActivity.class);
                } else if (formName.contains(formKeywords[4])) {
                    intent = new Intent(context, WorkFlowOverTimeAddActivity.class);
                } else if (formName.contains(formKeywords[5])) {
                    intent = new Intent(context, WorkFlowCommonFormAddActivity.class);
                }
                break;
            case 1:
                // Uses the same keyword order as the add branch, mapped to the detail screens.
                if (formName.contains(formKeywords[0])) {
                    intent = new Intent(context, WorkFlowTravelDetailActivity.class);
                } else if (formName.contains(formKeywords[1])) {
                    intent = new Intent(context, WorkFlowKqComplaintDetailActivity.class);
                } else if (formName.contains(formKeywords[3])) {
                    intent = new Intent(context, WFLeaveCancelDetailActivity.class);
                } else if (formName.contains(formKeywords[2])) {
                    intent = new Intent(context, WorkFlowLeaveDetailActivity.class);
                } else if (formName.contains(formKeywords[4])) {
                    intent = new Intent(context, WorkFlowOverTimeDetailActivity.class);
                } else if (formName.contains(formKeywords[5])) {
                    intent = new Intent(context, WorkFlowCommonFormDetailActivity.class);
                }
                break;
        }
        return intent;
    }


    /**
     * 获取状态
     */
    public String getStatusLabel(String divKey) {
        // The first matching key wins. For example, if statusKeys[2] equals divKey,
        // statusLabels[2] is returned. No match, including a null key, returns an empty string.
        for (int i = 0; i < statusKeys.length; i++) {
            if (statusKeys[i].equals(divKey)) {
                return statusLabels[i];
            }
        }
        return "";
    }

    /**
     * 状态
     */
    public String getStateLabel(String divKey) {
        // Same scan as getStatusLabel, over the state keys and labels.
        for (int i = 0; i < stateKeys.length; i++) {
            if (stateKeys[i].equals(divKey)) {
                return stateLabels[i];
            }
        }
        return "";
    }

}
