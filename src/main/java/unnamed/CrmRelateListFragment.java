/*
 * Shows the relation summary for one customer as a list of typed rows loaded by
 * CrmRelateListLoader. The list loads when the view is created and reloads whenever a started
 * activity returns RESULT_OK. showRelates assigns each row an icon and an empty-state hint by its
 * numeric type before handing the list to showData. bindItemView then shows either the hint or the
 * record's remark and date, depending on whether typeId is empty. Tapping a row opens the activity
 * for that type, carrying ownerId and customerId as extras. Vertical scroll gestures from the list
 * are reported to the host activity when it implements ScrollDirectionListener; touchMode picks
 * which view feeds the gesture detector.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmInvoiceInfoEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmInvoiceInfoListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.CrmRelateFileListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmBusinessListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContactListActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmContractActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.activity.WorkCrmVisitActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 客户系统-关联界面
 */
public class CrmRelateListFragment extends RefreshListFragment<WorkCrmRelateBean> implements GestureDetector.OnGestureListener, CrmRelateView {
    /**
     * The loader is given this fragment as its CrmRelateView and reads getRelateName and
     * getRelateType when it requests.
     */
    private RequestCallback presenter = null;
    /**
     * Filled from the EXTRA_DATA argument, which newInstance sets from its first parameter.
     */
    private String customerId = "";
    /**
     * Filled from the "extra_data1" argument, which newInstance sets from its second parameter.
     */
    private String ownerId = "";

    private GestureDetector gestureDetector = null;
    /**
     * Set in onAttach only when the activity implements ScrollDirectionListener. While it is null,
     * scroll gestures are only logged.
     */
    private ScrollDirectionListener host = null;

    /* 手势监听模式：1 监听列表本身，2 监听下拉刷新控件 */
    private int touchMode = 1;

    /**
     * id is stored under EXTRA_DATA, and onViewCreated reads it into customerId. cusId is stored
     * under "extra_data1" and read into ownerId.
     */
    public static Fragment newInstance(String id, String cusId) {
        Fragment fragment = new CrmRelateListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA.EXTRA_DATA, id);
        args.putString("extra_data1", cusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (null != getArguments()) {
            customerId = getArguments().getString(EXTRA.EXTRA_DATA);
            ownerId = getArguments().getString("extra_data1");
        }
        // The loader must exist before the first request, and onActivityResult reuses it for
        // reloads.
        presenter = new CrmRelateListLoader(getActivity(),this);
        /* 绑定各组件手势 */
        bindTouchListeners();
        presenter.request();
    }

