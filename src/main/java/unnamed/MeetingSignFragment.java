/*
 * Lists a meeting's sign-in records in a pull-to-refresh recycler list. newInstance stores the
 * meeting id in the arguments. onActivityCreated reads the id back, creates a
 * MeetingSignListRequest with the activity and this fragment, loads the status name and code
 * arrays, and then requests the first load. showSigns hands any non-null list to showData. Each
 * row shows the user name, the sign time or a placeholder, and a status text mapped from the
 * bean's isSign value.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingSignBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 会议管理 会议列表 会议详情 签到统计
 */

public class MeetingSignFragment extends RefreshRecyclerFragment implements MeetingSignView {

    private MeetingSignListRequest presenter = null;
    private String meetingId = null;
    private String[] statusNames = null;
    private String[] statusCodes = null;

    public static Fragment newInstance(String meetingId) {
        Fragment fragment = new MeetingSignFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA.DATA, meetingId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // All view types share the same sign row holder.
        return createSignHolder(parent, viewType);
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    protected void bindItemHolder(ItemViewHolder holder, int holderType, int position, Object dataBean) {
        // Each data bean is cast to WorkMeetingSignBean, so the shown list must contain only that
        // type.
        bindSign((SignViewHolder) holder, holderType, position, (WorkMeetingSignBean) dataBean);
    }

    protected void bindSign(SignViewHolder holder, int holderType, int position, WorkMeetingSignBean bean) {
        holder.nameView.setText(bean.userName);
        // An empty or null sign time shows a placeholder string resource in its place.
        if (TextUtils.isEmpty(bean.signTime)) {
            holder.timeView.setText(R.string.a2m);
        } else {
            holder.timeView.setText(bean.signTime);
        }
        // The status text comes from DeviceUtils.getNameByCode, which is given the name array, the
        // code array and isSign. Both arrays are loaded in onActivityCreated.
        holder.statusView.setText(DeviceUtils.getNameByCode(statusNames, statusCodes, bean.isSign));
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Refreshing is allowed only by pulling down from the top.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    class SignViewHolder extends ItemViewHolder {
        TextView nameView;
        TextView timeView;
        TextView statusView;

        public SignViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) ViewFinder.findView(itemView, R.id.apb);
            timeView = (TextView) ViewFinder.findView(itemView, R.id.apc);
            statusView = (TextView) ViewFinder.findView(itemView, R.id.apd);
        }
    }

    protected SignViewHolder createSignHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv, null);

        return new SignViewHolder(itemView);
    }

    @Override
    protected void refreshData() {
        presenter.request();
    }

    @Override
    public void showSigns(List<WorkMeetingSignBean> list) {
        if (list != null) {
            showData(list);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments the meeting id stays null.
        if (getArguments() != null) {
            meetingId = getArguments().getString(EXTRA.DATA);
        }
        presenter = new MeetingSignListRequest(getActivity(), this);

        // Both arrays are loaded before the first refresh is requested, because bindSign reads
        // them for every row.
        statusNames = getResources().getStringArray(R.array.c9);
        statusCodes = getResources().getStringArray(R.array.c_);

        refreshData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
