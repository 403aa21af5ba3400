/*
 * Lists the user's meetings in a paged list, with a form above it that creates a new meeting.
 * Tapping a row hides the list pane, shows the detail pane and loads that meeting. The list,
 * detail, save, sign-in and status requests call back into this activity or into its inner
 * MeetingEditor. MeetingEditor reads the form fields, the picked users and the open meeting. The
 * action field records which write request was sent last, so the shared setEditable callback knows
 * whether to reset the form and reload the list or to reload the open meeting.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.List;

import unnamed.EditableItem;
import unnamed.EditableListItem;
import unnamed.MeetingDetailFragment;
import unnamed.MeetingDetailView;
import unnamed.MeetingInfoRequest;
import unnamed.MeetingListRequest;
import unnamed.MeetingListView;
import unnamed.MeetingReaderFragment;
import unnamed.MeetingSaveRequest;
import unnamed.MeetingSelectable;
import unnamed.MeetingSignFragment;
import unnamed.MeetingSignUpdateRequest;
import unnamed.MeetingStatusRequest;
import unnamed.ViewFinder;

/**
 * 会议管理: a form for a new meeting (theme, place, people from the org picker) above my meetings;
 * a meeting opens in place: its detail (MeetingDetailFragment), who read it
 * (MeetingReaderFragment), who signed in (MeetingSignFragment), with buttons to sign in and to move
 * it to its next status. Back returns to the list.
 */