    /**
     * 绑定各组件手势
     */
    private void bindTouchListeners() {
        // Both listeners read gestureDetector only when a touch arrives. It is created in
        // onActivityCreated, which runs after onViewCreated has bound them. Every gesture callback
        // below returns false, so the detector never consumes a touch and scrolling and
        // pull-to-refresh keep working.
        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                // Mode 2 feeds the outer pull-to-refresh control's touches to the detector. Mode 1
                // feeds the inner ListView's. Any other value disables detection on both views.
                return 2 == touchMode ? gestureDetector.onTouchEvent(me) : false;
            }
        });
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent me) {
                return 1 == touchMode ? gestureDetector.onTouchEvent(me) : false;
            }
        });
    }

    @Override
    public void refresh() {
        // Only the loading indicator is dismissed here; the pull-to-refresh state is not reset.
        dismissLoading();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        PullToRefreshListView pullToListView = (PullToRefreshListView) contentView
                .findViewById(R.id.gl);
        FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) pullToListView
                .getLayoutParams());
        // One dimension value supplies both the side and bottom margins and the divider height.
        int divider = getActivity().getResources().getDimensionPixelSize(R.dimen.d0);
        lp.setMargins(divider, 0, divider, divider);
        // 下面设置，滑动条与Item之间的分割线
        pullToListView.getRefreshableView()
                .setDivider(getResources().getDrawable(R.drawable.du));
        pullToListView.getRefreshableView().setDividerHeight(divider);
        return pullToListView;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, WorkCrmRelateBean bean) {
        return inflater.inflate(R.layout.jv, null);
    }

    @Override
    protected void bindItemView(View cacheView, int position,
            WorkCrmRelateBean bean) {
        ImageView imgItemIcon = (ImageView) ViewFinder.findView(cacheView, R.id.afi);
        TextView txtTitleShow = (TextView) ViewFinder.findView(cacheView, R.id.afj);
        TextView txtDateShow = (TextView) ViewFinder.findView(cacheView, R.id.afk);
        ImageView imgItemArrow = (ImageView) ViewFinder.findView(cacheView, R.id.afl);
        imgItemIcon.setImageResource(bean.ImgResId);
        // 找到反馈的字段，若为空，即表示无对应的关联数据信息
        if (TextUtils.isEmpty(bean.typeId)) {
            txtDateShow.setVisibility(View.GONE);
            imgItemArrow.setVisibility(View.GONE);
            txtTitleShow.setTextColor(getActivity().getResources().getColor(R.color.ak));
            txtTitleShow.setText(bean.noDataHintResId);
        } else {
            txtDateShow.setVisibility(View.VISIBLE);
            imgItemArrow.setVisibility(View.VISIBLE);
            txtTitleShow.setTextColor(getActivity().getResources().getColor(R.color.al));
            txtTitleShow.setText(bean.remark);
            txtDateShow.setText(DateUtils.getMonthDay(bean.operatTime));
        }
    }

    @Override
    public void showRelates(List<WorkCrmRelateBean> list) {
        // type must be a numeric string, because Integer.valueOf throws otherwise. Types outside 1
        // to 8 keep whatever icon and hint fields the bean already holds.
        for (WorkCrmRelateBean bean : list) {
            switch (Integer.valueOf(bean.type)) {
            case 1:
                bean.ImgResId = R.drawable.uo;
                bean.noDataHintResId = R.string.uq;
                break;
            case 2:
                bean.ImgResId = R.drawable.tz;
                bean.noDataHintResId = R.string.um;
                break;
            case 3:
                bean.ImgResId = R.drawable.uj;
                bean.noDataHintResId = R.string.uo;
                break;
            case 4:
                bean.ImgResId = R.drawable.ur;
                bean.noDataHintResId = R.string.ur;
                break;
            case 5:
                bean.ImgResId = R.drawable.home_tab_icon_work_crm_contract;
                bean.noDataHintResId = R.string.un;
                break;
            case 6:
                bean.ImgResId = R.drawable.tt;
                bean.noDataHintResId = R.string.ul;
                break;
            case 7:
                bean.ImgResId = R.drawable.ts;
                bean.noDataHintResId = R.string.uk;
                break;
            case 8:
                bean.ImgResId = R.drawable.uk;
                bean.noDataHintResId = R.string.up;
                break;
            }
        }
        showData(list);
    }

    /**
     * getRelateName and getRelateType are what the loader receives: customerId and ownerId
     * respectively. getRelateId always returns ReminderUtils.emptyText.
     */
    @Override
    public String getRelateId() {
        final String relateId = ReminderUtils.emptyText;
        return relateId;
    }

    @Override
    public String getRelateName() {
        final String relateName = customerId;
        return relateName;
    }

    @Override
    public String getRelateType() {
        final String relateType = ownerId;
        return relateType;
    }

    /**
     * 设置手势监听模式
     * @param touchMode
     */
    public void setTouchMode(int touchMode){
        // Values other than 1 or 2 stop both views from feeding the gesture detector.
        this.touchMode = touchMode;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The detector is created with this fragment as its listener, so scroll events reach
        // onScroll below.
        gestureDetector = new GestureDetector(getActivity(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the relation list, whatever the request code (999 or 258). Screens
        // opened with plain startActivity never reach this path.
        if (Activity.RESULT_OK == resultCode) {
            presenter.request();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Position 1 maps to adapter item 0.
        final int pos = position - 1;
        final WorkCrmRelateBean bean = adapter.getItem(pos);
        RsLogger.debug("onItemClick bean = " + bean.toString());
        // Types 1, 2, 3, 5, 6 and 7 navigate only when typeId is non-empty. Type 4 has no case, so
        // tapping it does nothing. Types 5 and 6 share the contract screen.
        switch (Integer.valueOf(bean.type)) {
        case 1:// 商机
            if (!TextUtils.isEmpty(bean.typeId)) {
                Intent intent = new Intent(getActivity(), WorkCrmBusinessListActivity.class);
                // The business and contact list screens receive ownerId under "extra_data1", while
                // the screens below receive ownerId under EXTRA_DATA and customerId under
                // "extra_data1".
                intent.putExtra("extra_data1", ownerId);
                startActivity(intent);
            }
            break;
        case 2:// 联系人
            if (!TextUtils.isEmpty(bean.typeId)) {
                Intent intent = new Intent(getActivity(), WorkCrmContactListActivity.class);
                intent.putExtra("extra_data1", ownerId);
                startActivity(intent);
            }
            break;
        case 3:// 申报文档
            if (!TextUtils.isEmpty(bean.typeId)) {
                Intent intent = new Intent(getActivity(), CrmRelateFileListActivity.class);
                intent.putExtra(EXTRA.EXTRA_DATA, ownerId);
                intent.putExtra("extra_data1", customerId);
                startActivityForResult(intent, 999);
            }
            break;
        case 5:// 合同
        case 6:// 收款

            if (!TextUtils.isEmpty(bean.typeId)) {
                Intent intent = new Intent(getActivity(), WorkCrmContractActivity.class);
                intent.putExtra(EXTRA.EXTRA_DATA, ownerId);
                intent.putExtra("extra_data1", customerId);
                startActivityForResult(intent, 258);
            }
            break;
        case 7:// 拜访计划
            if (!TextUtils.isEmpty(bean.typeId)) {
                Intent intent = new Intent(getActivity(), WorkCrmVisitActivity.class);
                intent.putExtra(EXTRA.EXTRA_DATA, ownerId);
                intent.putExtra("extra_data1", customerId);
                startActivity(intent);
            }
            break;
        case 8:// 申请发票
            // Type 8 always navigates: to the invoice list when a related record exists, otherwise
            // to the edit screen to create one. Both are started for result, so returning with
            // RESULT_OK reloads the list.
            if (!TextUtils.isEmpty(bean.typeId)) {
                Intent intent = new Intent(getActivity(), CrmInvoiceInfoListActivity.class);
                intent.putExtra(EXTRA.EXTRA_DATA, ownerId);
                startActivityForResult(intent, 999);
            }else{
                Intent intent = new Intent(getActivity(), CrmInvoiceInfoEditActivity.class);
                intent.putExtra(EXTRA.EXTRA_DATA, ownerId);
                startActivityForResult(intent, 999);
            }
            break;
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous minus the current y since the last scroll event, so a finger
        // moving up gives a positive value. 60 reports up, -60 reports down, and 30 reports
        // nothing. Returning false leaves the touch unconsumed.
        if (distanceY > 50) {
            RsLogger.debug("up."); // 向上滑动
            if (null != host) {
                host.onScrollUp();
            }
        } else if (distanceY < -50) {
            RsLogger.debug("down."); // 向下滑动
            if (null != host) {
                host.onScrollDown();
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // An activity that does not implement ScrollDirectionListener leaves host null, so the
        // scroll callbacks are skipped.
        if (activity instanceof ScrollDirectionListener) {
            host = (ScrollDirectionListener) activity;
        }
    }
}
