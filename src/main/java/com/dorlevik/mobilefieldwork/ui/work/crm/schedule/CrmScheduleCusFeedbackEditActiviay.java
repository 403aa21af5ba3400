/*
 * Edit form for a customer-feedback schedule built on CrmScheduleBaseEditActivity. initViews binds
 * clickable fields and sets up two popups: a single-choice feedback-type list and a multi-choice
 * remind list. onClick routes taps to the person selector, a date-time picker, those popups or the
 * weight choice. The callbacks onItemSelected, onSelectionChanged, onUserPicked and
 * onUploadSuccess store the choices in fields. The form values are exposed through overridden
 * getters, and several carry feedback data under other names: getScheduleTitle returns the
 * content, getOwnerId the remark, getCreateTime the feedback-type code, getCustomerId the remind
 * codes, getRemark the weight code, and getAddress the uploaded file name. createPresenter
 * supplies a CustomerFeedbackRequest.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.BasePopupWindowBean;
import com.dorlevik.mobilefieldwork.view.popupwindow.ImagePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.RemindTypePopupWindow;
import com.dorlevik.mobilefieldwork.view.popupwindow.RemindTypePopupWindowItemBean;

import java.util.List;

import unnamed.CustomerFeedbackRequest;
import unnamed.DateTimePickerDialog;
import unnamed.ReminderUtils;
import unnamed.ScheduleSaveRequest;
import unnamed.ViewFinder;

/**
 * Description  : 客户反馈编辑页面
 */
