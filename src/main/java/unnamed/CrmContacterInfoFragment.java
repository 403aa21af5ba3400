/*
 * Shows one contact read-only and offers call, SMS and email buttons for it. newInstance stores a
 * CrmCusContacterBean in the arguments. onViewCreated reads it back, binds the views and label
 * arrays, fills them, then wires the buttons. fillData shows each button only when its field is
 * non-empty, and runs again when request 258 returns a bean; a returned extra_data1 of 2 closes
 * the host activity instead. While the root view is at scroll offset 0, touch moves are reported
 * as up or down to a host activity that implements ScrollDirectionListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

/**
 * Crm联系人信息模块
 */
public class CrmContacterInfoFragment extends BaseFragment implements
        View.OnTouchListener {

    /** 客户名词控件 */
    private TextView customerNameView = null;
    /** 岗位控件 */
    private TextView contacterPostView = null;
    /** 手机控件 */
    private TextView mobilePhoneView = null;
    /** 座机控件 */
    private TextView telView = null;
    /** 邮箱控件 */
    private TextView emailView = null;
    /** 性别控件 */
    private TextView contacterSexView = null;
    /** 生日控件 */
    private TextView birthView = null;
    /** 爱好控件 */
    private TextView hobbyView = null;
    /** 联系人描述 */
    private TextView contacterDescView = null;
    /** 关系控件 */
    private TextView relationshipView = null;
    /**
     * Action buttons. fillData hides each one while the number or address it would use is empty.
     */
    private ImageView callMobileButton;
    private ImageView smsButton;
    private ImageView callTelButton;
    private ImageView emailButton;
    private CrmCusContacterBean contacterBean = null;
    /**
     * Name and value arrays loaded from resources. They are passed in pairs, with the bean's code,
     * to ReminderUtils.lookupLabel for the sex and relationship labels.
     */
    private String[] contacterSexNames;
    private String[] contacterSexValues;
    private String[] relationshipNames;
    private String[] relationshipValues;

    /** 滚动监听 */
    private ScrollDirectionListener scrollListener = null;

    /**
     * The bean is kept in the arguments under EXTRA.DATA and read back in onViewCreated.
     */
    public static CrmContacterInfoFragment newInstance(CrmCusContacterBean contacterBean) {
        CrmContacterInfoFragment fragment = new CrmContacterInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA.DATA, contacterBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, scrollListener stays null and onTouch
        // reports no direction.
        if (activity instanceof ScrollDirectionListener) {
            this.scrollListener = (ScrollDirectionListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.im, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // Without arguments, contacterBean stays null and fillData then changes nothing.
            contacterBean = (CrmCusContacterBean) getArguments().get(EXTRA.DATA);
        }

        // 客户名字 岗位 手机 座机 邮箱 性别 生日  爱好  联系人描述

        customerNameView = ViewFinder.findView(view,R.id.a7q);
        contacterPostView = ViewFinder.findView(view,R.id.a7r);
        mobilePhoneView = ViewFinder.findView(view,R.id.a7s);
        telView = ViewFinder.findView(view,R.id.a7v);
        emailView = ViewFinder.findView(view,R.id.a7x);
        contacterSexView = ViewFinder.findView(view,R.id.a7z);
        birthView = ViewFinder.findView(view,R.id.a80);
        hobbyView = ViewFinder.findView(view,R.id.a81);
        contacterDescView = ViewFinder.findView(view,R.id.a82);
        relationshipView = ViewFinder.findView(view,R.id.a7h);
        callMobileButton = ViewFinder.findView(view,R.id.a7t);
        smsButton = ViewFinder.findView(view,R.id.a7u);
        callTelButton = ViewFinder.findView(view,R.id.a7w);
        emailButton = ViewFinder.findView(view,R.id.a7y);
        // These arrays must be loaded before the fillData call below, which reads them.
        contacterSexNames = getResources().getStringArray(R.array.ag);
        contacterSexValues = getResources().getStringArray(R.array.ah);
        relationshipNames = getResources().getStringArray(R.array.ae);
        relationshipValues = getResources().getStringArray(R.array.af);
        view.setOnTouchListener(this);
        // fillData runs before bindListeners, but the click handlers read contacterBean only when
        // tapped. They therefore use the bean shown last, including one reloaded in
        // onActivityResult.
        fillData();
        bindListeners();
    }

    private void bindListeners() {
        callMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call and SMS buttons both use contacterMobilephone; the landline button
                // below uses contacterTel.
                DeviceUtils.callPhone(getActivity(),contacterBean.contacterMobilephone);
            }
        });
        smsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.sendSms(getActivity(),contacterBean.contacterMobilephone);
            }
        });
        callTelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.callPhone(getActivity(),contacterBean.contacterTel);
            }
        });
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceUtils.sendEmail(getActivity(),contacterBean.contacterEmail);
            }
        });
    }

    private void fillData() {
        if (contacterBean != null) {
            customerNameView.setText(contacterBean.customerName);
            contacterPostView.setText(contacterBean.contacterPost);
            mobilePhoneView.setText(contacterBean.contacterMobilephone);
            telView.setText(contacterBean.contacterTel);
            emailView.setText(contacterBean.contacterEmail);
            birthView.setText(contacterBean.contacterBirth);
            hobbyView.setText(contacterBean.hobby);
            contacterDescView.setText(contacterBean.contacterDesc);
            contacterSexView.setText(ReminderUtils.lookupLabel(contacterSexNames,contacterSexValues,contacterBean.contacterSex));
            relationshipView.setText(ReminderUtils.lookupLabel(relationshipNames,relationshipValues,contacterBean.relationship));
            // An empty mobile number hides both the call and SMS buttons, since both depend on it.
            // Visibility is set in both directions, so a reload that adds or removes a number
            // updates the buttons.
            if (TextUtils.isEmpty(contacterBean.contacterMobilephone)) {
                callMobileButton.setVisibility(View.GONE);
                smsButton.setVisibility(View.GONE);
            } else {
                callMobileButton.setVisibility(View.VISIBLE);
                smsButton.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(contacterBean.contacterTel)) {
                callTelButton.setVisibility(View.GONE);
            } else {
                callTelButton.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(contacterBean.contacterEmail)) {
                emailButton.setVisibility(View.GONE);
            } else {
                emailButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request 258, only "extra_data1" equal to 2 closes. Any other value, including a
        // missing extra (default 1), reloads the returned bean, when the result carries one.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {

                case 258:
                    int dataReturn = data.getIntExtra("extra_data1", 1);
                    if (dataReturn == 2) {
                        // 回传结果并关闭
                        getActivity().setResult(Activity.RESULT_OK);
                        // The result set just before carries RESULT_OK with no data Intent, so the
                        // caller receives no extra_data1.
                        getActivity().finish();
                    } else if (data.getSerializableExtra(EXTRA.DATA) != null) {
                        // A result without a bean keeps the contact shown, and its buttons.
                        contacterBean = (CrmCusContacterBean) data.getSerializableExtra(EXTRA.DATA);
                        // Refills every view and recomputes the button visibility for the new
                        // bean.
                        fillData();
                    }
                    break;
            }
        }
        // super runs after the handling here, which may already have called finish on the host
        // activity.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Y of the most recent ACTION_DOWN. Every move in the same gesture is measured from it.
     */
    private            float            touchStartY ;
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 得到触摸开始的点
                touchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 得到滚动结束的点
                float endY = event.getY();
                // 判断滚动方向
                int scrollY = view.getScrollY() ;  // 当前滚动的位置
                // Reports only at scroll offset 0. A down at 400 and a move to 420 give -20, which
                // is not above 0, so onScrollDown is called; a move to 380 gives 20, so onScrollUp
                // is called. Every move event repeats the call.
                if (scrollListener != null && scrollY== 0) {
                    if (touchStartY - endY > 0) { // 上滚
                        scrollListener.onScrollUp();
                    } else {
                        scrollListener.onScrollDown();// 下滚
                    }
                }
                break;
        }
        // Returning false does not consume the event, so the root view keeps its normal touch
        // handling.
        return false;
    }
}