public class WorkMeetingListActivity extends SiteListActivity<WorkMeetingListItemBean>
        implements MeetingListView, MeetingDetailView {
    /**
     * What the last save-like request was, for setEditable (shared by all three).
     */
    private static final int ACTION_SAVE = 1, ACTION_SIGN = 2, ACTION_STATUS = 3;

    private MeetingDetailFragment detailFragment = null;
    private View listPane = null;
    private View detailPane = null;
    private EditText themeEdit = null;
    private EditText placeEdit = null;
    private TextView usersView = null;
    private TextView statusButton = null;
    private String[] statusNames = null;

    /**
     * The picked users as comma-separated ids and names, filled by onActivityResult and sent with
     * a new meeting; both go back to null after a successful save.
     */
    private String accUserId = null;
    private String accUserName = null;
    /**
     * The open meeting. It is set from the tapped row before its detail loads and then replaced by
     * the loaded bean; getMeetingId and the editor read it, so the detail, sign-in and status
     * requests need it set first.
     */
    private WorkMeetingListItemBean meeting = null;
    /**
     * Which of ACTION_SAVE, ACTION_SIGN or ACTION_STATUS was sent last; it stays 0 until one of
     * those buttons is pressed.
     */
    private int action = 0;
    private final MeetingEditor editor = new MeetingEditor();

    @Override
    protected int getLayoutId() {
        return R.layout.f2_meeting_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleResource(R.string.f2_meetings);
        statusNames = getResources().getStringArray(R.array.f2_meeting_status);

        listPane = ViewFinder.findView(this, R.id.f2_meeting_list_pane);
        detailPane = ViewFinder.findView(this, R.id.f2_meeting_detail);
        themeEdit = ViewFinder.findView(this, R.id.f2_meeting_theme);
        placeEdit = ViewFinder.findView(this, R.id.f2_meeting_place);
        usersView = ViewFinder.findViewOnClick(this, R.id.f2_meeting_users, this);
        ViewFinder.findViewOnClick(this, R.id.f2_meeting_save, this);
        ViewFinder.findViewOnClick(this, R.id.f2_meeting_sign, this);
        statusButton = ViewFinder.findViewOnClick(this, R.id.f2_meeting_status, this);

        detailFragment = new MeetingDetailFragment();
        // Added once here so showMeeting can fill it; the reader and sign-in fragments are added
        // later, for each opened meeting.
        getSupportFragmentManager().beginTransaction().replace(R.id.f2_meeting_info, detailFragment).commit();

        listPresenter = new MeetingListRequest(this, this);
        showLoading();
        // Loads the first page; the rows arrive in showMeetings.
        listPresenter.request();
    }

    @Override
    protected void bindItemView(View view, int position, WorkMeetingListItemBean item) {
        bindItem(view, item.meetingTheme + "  " + statusName(item.status), item.meetingPlace + "  " + item.accUserName);
    }

    private String statusName(String status) {
        // An empty status counts as the first one. For example, with four names, "2" gives
        // statusNames[2], while "7" gives an empty label instead of reading past the array.
        int index = TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status);
        return index < statusNames.length ? statusNames[index] : "";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index.
        meeting = adapter.getItem(position - 1);
        listPane.setVisibility(View.GONE);
        detailPane.setVisibility(View.VISIBLE);
        showLoading();
        // The request takes the id through getMeetingId, so it uses the meeting just picked; the
        // answer comes to showMeeting.
        new MeetingInfoRequest(this, this).request();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.f2_meeting_users) {
            // Opens the org user picker with request code 4103, which onActivityResult matches to
            // take the chosen users.
            Navigator.startOrgUserTree(this, true, 4103);
        } else if (view.getId() == R.id.f2_meeting_save) {
            // A blank or spaces-only theme stops the save; place and users may be left empty.
            if (TextUtils.isEmpty(themeEdit.getText().toString().trim())) {
                showToast(R.string.f2_meeting_theme_empty);
                return;
            }
            // action is set before each request so setEditable, shared by all three, can tell
            // which one answered.
            action = ACTION_SAVE;
            showLoading();
            new MeetingSaveRequest(this, editor).request();
        } else if (view.getId() == R.id.f2_meeting_sign) {
            action = ACTION_SIGN;
            showLoading();
            new MeetingSignUpdateRequest(this, editor).request();
        } else if (view.getId() == R.id.f2_meeting_status) {
            action = ACTION_STATUS;
            showLoading();
            new MeetingStatusRequest(this, editor).request();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 4103 == requestCode && data != null) {
            List<OrgUserBean> users = (List<OrgUserBean>) data.getSerializableExtra(EXTRA.DATA);
            StringBuilder ids = new StringBuilder();
            StringBuilder names = new StringBuilder();
            // Joins ids and names in the same order. For example, two users give "id1,id2" and
            // "name1,name2"; an empty pick leaves both as empty strings and clears the label.
            for (OrgUserBean user : users) {
                ids.append(ids.length() > 0 ? "," : "").append(user.userId);
                names.append(names.length() > 0 ? "," : "").append(user.userName);
            }
            accUserId = ids.toString();
            accUserName = names.toString();
            usersView.setText(accUserName);
        }
    }

    @Override
    public void onBackPressed() {
        if (detailPane.getVisibility() == View.VISIBLE) {
            detailPane.setVisibility(View.GONE);
            listPane.setVisibility(View.VISIBLE);
            // Reloads the list so that a status changed in the detail shows in its row.
            listPresenter.request();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The page goes as "page", the page size as "pageSize" (MeetingListRequest).
     */
    @Override
    public int getTotalCount() {
        return getPage2();
    }

    @Override
    public int getCurrentPage() {
        return getPageSize2();
    }

    @Override
    public void showMeetings(List<WorkMeetingListItemBean> list) {
        hideLoading();
        setListData(list);
    }

    @Override
    public String getMeetingId() {
        return meeting.meetingId;
    }

    @Override
    public void showMeeting(WorkMeetingListItemBean meetingBean) {
        hideLoading();
        if (meetingBean != null) {
            // Keeping the loaded bean means the editor computes the next status from the fresh
            // status, not the row's.
            meeting = meetingBean;
            detailFragment.showMeeting(meetingBean);
            // The button shows the current status name; pressing it asks for the next one.
            statusButton.setText(statusName(meetingBean.status));
            // Loaded after the detail, whose request records my reading.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.f2_meeting_readers, MeetingReaderFragment.newInstance(meetingBean.meetingId))
                    .replace(R.id.f2_meeting_signs, MeetingSignFragment.newInstance(meetingBean.meetingId))
                    .commit();
        }
    }

    /**
     * The form and the open meeting as the save, sign-in and status requests read them; each
     * reports back through setEditable.
     */
    private class MeetingEditor implements MeetingSelectable, EditableItem, EditableListItem {

        /**
         * The new meeting from the form: now, for an hour.
         */
        @Override
        public WorkMeetingListItemBean getMeeting() {
            WorkMeetingListItemBean bean = new WorkMeetingListItemBean();
            bean.meetingTheme = themeEdit.getText().toString().trim();
            bean.meetingPlace = placeEdit.getText().toString().trim();
            bean.accUserId = accUserId;
            bean.accUserName = accUserName;
            // The start is the current time with seconds; the end is 23:59:59 of today (offset 0).
            bean.startDate = DateUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss");
            bean.endDate = DateUtils.getDateOffsetFromToday(0, "yyyy-MM-dd") + " 23:59:59";
            return bean;
        }

        @Override
        public String getTitle() {
            // The sign-in and status requests take the open meeting's id from here.
            return meeting.meetingId;
        }

        /**
         * The status the meeting moves to: the next one, the last staying last.
         */
        @Override
        public String getSubtitle() {
            int index = TextUtils.isEmpty(meeting.status) ? 0 : Integer.parseInt(meeting.status);
            // For example, with three names, status "0" gives "1", while "2" stays "2" because
            // min(3, 2) keeps it at the last index.
            return String.valueOf(Math.min(index + 1, statusNames.length - 1));
        }

        @Override
        public void setEditable(boolean success) {
            hideLoading();
            // On failure only the spinner goes away; the form and the open meeting stay as they
            // were, so the user can try again.
            if (!success) {
                return;
            }
            if (ACTION_SAVE == action) {
                themeEdit.setText("");
                placeEdit.setText("");
                usersView.setText("");
                accUserId = null;
                accUserName = null;
                // Going back to the first page lets the new meeting show up in the reloaded list.
                resetPage();
                listPresenter.request();
            } else {
                // Sign-in and status changes reload the detail, which refreshes the status button
                // and re-creates the reader and sign-in fragments.
                showLoading();
                new MeetingInfoRequest(WorkMeetingListActivity.this, WorkMeetingListActivity.this).request();
            }
        }
    }
}
