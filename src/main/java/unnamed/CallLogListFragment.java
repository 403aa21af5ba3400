/*
 * Lists the call logs passed in through newInstance and marks each one with the customer contact
 * whose mobile number matches it. onActivityCreated restores the time and list from the arguments,
 * shows loading and starts a CustContacterListRequest with this fragment as its view.
 * showContacters matches phone numbers in a background task and hands the same list to showData,
 * while reloadList only dismisses loading. Tapping a row opens the call-log editor for a new
 * entry; an OK result from it becomes this activity's result and the activity finishes.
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.CrmScheduleCallLogEditActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleCallLogBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.BaseAsyncTask;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CallLogListFragment extends RefreshListFragment<CrmScheduleCallLogBean> implements ContacterListFragmentView {

    private CustContacterListRequest presenter = null;
    private List<CrmScheduleCallLogBean> mCallLogList = null;
    private long scheduleTime = 0;
    private int matchedColor;
    private int unmatchedColor;

    /**
     * callLogList is cast to Serializable, so it must be a serializable List such as ArrayList. A
     * scheduleTime of 0 is treated later as unset and replaced with the current time.
     */
    public static Fragment newInstance(long scheduleTime, List<CrmScheduleCallLogBean> callLogList) {
        CallLogListFragment _fragment = new CallLogListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA.DATA, scheduleTime);
        bundle.putSerializable("extra_data1", (Serializable) callLogList);
        _fragment.setArguments(bundle);
        return _fragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int type, CrmScheduleCallLogBean object) {
        // The colors are read here so bindItemView can pick one without resource lookups; both
        // fields stay 0 until an item view has been created.
        matchedColor =this.getResources().getColor(R.color.a9);
        unmatchedColor =this.getResources().getColor(R.color.ak);
        return inflater.inflate(R.layout.bd, null);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bf, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) ViewFinder.findView(contentView, R.id.gl);
    }

    @Override
    protected void bindItemView(View view, int position, CrmScheduleCallLogBean object) {
        TextView nameText = (TextView) ViewFinder.findView(view, R.id.lv);
        TextView timeText = (TextView) ViewFinder.findView(view, R.id.lw);
        TextView contactText = (TextView) ViewFinder.findView(view, R.id.lx);
        ImageView typeIcon = (ImageView) ViewFinder.findView(view, R.id.ly);

        String name = object.name;
        // With an empty or null name the phone number is shown instead.
        nameText.setText(TextUtils.isEmpty(name) ? object.phoneNum : name);
        timeText.setText(object.callTimeStr);

        // The default icon stays unless a contact matched and callType is 1 or 2. For example,
        // matched with callType 2 gives gv, unmatched with callType 1 still gives gw, and matched
        // with callType 3 gives gw.
        int typeIconId = R.drawable.gw;

        // 未匹配到联系人时只显示默认图标
        if (object.contacterBean == null) {
            contactText.setText(R.string.dt);
            contactText.setTextColor(unmatchedColor);
        } else {
            contactText.setText(R.string.du);
            contactText.setTextColor(matchedColor);

            if (1 == object.callType) {
                typeIconId = R.drawable.gu;
            } else if (2 == object.callType) {
                typeIconId = R.drawable.gv;
            }
        }

        typeIcon.setImageResource(typeIconId);
    }

    @Override
    public void showContacters(final List<CrmCusContacterBean> contacterList) {
        // doInBackground changes the mCallLogList entries in place, and onPostExecute passes that
        // same list to showData. mCallLogList is only non-null once onActivityCreated has run.
        AsyncTaskExecutor.execute(new BaseAsyncTask<Void, Void, List<CrmScheduleCallLogBean>>() {
            @Override
            public List<CrmScheduleCallLogBean> doInBackground(Void... params) {
                // 按手机号为通话记录匹配联系人
                for (CrmScheduleCallLogBean _item : mCallLogList) {
                    for (CrmCusContacterBean _contacter : contacterList) {
                        if (_item.phoneNum.equals(_contacter.contacterMobilephone)) {
                            _item.contacterBean = _contacter;
                        }
                    }
                }
                return mCallLogList;
            }

            @Override
            protected void onPostExecute(List<CrmScheduleCallLogBean> callLogList) {
                showData(callLogList);
            }
        });
    }

    @Override
    public String getUserId2() {
        return UserInfoHelper.getUserId();
    }

    @Override
    public String getOwnerIdText() {
        return null;
    }

    @Override
    public String getPageText() {
        return "1";
    }

    @Override
    public String getKeyword() {
        return "1000";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The arguments are optional: without them the time falls back to now and the list to
        // empty, so showContacters never iterates a null list once this has run.
        if(getArguments() != null){
            this.scheduleTime = getArguments().getLong(EXTRA.DATA, 0);
            mCallLogList = (List<CrmScheduleCallLogBean>) getArguments().getSerializable("extra_data1");
        }
        if (0 == scheduleTime) {
            scheduleTime = Calendar.getInstance().getTimeInMillis(); // 默认当前时间；
        }
        if(mCallLogList == null){
            mCallLogList = new ArrayList<CrmScheduleCallLogBean>();
        }

        presenter = new CustContacterListRequest(getActivity(), this);
        // The loading shown here is dismissed in reloadList.
        showLoading();
        presenter.request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // 257 is the request code used by onItemClick, so only editor results are forwarded; a
            // non-OK result or a missing Intent leaves this screen open.
            if (257 == requestCode && data != null) {
                getActivity().setResult(Activity.RESULT_OK, data); // 向上传递信息；
                getActivity().finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position and id are not used: every row opens the editor in type 3 mode with this
        // fragment's scheduleTime, and its result returns under code 257.
        Intent intent = new Intent(getActivity(), CrmScheduleCallLogEditActivity.class);
        intent.putExtra("scheduleType", 3); // 新建日程通话记录
        intent.putExtra(EXTRA.DATA, scheduleTime);
        startActivityForResult(intent, 257);
    }

    @Override
    public void reloadList() {
        dismissLoading();
    }
}
