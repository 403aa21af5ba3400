/*
 * Static helpers that each build an explicit Intent for one screen, store its arguments under
 * shared keys, and launch it. The keys are EXTRA.data, "extra_data1" to "extra_data3",
 * "extra_boolean" and "extra_double", and each target screen must read the same keys with the same
 * types. Methods that call startActivityForResult, or startActivity through a cast, cast the
 * Context to Activity, so callers must pass an Activity. The result then comes back to that
 * Activity's onActivityResult under the request code. Some methods take the request code from the
 * caller and others hard-code it.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.HomeActivity;
import com.dorlevik.mobilefieldwork.ui.WqbPhotoBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactShareDetailActivity;
import com.dorlevik.mobilefieldwork.ui.contacts.ContactShareListActivity;
import com.dorlevik.mobilefieldwork.ui.guide.GuideActivity;
import com.dorlevik.mobilefieldwork.ui.home.affair.view.activity.AffairDetailActivity;
import com.dorlevik.mobilefieldwork.ui.home.approval.view.activity.ApprovalDetailActivity;
import com.dorlevik.mobilefieldwork.ui.login.ui.LoginActivity;
import com.dorlevik.mobilefieldwork.ui.module.camera.CameraActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgDeptListActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserListActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserListByStruIdActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserListFrBelongUnitTreeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgUserTreeActivity;
import com.dorlevik.mobilefieldwork.ui.module.org.OrgWeekDeptTreeActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBackSectionBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContractBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusExecuteSectionBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmBackSectionActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmBusinessEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmContractEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmExecuteSectionActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmVisitDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmVisitEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCusInfoListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmCustomerLocationActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRelateSearchActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRelateSingleSearchActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmRoutePlanActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmSelectCusActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmVisitActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskListBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PatrolTaskDetailActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PhotoMgrListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.WFCommonApproveActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFIntentJumpBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowApprovalListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity.WorkFlowFormListActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.WqbLocationActivity;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;

import java.io.Serializable;
import java.util.List;

import unnamed.PatrolPhotoStore;

/**
 * Holds no state; every method builds a fresh Intent, so calls are independent and can come in any
 * order.
 */
public class Navigator {