public class CrmScheduleCusFeedbackEditActiviay extends CrmScheduleBaseEditActivity implements BasePopupWindow.OnPopupItemClickListener,
        RemindTypePopupWindow.OnRemindTypeSelectedListener {
    private TextView assignUserView = null;//分配
    private TextView ownerView = null;//负责人
    private TextView deadlineView = null;//完成期限
    private TextView remindView = null;//提醒
    private TextView affairTypeView = null;//反馈方式

    private EditText contentEdit = null;//内容
    private EditText remarkEdit = null;//备注

    private TextView highWeightView = null;//高权重
    private TextView mediumWeightView = null;//中权重
    private TextView lowWeightView = null;//低权重

    private RemindTypePopupWindow remindPopup = null;//提醒
    private ImagePopupWindow affairTypePopup = null;//反馈方式

    /**
     * Set only when the owner field's selection returns; getHandlerId reads its userId, so it is
     * null until then.
     */
    private OrgUserBean selectedUser = null;//负责人
    /**
     * Both the assign and owner fields share one person selector; this flag records which one was
     * tapped so onUserPicked can route the result.
     */
    private boolean isSelectingUser = false;
    /**
     * Filled by onUploadSuccess and returned by getAddress; null until an upload succeeds.
     */
    private String fileName;//文件名

    /**
     * Comma-separated remind codes such as "0,2"; initViews sets "0" or the loaded schedule's
     * remindMothed, and onSelectionChanged replaces it.
     */
    private String remindTypeCodes;//提醒  多选
    private String affairTypeCode = "2";//反馈方式单选 ,默认为 2
    private String weightLevelCode = "3";//权重


    /**
     * Rebuilds the remind field as one icon per code: "1" uses uu, "2" uses us, and anything else
     * uses ut, each sized 64 by 64 px. For example, "0,2" shows the ut icon and then the us icon.
     * remindTypeCodes must be non-null here.
     */
    private void fillForm() {
        SpannableStringBuilder remindBuilder = new SpannableStringBuilder();
        String codeStr[] = remindTypeCodes.split(",");
        for (int i = 0; i < codeStr.length; i++) {
            Drawable drawable = getResources().getDrawable(R.drawable.ut);
            if ("1".equals(codeStr[i])) {
                drawable = getResources().getDrawable(R.drawable.uu);
            } else if ("2".equals(codeStr[i])) {
                drawable = getResources().getDrawable(R.drawable.us);
            }
            drawable.setBounds(0, 0, 64, 64);
            // Each icon is attached to a single space, followed by three plain spaces that
            // separate it from the next icon.
            SpanUtils.append(remindBuilder, " ", new ImageSpan(drawable));
            SpanUtils.append(remindBuilder, "   ");
        }
        remindView.setText(remindBuilder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bg;
    }

    @Override
    protected void initViews() {

        assignUserView = (TextView) ViewFinder.findViewOnClick(this, R.id.m0, this);//分配
        ownerView = (TextView) ViewFinder.findViewOnClick(this, R.id.m1, this);//负责人
        deadlineView = (TextView) ViewFinder.findViewOnClick(this, R.id.m2, this);//截止时间

        remindView = (TextView) ViewFinder.findViewOnClick(this, R.id.m3, this);//提醒
        affairTypeView = (TextView) ViewFinder.findViewOnClick(this, R.id.m4, this);//反馈方式

        highWeightView = (TextView) ViewFinder.findViewOnClick(this, R.id.m5, this);//高权重
        mediumWeightView = (TextView) ViewFinder.findViewOnClick(this, R.id.m6, this);//中权重
        lowWeightView = (TextView) ViewFinder.findViewOnClick(this, R.id.m7, this);//低权重

        contentEdit = (EditText) ViewFinder.findView(this, R.id.m8);//内容
        remarkEdit = (EditText) ViewFinder.findView(this, R.id.m9);//备注

        /** 实例化反馈方式下拉选择框 */
        affairTypePopup = new ImagePopupWindow(this);
        affairTypePopup.setListener(this);
        // Item positions in this list are what onItemSelected later turns into the feedback-type
        // code.
        affairTypePopup.setData(ScheduleIntents.getTypeItems(this));

        remindPopup = new RemindTypePopupWindow(this);
        remindPopup.setListener((RemindTypePopupWindow.OnRemindTypeSelectedListener) this);
        remindPopup.setData(ReminderUtils.buildRemindTypes(this));

        // Default remind code for a new schedule, overridden below when an existing schedule is
        // being edited.
        remindTypeCodes = "0";
        remindView.setText(((BasePopupWindowBean) affairTypePopup.getAdapter().getItem(0)).name);
        assignUserView.setText(getOwnerName());
        deadlineView.setText(getContactId());
        if (getScheduleInfo() != null) {
            // The loaded schedule's remind codes replace the "0" default before fillForm draws the
            // icons.
            remindTypeCodes = getScheduleInfo().remindMothed;
        }
        fillForm();
    }

    @Override
    protected View getTopBarView() {
        return ViewFinder.findView(this, R.id.m_);
    }

    @Override
    protected View getHeaderView() {
        return ViewFinder.findView(this, R.id.ma);
    }


    /**
     * The superclass handles its own views first; the ids below are specific to this layout.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Marks that the pick is for the assign field, so onUserPicked sets the handler and
        // attachment rather than the owner.
        if (v.getId() == R.id.m0) {//分配
            isSelectingUser = true;
            openPersonSelector();
        } else if (v.getId() == R.id.m1) {//负责人
            isSelectingUser = false;
            openPersonSelector();
        } else if (v.getId() == R.id.m2) {//完成期限
            // The picker opens at the current getScheduleTime(); the chosen millis are stored
            // through setScheduleTime and shown as yyyy-MM-dd HH:mm:ss.
            new DateTimePickerDialog(this, 1048575L, new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(long l, int year, int month, int day, int hour, int minute) {
                    setScheduleTime(l);
                    deadlineView.setText(DateUtils.formatMillis(l, "yyyy-MM-dd HH:mm:ss"));
                }
            }).show(getScheduleTime());
        } else if (v.getId() == R.id.m4) {//反馈方式
            affairTypePopup.show(getWindow().getDecorView());
        } else if (v.getId() == R.id.m5) {//高权重
            // Weight codes are m5 → "3", m6 → "2" and m7 → "1". The tapped label gets text color
            // dj with a highlight background, and the other two revert to a3 text on dh.
            weightLevelCode = "3";
            applyStyle(highWeightView, R.color.dj, R.drawable.cp);
            applyStyle(mediumWeightView, R.color.a3, R.color.dh);
            applyStyle(lowWeightView, R.color.a3, R.color.dh);
        } else if (v.getId() == R.id.m6) {//中权重
            weightLevelCode = "2";
            applyStyle(highWeightView, R.color.a3, R.color.dh);
            applyStyle(mediumWeightView, R.color.dj, R.color.a3);
            applyStyle(lowWeightView, R.color.a3, R.color.dh);
        } else if (v.getId() == R.id.m7) {//低权重
            weightLevelCode = "1";
            applyStyle(highWeightView, R.color.a3, R.color.dh);
            applyStyle(mediumWeightView, R.color.a3, R.color.dh);
            applyStyle(lowWeightView, R.color.dj, R.drawable.cq);
        } else if (v.getId() == R.id.m3) {//提醒
            remindPopup.show(getWindow().getDecorView());
        }
    }

    private void applyStyle(TextView tv, int tvColor, int bgDrawable) {
        tv.setTextColor(getResources().getColor(tvColor));
        tv.setBackgroundResource(bgDrawable);
    }

    /**
     * Stores the item's numeric type as a string code (type 4 becomes "4") and shows the item's
     * name in the field.
     */
    @Override
    public void onItemSelected(BasePopupWindow pw, int position) {
        affairTypeCode = ((BasePopupWindowBean) affairTypePopup.getAdapter().getItem(position)).type + "";
        affairTypeView.setText(((BasePopupWindowBean) affairTypePopup.getAdapter().getItem(position)).name);
    }

    @Override
    public void onSelectionChanged(RemindTypePopupWindow pw, List<RemindTypePopupWindowItemBean> selectedItems) {
        // A null or empty selection is ignored, so the previous codes and icons stay.
        if (selectedItems == null || selectedItems.size() == 0)
            return;
        // Appends each code with a trailing comma and then cuts at the last comma: codes 0 and 2
        // give "0,2," and then "0,2".
        StringBuffer sb = new StringBuffer();
        for (RemindTypePopupWindowItemBean bean : selectedItems) {
            sb.append(bean.remindMothed).append(",");
        }
        remindTypeCodes = sb.substring(0, sb.lastIndexOf(","));
        fillForm();
    }

    /**
     * Assign branch: loads an attachment for the user's name, sets the handler id from staffId,
     * and shows the name. Owner branch: keeps the bean for getHandlerId and shows the name.
     */
    @Override
    protected void onUserPicked(OrgUserBean orgUserBean) {
        if (isSelectingUser) {//分配
            loadAttachment(orgUserBean.userName);
            setHandlerId(orgUserBean.staffId);
            assignUserView.setText(orgUserBean.userName);
        } else {//负责人
            selectedUser = orgUserBean;
            ownerView.setText(orgUserBean.userName);
        }
    }


    /**
     * Keeps the uploaded file's name for getAddress after the base class has handled the upload.
     */
    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        super.onUploadSuccess(bean);
        fileName = bean.fileName;
    }

    @Override
    protected View getFooterView() {
        return ViewFinder.findView(this, R.id.mb);
    }

    /**
     * Returns the request object the base edit flow uses; this activity is passed as both
     * constructor arguments.
     */
    @Override
    protected ScheduleSaveRequest createPresenter() {
        return new CustomerFeedbackRequest(this, this);
    }

    /**
     * Reuses the loaded schedule bean or creates a new one, then writes the current weight code
     * and feedback-type code into it; every other field is left as loaded.
     */
    @Override
    protected WorkCrmScheduleInfoBean getBean() {
        WorkCrmScheduleInfoBean remindInfo = getScheduleInfo();
        if (remindInfo == null) {
            remindInfo = new WorkCrmScheduleInfoBean();
        }

        remindInfo.weightLevel = getRemark();
        remindInfo.affairType = getCreateTime();
        return remindInfo;

    }

    /**
     * Returns the trimmed content text.
     */
    @Override
    public String getScheduleTitle() {
        return contentEdit.getText().toString().trim();
    }

    /**
     * Returns the trimmed remark text.
     */
    @Override
    public String getOwnerId() {
        return remarkEdit.getText().toString().trim();
    }

    /**
     * Reports the REMIND schedule type's value as a decimal string.
     */
    @Override
    public String getNote() {
        return String.valueOf(WorkCrmScheduleInfoBean.CrmScheduleType.REMIND.getValue());
    }


    @Override
    public String getStartTime() {//分派Id
        return getContactName();
    }

    @Override
    public String getAddress() {//附件
        return fileName;
    }


    @Override
    public String getCreateTime() {//反馈类型
        return affairTypeCode;
    }

    /**
     * Null until an owner has been picked.
     */
    @Override
    public String getHandlerId() {//负责人Id
        return selectedUser == null ? null : selectedUser.userId;
    }

    @Override
    public String getCustomerId() {//提醒数据
        return remindTypeCodes;
    }

    @Override
    public String getRemark() {//权重
        return weightLevelCode;
    }

}
