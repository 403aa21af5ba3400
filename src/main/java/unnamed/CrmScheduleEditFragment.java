/*
 * Edits a new CRM schedule entry: its handler, start time, title and plan, plus optional customer,
 * contact and business relations picked in other screens. onViewCreated restores the arguments and
 * defaults, wires the views and creates the presenter. Picker results come back through
 * onActivityResult under codes 258 (handler), 500 (customer) and 501 (business), and
 * refreshCustomerViews and refreshBusinessViews copy the relate beans into the views. The
 * presenter reads the form through the ScheduleFormData getters, several of which return fields
 * other than their names suggest: getContactId gives the formatted time, getContactPhone the
 * handler ID, getOwnerId the plan text and getNote the schedule type. reloadData starts the
 * request, and setScheduleInfo turns its result into the activity result and finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleRelateBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.Calendar;
import java.util.List;

/**
 * 日程编辑界面；<br/>
 */
public class CrmScheduleEditFragment extends BaseFragment implements View.OnClickListener,
        ScheduleFormData {
    /**
     * Relate beans stay null until a customer or business is picked in onActivityResult. Each is
     * created once, overwritten on later picks, and cleared when it no longer fits the customer.
     */
    private WorkCrmScheduleRelateBean customerRelate;
    /**
     * Set only while the picked customer carries a contact name; char1 holds the contact phone,
     * which is shown after a " | " separator.
     */
    private WorkCrmScheduleRelateBean contacterRelate;
    /**
     * Can only be set after a customer is chosen, because the business row shows a toast instead
     * of the picker until customerRelate exists.
     */
    private WorkCrmScheduleRelateBean businessRelate;

    private TextView handlerText = null; // 选择日程负责人
    private TextView timeText = null; // 选择时间
    private EditText titleEdit = null;
    private EditText planEdit = null;
    private View customerLayout = null;
    private TextView customerHintText = null;
    private TextView customerNameText = null;
    private TextView contacterNameText = null;
    private View businessLayout = null;
    private ImageView businessIcon = null;
    private TextView businessHintText = null;
    private TextView businessNameText = null;
    private TextView businessPhaseText = null;

    private ScheduleSaveRequest presenter = null;
    /**
     * Stays 0 until onViewCreated first runs, which is how that method tells a first view from a
     * recreated one; after that it holds a millisecond time.
     */
    private long scheduleTime = 0;
    private int scheduleType = 0; // 日程类型
    private String handlerName = null; // 负责人名称
    private String handlerId = null; // 负责人ID；

    /**
     * A scheduleTime of 0 means now. getNote returns scheduleType as a string, and every relate
     * bean stores that string as its baseType.
     */
    public static Fragment newInstance(long scheduleTime, int scheduleType) {
        CrmScheduleEditFragment _fragment = new CrmScheduleEditFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA.DATA, scheduleTime);
        bundle.putInt("scheduleType", scheduleType);
        _fragment.setArguments(bundle);
        return _fragment;
    }

    /**
     * 客户联系人信息部分显示；
     */
    private void refreshCustomerViews() {
        // Does nothing until the customer layout exists and a customer has been picked, so the
        // hint stays visible until the first pick. With no contact relation the contact line is
        // emptied; otherwise it reads "name | phone".
        if (customerLayout != null && customerRelate != null) {
            customerHintText.setVisibility(View.GONE);
            customerNameText.setVisibility(View.VISIBLE);
            contacterNameText.setVisibility(View.VISIBLE);
            customerNameText.setText(customerRelate.relateDataName);
            if (contacterRelate != null) {
                contacterNameText.setText(contacterRelate.relateDataName);
                contacterNameText.append(" | " + contacterRelate.char1);
            } else {
                contacterNameText.setText(null);
            }
        }
    }

    /**
     * 商机信息部分显示；
     */
    private void refreshBusinessViews() {
        // Only switches the section to the picked state; onActivityResult switches it back to the
        // hint when a new customer drops the business.
        if (businessLayout != null && businessRelate != null) {
            businessHintText.setVisibility(View.GONE);
            businessNameText.setVisibility(View.VISIBLE);
            businessPhaseText.setVisibility(View.VISIBLE);
            businessNameText.setText(businessRelate.relateDataName);
            businessPhaseText.setText(businessRelate.char2);
        }
    }

    @Override
    public String getCustomerId() {
        return null;
    }

    @Override
    public String getCustomerName() {
        return null;
    }

    @Override
    public String getContactId() {
        // Uses the same pattern the time picker writes into timeText, so the shown time and the
        // saved start time match.
        return DateUtils.formatMillis(scheduleTime, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public String getContactName() {
        return null;
    }

    @Override
    public String getContactPhone() {
        return handlerId;
    }

    @Override
    public String getOwnerName() {
        return handlerName;
    }

    @Override
    public String getProjectId() {
        return null;
    }

    @Override
    public String getProjectName() {
        return null;
    }

    @Override
    public String getScheduleTitle() {
        // titleEdit and planEdit are assigned in onViewCreated, so these text getters must not be
        // called before the view exists.
        return titleEdit.getText().toString().trim();
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public WorkCrmScheduleRelateBean getRelateFirst() {
        return customerRelate;
    }

    @Override
    public WorkCrmScheduleRelateBean getRelateSecond() {
        return contacterRelate;
    }

    @Override
    public WorkCrmScheduleRelateBean getRelateThird() {
        return businessRelate;
    }

    @Override
    public String getOwnerId() {
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getType() {
        return null;
    }

    @Override
    public String getRemark() {
        return null;
    }

    @Override
    public String getCreateTime() {
        return null;
    }

    @Override
    public String getToUserId() {
        return null;
    }

    @Override
    public String getStartTime() {
        return null;
    }

    @Override
    public String getRegion() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public String getAddress() {
        return null;
    }

    @Override
    public String getNote() {
        return String.valueOf(scheduleType);
    }

    /**
     * presenter is created in onViewCreated, so this must not run earlier; setScheduleInfo
     * dismisses the loading shown here.
     */
    public void reloadData() {
        showLoading();
        presenter.request();
    }

    @Override
    public void setScheduleInfo(WorkCrmScheduleInfoBean infoBean) {
        // A null result only hides loading and keeps the screen open.
        dismissLoading();

        if (infoBean != null) {
            // Only scheduleId comes from the result; every other field is read back from this form
            // through the getters. For example, startTime is the formatted scheduleTime and
            // handlerId is the handler's staff ID.
            WorkCrmScheduleInfoBean _infoBean = new WorkCrmScheduleInfoBean();

            _infoBean.scheduleId = infoBean.scheduleId;
            if (!TextUtils.isEmpty(getContactName())) {
                _infoBean.fileId = getContactName();
            }
            _infoBean.handler = getOwnerName();
            _infoBean.handlerId = getContactPhone();
            _infoBean.scheduleType = getNote();
            _infoBean.title = getScheduleTitle();
            _infoBean.plan = getOwnerId();
            _infoBean.startTime = getContactId();

            Intent intent = new Intent();
            intent.putExtra(EXTRA.DATA, _infoBean); // 返回保存的数据如ID等信息;
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bc, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A nonzero scheduleTime means the view is created again, so earlier choices are kept.
        boolean firstView = 0 == scheduleTime;
        if (firstView && getArguments() != null) {
            scheduleTime = getArguments().getLong(EXTRA.DATA, 0);
            scheduleType = getArguments().getInt("scheduleType", 0);
        }
        if (0 == scheduleTime) {
            scheduleTime = Calendar.getInstance().getTimeInMillis(); // 默认当前时间；
        }


        // The current user becomes the default handler only on the first view, so a handler picked
        // earlier survives view recreation.
        if (firstView) {
            handlerName = UserInfoHelper.getUserName();
            handlerId = UserInfoHelper.getStaffId();
        }
        // A new presenter is built on each view creation, bound to the current activity.
        presenter = new ScheduleResultRequest(getActivity(), this);

        handlerText = (TextView) ViewFinder.findViewOnClick(view, R.id.lq, this);
        timeText = (TextView) ViewFinder.findViewOnClick(view, R.id.lr, this);
        titleEdit = (EditText) ViewFinder.findView(view, R.id.ls);
        planEdit = (EditText) ViewFinder.findView(view, R.id.lu);

        // The customer and business sections may be missing from the layout. When a section is
        // absent its child views stay null, and both refresh methods skip it.
        customerLayout = ViewFinder.findView(view, R.id.ld);
        if (customerLayout != null) {
            customerHintText = (TextView) ViewFinder.findView(customerLayout, R.id.nr);
            customerNameText = (TextView) ViewFinder.findView(customerLayout, R.id.ns);
            contacterNameText = (TextView) ViewFinder.findView(customerLayout, R.id.nt);
            customerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 500 selects the customer branch of onActivityResult.
                    Navigator.startCrmSelectCustomer(CrmScheduleEditFragment.this.getActivity(), 500);
                }
            });

            refreshCustomerViews();
        }
        businessLayout = ViewFinder.findView(view, R.id.le);
        if (businessLayout != null) {
            businessIcon = (ImageView) ViewFinder.findView(businessLayout, R.id.nq);
            businessHintText = (TextView) ViewFinder.findView(businessLayout, R.id.nr);
            businessNameText = (TextView) ViewFinder.findView(businessLayout, R.id.ns);
            businessPhaseText = (TextView) ViewFinder.findView(businessLayout, R.id.nt);

            // The business section shares its child IDs with the customer section and is given its
            // own hint text and icon here; the customer section keeps the layout's text.
            businessHintText.setText(R.string.em);
            businessIcon.setImageResource(R.drawable.h2);
            businessLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The business list is filtered by the chosen customer's relateDataId, so with
                    // no customer only a toast appears. Code 501 selects the business branch of
                    // onActivityResult.
                    if (customerRelate == null) {
                        showToast(R.string.en);
                    } else {
                        Navigator.startCrmBusinessListForResult(CrmScheduleEditFragment.this.getActivity(), 501, customerRelate.relateDataId);
                    }
                }
            });

            refreshBusinessViews();
        }
        // Shows the chosen handler and scheduleTime.
        handlerText.setText(getOwnerName());
        timeText.setText(getContactId());
    }

    @Override
    public void onClick(View v) {
        // lq opens the handler picker. lr opens a date-time picker that starts at the current
        // scheduleTime and writes the chosen time back to both scheduleTime and timeText.
        if (v.getId() == R.id.lq) {
            Navigator.startOrgUserTree(getActivity(), false);
        } else if (v.getId() == R.id.lr) {
            DateTimePickerDialog.OnDateTimeSetListener listener = new DateTimePickerDialog.OnDateTimeSetListener() {
                @Override
                public void onDateTimeSet(long timeMillis, int year, int monthOfYear, int dayOfMonth, int hourOfDay, int min) {
                    CrmScheduleEditFragment.this.scheduleTime = timeMillis;
                    timeText.setText(DateUtils.formatMillis(timeMillis, "yyyy-MM-dd HH:mm:ss"));
                }
            };

            DateTimePickerDialog _dialog = new DateTimePickerDialog(getActivity(), 1048575L, listener);
            _dialog.show(scheduleTime);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (258 == requestCode && data != null) { // 负责人
                List<OrgUserBean> userList = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.DATA);
                // Only the first selected user becomes the handler; an empty or missing list keeps
                // the previous handler.
                if (userList != null && userList.size() > 0) {
                    handlerName = userList.get(0).userName;
                    handlerId = userList.get(0).staffId;
                    handlerText.setText(handlerName);
                }
            } else if (500 == requestCode && data != null) {
                CrmCustomerInfoBean custBean = (CrmCustomerInfoBean) data.getSerializableExtra(EXTRA.DATA);
                if (customerRelate == null) {
                    // Created only on the first customer pick; later picks reuse this bean and
                    // overwrite its relate data below.
                    customerRelate = new WorkCrmScheduleRelateBean();
                    customerRelate.baseType = getNote();
                    customerRelate.relateType = "1";
                    customerRelate.baseDataId = getCustomerName();
                }
                // custBean is not null-checked, so the result must carry EXTRA.DATA.
                if (businessRelate != null && !TextUtils.equals(customerRelate.relateDataId, custBean.customerId)) {
                    // For example, with customer A and one of A's businesses chosen, picking
                    // customer B drops the business and shows the hint again, while picking A
                    // again keeps it.
                    businessRelate = null;
                    if (businessLayout != null) {
                        businessHintText.setVisibility(View.VISIBLE);
                        businessNameText.setVisibility(View.GONE);
                        businessPhaseText.setVisibility(View.GONE);
                    }
                }
                customerRelate.relateDataId = custBean.customerId;
                customerRelate.relateDataName = custBean.customerName;
                // The contacter ID is stored in operatorId, while the contacter's name and phone
                // go into the separate contact relation below.
                customerRelate.operatorId = custBean.contacterId;

                // Without a contact name, the earlier contact relation is dropped.
                if (!TextUtils.isEmpty(custBean.contacterName)) {
                    if (contacterRelate == null) {
                        contacterRelate = new WorkCrmScheduleRelateBean();
                        contacterRelate.relateType = "2";
                        contacterRelate.baseType = getNote();
                        contacterRelate.baseDataId = getCustomerName();
                    }
                    contacterRelate.relateDataName = custBean.contacterName;
                    contacterRelate.char1 = custBean.contacterPhone;
                } else {
                    contacterRelate = null;
                }

                refreshCustomerViews();
            } else if (501 == requestCode && data != null) {
                CrmCusBussinessBean businessBean = (CrmCusBussinessBean) data.getSerializableExtra(EXTRA.DATA);
                // nowPhaseStr is filled by ReminderUtils.lookupLabel from arrays ay and az and the
                // nowPhase value. The raw phase goes to char1 and this text to char2, which
                // refreshBusinessViews shows. businessBean is read without a null check, so the
                // result must carry EXTRA.DATA.
                businessBean.nowPhaseStr = ReminderUtils.lookupLabel(getResources().getStringArray(R.array.ay), getResources().getStringArray(R.array.az), businessBean.nowPhase);

                if (businessRelate == null) {
                    // Created once, like the customer relation, then overwritten on each later
                    // business pick.
                    businessRelate = new WorkCrmScheduleRelateBean();
                    businessRelate.relateType = "3";
                    businessRelate.baseType = getNote();
                    businessRelate.baseDataId = getCustomerName();
                }
                businessRelate.relateDataId = businessBean.businessId;
                businessRelate.relateDataName = businessBean.opportunity;
                businessRelate.char1 = businessBean.nowPhase;
                businessRelate.char2 = businessBean.nowPhaseStr;
                businessRelate.creator = businessBean.customerName;

                refreshBusinessViews();
            }
        }
    }
}