    // ##########################################[ 通用 ]################################################
    public static void startCrmBusinessListForResult(Context context, int requestCode, String str) {
        // The int 3 under EXTRA.data is fixed here; only the string in extra_data1 and the request
        // code come from the caller.
        Intent intent = new Intent(context, WorkCrmBusinessListActivity.class);
        intent.putExtra(EXTRA.data, 3);
        intent.putExtra("extra_data1", str);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startLocationForResult(Context context, int requestCode, String address) {
        // Delegates with isStartScan true, so the location screen is told to scan unless a caller
        // uses the four-argument form.
        startLocationForResult(context, requestCode, address, true);
    }

    public static void startWorkFlowApprove(Context context, WFIntentJumpBean bean, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, WFCommonApproveActivity.class);
        // putExtra accepts the bean only because its type is Serializable or Parcelable; the
        // approve screen reads it back under EXTRA.data.
        intent.putExtra(EXTRA.data, bean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private static Intent createIntent(Context context, Class<?> cls) {
        // Same as new Intent(context, cls); the methods below use this and the direct constructor
        // interchangeably.
        return new Intent(context, cls);
    }

    public static void startOrgUserList(Context context, boolean flag) {
        Intent intent = createIntent(context, OrgUserListActivity.class);
        // Uses the fixed request code 258. startOrgUserTree's short form, startContactShareDetail,
        // startOrgUserListByStruId and several CRM edit and detail launches use the same code, so
        // one caller's onActivityResult sees the same code for all of them.
        intent.putExtra("extra_boolean", flag);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startOrgUserTree(Context context, boolean bl) {
        // Defaults the request code to 258, matching startOrgUserList.
        startOrgUserTree(context, bl, 258);
    }

    public static void startOrgUserTree(Context context, boolean bl, int requestCode) {
        Intent intent = createIntent(context, OrgUserTreeActivity.class);
        intent.putExtra("extra_boolean", bl);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startOrgWeekDeptTree(Context context, int requestCode) {
        Intent intent = createIntent(context, OrgWeekDeptTreeActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startCamera(Context context, Class<?> returnCls) {
        Intent intent = new Intent(context, CameraActivity.class);
        // With a null returnCls no extras are set; with one, the Class object (Serializable) and
        // the patrol image directory are passed together.
        if (returnCls != null) {
            intent.putExtra(EXTRA.data, returnCls);
            intent.putExtra("extra_data1", PatrolPhotoStore.getPatrolImageDir(context));
        }
        // Uses plain startActivity, so any Context works here and no result is returned to the
        // caller.
        context.startActivity(intent);
    }

    public static void startOrgUserListFrBelongUnitTree(Context context, boolean bl, int requestCode) {
        Intent intent = createIntent(context, OrgUserListFrBelongUnitTreeActivity.class);
        intent.putExtra("extra_boolean", bl);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startOrgDeptList(Context context, boolean flag, int requestCode) {
        Intent intent = createIntent(context, OrgDeptListActivity.class);
        intent.putExtra("extra_boolean", flag);
        // The string "4" under extra_data1 is fixed for every call; only the boolean and request
        // code vary.
        intent.putExtra("extra_data1", "4");
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startCrmSelectCustomer(Context context, int requestCode) {
        Intent intent = new Intent(context, WorkCrmSelectCusActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startContactShareDetail(Context context, WorkCircleItemBean bean) {
        Intent intent = createIntent(context, ContactShareDetailActivity.class);
        intent.putExtra(EXTRA.data, bean);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmRelateSearch(Context context) {
        // No extras and no result; the search screen starts empty.
        context.startActivity(createIntent(context, WorkCrmRelateSearchActivity.class));
    }

    public static void startCrmRelateSingleSearch(Context context, WorkCrmRelateSearchBean bean) {
        Intent intent = createIntent(context, WorkCrmRelateSingleSearchActivity.class);
        intent.putExtra(EXTRA.data, bean);
        context.startActivity(intent);
    }

    public static void startAffairDetail(Context context, String approvalId) {
        Intent intent = new Intent();
        intent.setClass(context, AffairDetailActivity.class);
        // startActivity is reached through an Activity cast, so this still requires an Activity
        // context even though no result is requested.
        intent.putExtra(EXTRA.data, approvalId);
        ((Activity) context).startActivity(intent);
    }

    public static void startWorkFlowFormList(Context context, int formId) {
        Intent intent = new Intent(context, WorkFlowFormListActivity.class);
        intent.putExtra(EXTRA.data, formId);
        ((Activity) context).startActivityForResult(intent, 4102);
    }

    public static void startPhotoMgrList(Context context, int requestCode) {
        Intent intent = new Intent(context, PhotoMgrListActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startPatrolTaskDetail(Context context, String uuid, PatrolTaskListBean bean, int requestCode) {
        Intent intent = new Intent(context, PatrolTaskDetailActivity.class);
        // The uuid goes under EXTRA.data and the list bean under extra_data1; both reach the
        // detail screen in one Intent.
        intent.putExtra(EXTRA.data, uuid);
        intent.putExtra("extra_data1", bean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startApprovalDetail(Context context, String approvalId, int docType) {
        Intent intent = new Intent(context, ApprovalDetailActivity.class);
        intent.putExtra(EXTRA.data, approvalId);
        // docType is stored as an int, so the receiver must read extra_data1 with getIntExtra.
        intent.putExtra("extra_data1", docType);
        ((Activity) context).startActivity(intent);
    }

    public static void startWorkFlowApprovalList(Context context) {
        Intent intent = new Intent(context, WorkFlowApprovalListActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an approval list already in the task has the activities
        // above it finished and receives this Intent through onNewIntent instead of being
        // recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA.data, 0);
        ((Activity) context).startActivity(intent);
    }

    public static void startPhotoBrowser(Context context, List<String> photoList, int index) {
        // Defaults isDeleteShow to false, so the browser hides its delete button.
        startPhotoBrowser(context, photoList, index, false);
    }

    public static void startPhotoBrowser(Context context, List<String> photoList, int index, boolean isDeleteShow) {
        Intent intent = createIntent(context, WqbPhotoBrowserActivity.class);
        // The cast picks the Serializable overload of putExtra; it succeeds only when the runtime
        // list is Serializable (an ArrayList is), otherwise a ClassCastException is thrown here.
        intent.putExtra(EXTRA.data, (Serializable) photoList);
        intent.putExtra("extra_data1", index);
        // 是否为删除动态图片,默认为不显示删除按钮
        intent.putExtra("extra_data2", isDeleteShow);
        ((Activity) context).startActivityForResult(intent, 261);
    }

    public static void startContactShareList(Context context, String contactId, String remark) {
        Intent intent = createIntent(context, ContactShareListActivity.class);
        intent.putExtra(EXTRA.data, contactId);
        intent.putExtra("extra_data1", remark);
        // Plain startActivity with contactId and remark; no result comes back.
        context.startActivity(intent);
    }

    public static void startOrgUserListByStruId(Context context, String deptStruId, boolean bl) {
        Intent mIntent = createIntent(context, OrgUserListByStruIdActivity.class);
        mIntent.putExtra(EXTRA.data, deptStruId);
        mIntent.putExtra("extra_boolean", bl);
        ((Activity) context).startActivityForResult(mIntent, 258);
    }

    public static void startContactDetail(Context context, String contactId) {
        Intent intent = createIntent(context, ContactDetailActivity.class);
        intent.putExtra(EXTRA.data, contactId);
        context.startActivity(intent);
    }

    /**
     * No flags are set, so the login screen is pushed on top of the current task's activities.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void startCrmVisit(Context context, String crmType) {
        Intent intent = new Intent(context, WorkCrmVisitActivity.class);
        intent.putExtra(EXTRA.data, crmType);
        context.startActivity(intent);
    }

    public static void startHome(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        // CLEAR_TOP removes the activities above an existing HomeActivity in the task; unlike
        // startWorkFlowApprovalList, SINGLE_TOP is not added here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // ##########################################[ CRM ]#####################################################
    public static void startCrmRoutePlan(Context context, double lat, double lon) {
        Intent mIntent = createIntent(context, WorkCrmRoutePlanActivity.class);
        // Latitude goes under EXTRA.data and longitude under extra_data1, both as doubles;
        // swapping them at either end silently moves the point.
        mIntent.putExtra(EXTRA.data, lat);
        mIntent.putExtra("extra_data1", lon);
        context.startActivity(mIntent);
    }

    public static void startCrmContactEdit(Context context, CrmCusContacterBean bean) {
        Intent intent = createIntent(context, WorkCrmContactEditActivity.class);
        // true under EXTRA.data marks edit mode; startCrmContactAdd puts false. bean.customerId is
        // read here, so a null bean throws before launch.
        intent.putExtra(EXTRA.data, true);
        intent.putExtra("extra_data1", bean.customerId);
        intent.putExtra("extra_data2", bean);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmContactAdd(Context context, String customerId, String function) {
        Intent intent = createIntent(context, WorkCrmContactEditActivity.class);
        intent.putExtra(EXTRA.data, false);
        intent.putExtra("extra_data1", customerId);
        // function goes under extra_data3, and extra_data2 is left unset in add mode; edit mode
        // uses extra_data2 for the bean instead.
        intent.putExtra("extra_data3", function);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    public static void startCrmContactDetail(Context context, CrmCusContacterBean bean, String function) {
        Intent mIntent = createIntent(context, WorkCrmContactDetailActivity.class);
        mIntent.putExtra(EXTRA.data, bean);
        // The contact bean and function travel together; the result returns under request code
        // 258.
        mIntent.putExtra("extra_data1", function);
        ((Activity) context).startActivityForResult(mIntent, 258);
    }

    public static void startCrmBusinessAdd(Context context, String customerId) {
        // Delegates with a null function, so extra_data3 is stored as a null String rather than
        // left out.
        startCrmBusinessAdd(context, customerId, null);
    }

    public static void startCrmBusinessAdd(Context context, String customerId, String function) {
        Intent mIntent = new Intent(context, CrmBusinessEditActivity.class);
        mIntent.putExtra(EXTRA.data, customerId);
        mIntent.putExtra("extra_data3", function);
        // The int 0 in extra_data1 marks add mode; startCrmBusinessEdit puts 1, so the same screen
        // reads the mode from this int.
        mIntent.putExtra("extra_data1", 0);
        ((Activity) context).startActivityForResult(mIntent, 257);
    }

    public static void startCrmBusinessEdit(Context context, CrmCusBussinessBean bean) {
        Intent intent = new Intent(context, CrmBusinessEditActivity.class);
        // bean.customerId is read first, so bean must not be null; the whole bean follows under
        // extra_data2.
        intent.putExtra(EXTRA.data, bean.customerId);
        intent.putExtra("extra_data1", 1);
        intent.putExtra("extra_data2", bean);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmBusinessDetail(Context context, CrmCusBussinessBean bean, String function) {
        Intent intent = new Intent(context, WorkCrmBusinessDetailActivity.class);
        intent.putExtra(EXTRA.data, bean);
        // Same keys as startCrmContactDetail: bean under EXTRA.data and function under
        // extra_data1.
        intent.putExtra("extra_data1", function);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmVisitAdd(Context context, CrmCustomerInfoBean bean) {
        Intent intent = new Intent(context, CrmVisitEditActivity.class);
        // Only extra_data2 is set; edit and detail for visits use extra_data1 for a schedule bean,
        // so the two cases carry different extras.
        intent.putExtra("extra_data2", bean);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    public static void startCrmCustomerLocation(Context context, CrmCustomerInfoBean bean) {
        Intent intent = createIntent(context, WorkCrmCustomerLocationActivity.class);
        intent.putExtra(EXTRA.data, bean);
        // Plain startActivity; the customer bean supplies what the location screen shows.
        context.startActivity(intent);
    }

    public static void startCrmCustomerDetail(Context context, String customerId) {
        Intent intent = createIntent(context, WorkCrmCusDetailActivity.class);
        // Request code 4102, shared with startWorkFlowFormList.
        intent.putExtra(EXTRA.data, customerId);
        ((Activity) context).startActivityForResult(intent, 4102);
    }

    public static void startCrmCustomerAdd(Context context) {
        // Sends no extras at all; startCrmCustomerEdit adds the bean and extra_boolean true, so
        // the missing boolean is what separates add from edit.
        Intent intent = createIntent(context, WorkCrmCusEditActivity.class);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    public static void startCrmCustomerEdit(Context context, CrmCustomerInfoBean bean) {
        Intent intent = createIntent(context, WorkCrmCusEditActivity.class);
        intent.putExtra(EXTRA.data, bean);
        intent.putExtra("extra_boolean", true);// 编辑客户--true;新增客户--false
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmContractDetail(Context context, String contractId) {
        Intent intent = createIntent(context, CrmContractDetailActivity.class);
        // Only the contract id is passed; the detail screen gets everything else from that id.
        intent.putExtra(EXTRA.data, contractId);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmContractAdd(Context context, String customerId, String function) {
        Intent intent = createIntent(context, CrmContractEditActivity.class);
        intent.putExtra(EXTRA.data, customerId);
        // Same key layout as startCrmContactAdd: customer id under EXTRA.data and function under
        // extra_data3, with request code 257.
        intent.putExtra("extra_data3", function);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    public static void startCrmContractEdit(Context context, CrmCusContractBean bean) {
        Intent intent = createIntent(context, CrmContractEditActivity.class);
        // Unlike business edit, the bean goes under extra_data1 and the mode under extra_boolean;
        // each edit screen expects its own key layout.
        intent.putExtra(EXTRA.data, bean.customerId);
        intent.putExtra("extra_data1", bean);
        intent.putExtra("extra_boolean", true);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmVisitEdit(Context context, WorkCrmScheduleInfoBean scheduleInfo) {
        Intent intent = createIntent(context, CrmVisitEditActivity.class);
        // The schedule bean is the only extra, shared in the same key by startCrmVisitDetail.
        intent.putExtra("extra_data1", scheduleInfo);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmVisitDetail(Context context, WorkCrmScheduleInfoBean scheduleInfo) {
        Intent intent = new Intent(context, CrmVisitDetailActivity.class);
        // Opens a different screen than startCrmVisitEdit but with the same extra and the same
        // request code 258.
        intent.putExtra("extra_data1", scheduleInfo);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    /**
     * 编辑执行段
     *
     * @param context
     * @param setCustomId 客户id
     * @param bean        执行段详细信息
     */
    public static void startCrmExecuteSectionEdit(Context context, String setCustomId, CrmCusExecuteSectionBean bean) {
        // Passes the customer id, the section bean and extra_boolean true; the add form below
        // sends only the id.
        Intent intent = createIntent(context, CrmExecuteSectionActivity.class);
        intent.putExtra(EXTRA.data, setCustomId);
        intent.putExtra("extra_data1", bean);
        intent.putExtra("extra_boolean", true);// 编辑执行段
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmExecuteSectionAdd(Context context, String customerId) {
        Intent intent = createIntent(context, CrmExecuteSectionActivity.class);
        // Omits extra_data1 and extra_boolean, leaving the screen in add mode with no section
        // bean.
        intent.putExtra(EXTRA.data, customerId);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    public static void startCrmBackSectionEdit(Context context, String setCustomId, String setContacterId, CrmCusBackSectionBean bean) {
        Intent intent = createIntent(context, CrmBackSectionActivity.class);
        intent.putExtra(EXTRA.data, setCustomId);
        intent.putExtra("extra_data1", bean);
        intent.putExtra("extra_boolean", true);
        // The key is named extra_double but holds a String here, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("extra_double", setContacterId);
        ((Activity) context).startActivityForResult(intent, 258);
    }

    public static void startCrmBackSectionAdd(Context context, String customerId, String contactId) {
        Intent intent = createIntent(context, CrmBackSectionActivity.class);
        intent.putExtra(EXTRA.data, customerId);
        // Same key layout as the edit form minus the bean and boolean; the contact id again rides
        // under extra_double as a String.
        intent.putExtra("extra_double", contactId);
        ((Activity) context).startActivityForResult(intent, 257);
    }

    public static void startGuide(Context context, boolean goOnToLogin) {
        Intent intent = new Intent();
        intent.setClass(context, GuideActivity.class);
        // The boolean tells the guide screen whether to continue to login afterwards.
        intent.putExtra(EXTRA.data, goOnToLogin);
        context.startActivity(intent);
    }

    public static void startCrmContactListForResult(Context context, int requestCode, int teamType, String customerName) {
        Intent intent = createIntent(context, WorkCrmContactListActivity.class);
        // teamType is an int under EXTRA.data and customerName a String under extra_data1; the
        // request code comes from the caller.
        intent.putExtra(EXTRA.data, teamType);
        intent.putExtra("extra_data1", customerName);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startCrmCusInfoList(Context context, double mLatitude, double mLongitude) {
        Intent intent = createIntent(context, WorkCrmCusInfoListActivity.class);
        // Same latitude and longitude key layout as startCrmRoutePlan.
        intent.putExtra(EXTRA.data, mLatitude);
        intent.putExtra("extra_data1", mLongitude);
        context.startActivity(intent);
    }

    public static void startLocationForResult(Context context, int requestCode, String address, boolean isStartScan) {
        Intent intent = new Intent(context, WqbLocationActivity.class);
        // A null or empty address leaves EXTRA.data unset, so the receiver sees no extra rather
        // than an empty string; isStartScan is always written.
        if (!TextUtils.isEmpty(address))
            intent.putExtra(EXTRA.data, address);
        intent.putExtra("extra_boolean", isStartScan);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
