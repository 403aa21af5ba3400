/*
 * Lists a meeting's reader records in a pull-to-refresh recycler list. newInstance stores the
 * meeting id in the fragment arguments. onActivityCreated reads the id back, creates a
 * MeetingReaderListRequest with the activity and this fragment, and requests the first load.
 * showReaders hands any non-null list to showData. Each row shows the reader's name and read time.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingReaderBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;

import java.util.List;

/**
 * 会议管理 会议列表 会议详情 阅读统计
 */

public class MeetingReaderFragment extends RefreshRecyclerFragment implements MeetingReaderView {

    private MeetingReaderListRequest presenter = null;
    private String meetingId = null;

    public static Fragment newInstance(String meetingId) {
        Fragment fragment = new MeetingReaderFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA.DATA, meetingId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same reader row holder.
        return createReaderHolder(parent, viewType);
    }

    @Override
    public String getMeetingId() {
        return meetingId;
    }

    @Override
    protected void bindItemHolder(ItemViewHolder holder, int holderType, int position, Object dataBean) {
        // Each data bean is cast to WorkMeetingReaderBean, so the list given to showData must
        // contain only that type.
        bindReader((ReaderViewHolder) holder, holderType, position, (WorkMeetingReaderBean) dataBean);
    }

    protected void bindReader(ReaderViewHolder holder, int holderType, int position, WorkMeetingReaderBean bean) {
        holder.nameView.setText(bean.readUserName);
        holder.timeView.setText(bean.readTime);
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        // Refreshing is allowed only by pulling down from the top of the list.
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    class ReaderViewHolder extends ItemViewHolder {
        TextView nameView;
        TextView timeView;

        public ReaderViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) ViewFinder.findView(itemView, R.id.ap8);
            timeView = (TextView) ViewFinder.findView(itemView, R.id.ap9);
        }
    }

    protected ReaderViewHolder createReaderHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lt, null);

        return new ReaderViewHolder(itemView);
    }

    @Override
    protected void refreshData() {
        presenter.request();
    }

    /**
     * A null list is ignored, so the rows already shown stay as they are.
     */
    @Override
    public void showReaders(List<WorkMeetingReaderBean> list) {
        if (list != null) {
            showData(list);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The id is read before the request is created and the first refresh is requested, so
        // getMeetingId returns it from then on. Without arguments it stays null.
        if (getArguments() != null) {
            meetingId = getArguments().getString(EXTRA.DATA);
        }
        presenter = new MeetingReaderListRequest(getActivity(), this);
        refreshData();
    }
}
