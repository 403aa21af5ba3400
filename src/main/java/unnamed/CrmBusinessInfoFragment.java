/*
 * Shows one business opportunity read-only. newInstance packs a CrmCusBussinessBean into the
 * fragment arguments, and onViewCreated unpacks it, binds the text views and label arrays, then
 * calls fillData to write the bean into them. fillData runs again when request 258 returns
 * extra_data1 of 1 with a new bean; a value of 2 passes the result up and closes the host activity
 * instead. While the root view is scrolled to the top, touch moves on it are reported as up or
 * down to the host activity, if that activity implements ScrollDirectionListener.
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
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

/**
 * Crm商机信息模块
 */
public class CrmBusinessInfoFragment extends BaseFragment implements
        View.OnTouchListener {

    /** 机会 */
    private TextView opportunityView = null;
    /** 计划签单日期 */
    private TextView planSignDateView = null;
    /** 计划签多少钱 */
    private TextView planMoneyView = null;
    /** 发现日期 */
    private TextView findDateView = null;
    /** 商机描述 */
    private TextView busiDescView = null;

    /** 商机来源 */
    private TextView busiFromView = null;
    /** 商机类型 */
    private TextView busiTypeView = null;
    
    /** 客户名字 */
    private TextView customerNameView = null;
    /** 当前阶段 */
    private TextView nowPhaseView = null;
    /**
     * Label arrays loaded in onViewCreated. fillData indexes busiFromNames and busiTypeNames by a
     * 1-based code, and passes the phase name and value arrays, with the bean's nowPhase, to
     * ReminderUtils.lookupLabel.
     */
    private String[] busiFromNames;
    private String[] busiTypeNames;
    private String[] nowPhaseNames;
    private String[] nowPhaseValues;    
    /** 商机 */
    private CrmCusBussinessBean businessBean;
    /** 滚动监听 */
    private ScrollDirectionListener scrollListener = null;

    /**
     * The bean is stored under EXTRA.DATA and read back in onViewCreated, so the same bean is
     * there when the fragment is recreated from its arguments.
     */
    public static CrmBusinessInfoFragment newInstance(CrmCusBussinessBean businessBean) {
        CrmBusinessInfoFragment fragment = new CrmBusinessInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA.DATA, businessBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, scrollListener stays null and onTouch
        // reports nothing.
        if (activity instanceof ScrollDirectionListener) {
            this.scrollListener = (ScrollDirectionListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ih, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // With no arguments, businessBean stays null and fillData leaves every view as
            // inflated.
            businessBean = (CrmCusBussinessBean) getArguments().get(EXTRA.DATA);
        }

        // 机会 计划签单日期 计划签多少钱 发现日期 商机描述  商机来源
        opportunityView = ViewFinder.findView(view,R.id.a69);
        planSignDateView = ViewFinder.findView(view,R.id.a6a);
        planMoneyView = ViewFinder.findView(view,R.id.a6c);
        findDateView = ViewFinder.findView(view,R.id.a6e);
        busiDescView = ViewFinder.findView(view,R.id.a6m);
        busiFromView = ViewFinder.findView(view,R.id.a6i);
        busiTypeView = ViewFinder.findView(view,R.id.a6k);
        customerNameView = ViewFinder.findView(view,R.id.a67);
        nowPhaseView = ViewFinder.findView(view,R.id.a6g);
        busiFromNames = getResources().getStringArray(R.array.a9);
        busiTypeNames = getResources().getStringArray(R.array.aa);
        nowPhaseNames = getResources().getStringArray(R.array.ay);
        nowPhaseValues = getResources().getStringArray(R.array.az);
        
        view.setOnTouchListener(this);
        fillData();
    }

    private void fillData() {
        if (businessBean != null) {
            customerNameView.setText(businessBean.customerName);
            opportunityView.setText(businessBean.opportunity);
            planSignDateView.setText(DateUtils.getDatePart(businessBean.planSignDate));
            planMoneyView.setText(businessBean.planMoney);
            findDateView.setText(DateUtils.getDatePart( businessBean.findDate));
            busiDescView.setText(businessBean.busiDesc);
            nowPhaseView.setText( ReminderUtils.lookupLabel(nowPhaseNames,nowPhaseValues,businessBean.nowPhase)   );
            try {
                // A code of "3" shows busiFromNames[2], and codes outside 1 to 7 leave the view's
                // text unchanged. A non-numeric code throws NumberFormatException, which is caught
                // below and also skips the busiType step.
                if (!TextUtils.isEmpty(businessBean.busiFrom)) {
                    int index = Integer.parseInt(businessBean.busiFrom);
                    if (index >= 1 && index <= 7) {
                        busiFromView.setText(busiFromNames[index - 1]);
                    }
                }
                if (!TextUtils.isEmpty(businessBean.busiType)) {
                    int index = Integer.parseInt(businessBean.busiType);
                    // Same 1-based mapping, limited to codes 1 to 3, so "1" shows
                    // busiTypeNames[0].
                    if (index >= 1 && index <= 3) {
                        busiTypeView.setText(busiTypeNames[index - 1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 258:
                    // A missing extra_data1 defaults to -1, which matches neither branch, so
                    // nothing changes.
                    int dataReturn = data.getIntExtra("extra_data1", -1);
                    if (dataReturn == 1) {
                        // 重新加载返回的商机
                        businessBean = (CrmCusBussinessBean) data.getSerializableExtra(EXTRA.DATA);
                        fillData();
                    } else if (dataReturn == 2) {
                        // 回传结果并关闭
                        Intent intent = new Intent();
                        // The host activity returns RESULT_OK with extra_data1 set to 2, passing
                        // the close request on to the screen that started it.
                        intent.putExtra("extra_data1", 2);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                    }
                    break;

            }
        }
    }

    /**
     * Y of the last ACTION_DOWN. Every ACTION_MOVE in that gesture is compared with it, not with
     * the previous move.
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
                // Reports only at scroll offset 0. A down at 300 and a move to 250 give 50 > 0, so
                // onScrollUp is called; a move to 350, or an equal Y, calls onScrollDown. The call
                // repeats on every move event.
                if (scrollListener != null && scrollY== 0) {
                    if (touchStartY - endY > 0) { // 上滚
                        scrollListener.onScrollUp();
                    } else {
                        scrollListener.onScrollDown();// 下滚
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
