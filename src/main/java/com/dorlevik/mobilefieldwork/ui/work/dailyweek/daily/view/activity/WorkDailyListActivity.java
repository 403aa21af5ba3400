/*
 * Shows one user's daily reports for one day with their replies, and lets the signed-in user file,
 * delete and reply. The day is kept as a yyyy-MM-dd string in date and the user in userId; they
 * start as today and the signed-in user, or as a remind bean's creation day and sender, and the
 * day changes when one is picked. load() sends that pair to DailyListController through reportView
 * and the day to DailyProjectController through projectView, and the answers fill the calendar
 * fragment's list, the reply list and the project spinner. The add and delete controllers read
 * this activity itself, so dailyId and the form fields are their input.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyProjectItemBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.ListAdapterDelegate;
import com.dorlevik.rssdk.app.adapter.RsBaseAdapter;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AddDailyController;
import unnamed.CalendarDialogFragment;
import unnamed.DailyDetailView;
import unnamed.DailyListController;
import unnamed.DailyProjectController;
import unnamed.DailyProjectView;
import unnamed.DailyWeekView;
import unnamed.DateSelectListener;
import unnamed.DeleteDailyController;
import unnamed.MonthListFragment;
import unnamed.ReplyDailyController;
import unnamed.ViewFinder;


/**
 * 日报：the reports of one user on the day picked on the calendar (the signed-in user's, or the sender's of the remind
 * bean under EXTRA.DATA on its day), their replies and a reply box; the user's own reports are
 * written here with a project of the week's plan, and deleted by a long click.
 */
public class WorkDailyListActivity extends BaseActivity implements DailyDetailView, DateSelectListener,
        View.OnClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Built once in onCreate; the list and reply controllers read reportView, the project one
     * projectView, and the add and delete ones this activity.
     */
    private DailyListController listController = null;
    private AddDailyController addController = null;
    private ReplyDailyController replyController = null;
    private DeleteDailyController deleteController = null;
    private DailyProjectController projectController = null;

    private TextView dateText = null;
    private DailyCalendarFragment calendarFragment = null;
    private ArrayAdapter<String> replyAdapter = null;
    private ArrayAdapter<String> projectAdapter = null;
    private Spinner projectSpinner = null;
    private EditText planEdit = null;
    private EditText summaryEdit = null;
    private CheckBox finishedBox = null;
    private EditText replyEdit = null;

    /**
     * Parallel to the texts in the calendar fragment's list, so a list position picks the report
     * to delete.
     */
    private List<WorkDailyItemBean> dailys = new ArrayList<>();
    /**
     * Parallel to projectAdapter, so the spinner's position picks the project id sent with a new
     * report.
     */
    private List<WorkDailyProjectItemBean> projects = new ArrayList<>();
    private String userId = null;
    private String date = null;
    /**
     * Empty when adding; holds a report's id only while its delete is asked for.
     */
    private String dailyId = "";

    /**
     * The projects of the day's week, as the project controller asks for them.
     */
    private final DailyProjectView projectView = new DailyProjectView() {

        @Override
        public String getTitle() {
            // Projects are asked for by the shown day, so switching days can change the projects
            // offered.
            return date;
        }

        @Override
        public void setProjectItems(ArrayList<WorkDailyProjectItemBean> projectItems) {
            // A null answer becomes an empty list, so the spinner empties and getProjectId's range
            // check still works.
            projects = projectItems == null ? new ArrayList<WorkDailyProjectItemBean>() : projectItems;
            projectAdapter.clear();
            for (WorkDailyProjectItemBean bean : projects) {
                projectAdapter.add(bean.getProjectName());
            }
            projectAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The day's reports and replies of the user, as the list and reply controllers ask for them
     * (ContextWrapper has its own getUserId, so an object of its own).
     */
    private final DailyWeekView reportView = new DailyWeekView() {

        @Override
        public void showDailyLists(ArrayList<WorkDailyItemBean> todayDailys, ArrayList<WorkDailyItemBean> tomorrowDaily,
                                   ArrayList<WorkDailyFeedbackItemBean> feekbackList) {
            // Same null rule as for projects. Each line reads project, plan and summary, so
            // project "Sales", plan "visit" and an empty summary give "Sales: visit / ".
            dailys = todayDailys == null ? new ArrayList<WorkDailyItemBean>() : todayDailys;
            List<String> texts = new ArrayList<>();
            for (WorkDailyItemBean bean : dailys) {
                texts.add(String.format("%s: %s / %s", bean.getProjectName(), bean.getPlanText(), bean.getSummary()));
            }
            calendarFragment.getAdapter().setData(texts);
            calendarFragment.getAdapter().notifyDataSetChanged();
            // Replies show as "name: content", with a missing name or content as an empty string
            // from the bean getters.
            replyAdapter.clear();
            for (int i = 0; feekbackList != null && i < feekbackList.size(); i++) {
                replyAdapter.add(feekbackList.get(i).getUserName() + ": " + feekbackList.get(i).getContent());
            }
            replyAdapter.notifyDataSetChanged();
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getDate() {
            return date;
        }

        @Override
        public String getContent() {
            return replyEdit.getText().toString().trim();
        }

        @Override
        public void onReplySuccess() {
            // The reply box is cleared before reloading so it doesn't keep the sent text.
            replyEdit.setText("");
            load();
        }

        @Override
        public void onLoadFinished() {
            // The only place in this activity that hides the spinner; each action shows it and
            // each success reloads, so it stays up until this is called.
            hideLoading();
        }
    };

    private void load() {
        // The header shows the day being loaded before the answers arrive.
        dateText.setText(date);
        showLoading();
        // Both requests go out under one spinner; the projects are reloaded too since they depend
        // on the day.
        listController.request();
        projectController.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_daily_list);
        setTitleResource(R.string.g_report_daily);

        userId = dataManager.getUserId();
        date = DateUtils.getCurrentDate("yyyy-MM-dd");
        SysMsgRemindListBean remind = (SysMsgRemindListBean) getIntent().getSerializableExtra(EXTRA.DATA);
        // Compared before userId is replaced below; afterwards both sides would be the sender's
        // id. The form is shown only when the reports are the signed-in user's own.
        boolean isMine = remind == null || userId.equals(remind.getSenderUserId());
        if (remind != null) {
            userId = remind.getSenderUserId();
            // The screen opens on the day the remind was created.
            date = DateUtils.getDatePart(remind.getCreateTime());
        }

        dateText = ViewFinder.findViewOnClick(this, R.id.g_daily_date, this);
        calendarFragment = new DailyCalendarFragment();
        // Nothing is loaded here; the first load waits for the fragment to call onCalendarCreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.g_daily_calendar, calendarFragment).commit();
        ListView replyList = ViewFinder.findView(this, R.id.g_daily_replies);
        replyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        replyList.setAdapter(replyAdapter);

        projectSpinner = ViewFinder.findView(this, R.id.g_daily_project);
        projectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        projectSpinner.setAdapter(projectAdapter);
        planEdit = ViewFinder.findView(this, R.id.g_daily_plan);
        summaryEdit = ViewFinder.findView(this, R.id.g_daily_summary);
        finishedBox = ViewFinder.findView(this, R.id.g_daily_finished);
        ViewFinder.findViewOnClick(this, R.id.g_daily_save, this);
        // Hidden when viewing another user's reports, so only one's own can be filed.
        ViewFinder.findView(this, R.id.g_daily_form).setVisibility(isMine ? View.VISIBLE : View.GONE);
        replyEdit = ViewFinder.findView(this, R.id.g_daily_reply);
        ViewFinder.findViewOnClick(this, R.id.g_daily_reply_send, this);

        listController = new DailyListController(this, reportView);
        addController = new AddDailyController(this, this);
        // The reply controller gets reportView too, so a reply goes with the same user and day,
        // and its success reloads through onReplySuccess.
        replyController = new ReplyDailyController(this, reportView);
        deleteController = new DeleteDailyController(this, this);
        projectController = new DailyProjectController(this, projectView);
    }

    /**
     * The day's reports are loaded once the calendar's list is there to show them.
     */
    void onCalendarCreated() {
        // The long-click listener goes on the fragment's list, which is why this has to wait until
        // the fragment exists.
        calendarFragment.getListView().setOnItemLongClickListener(this);
        load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_daily_date) {
            // Opens a calendar dialog whose weeks start on Monday.
            CalendarDialogFragment.newInstance(CalendarUtils.FirstDayInWeek.MONDAY).show(getSupportFragmentManager(), "calendar");
        } else if (v.getId() == R.id.g_daily_save) {
            // A report needs at least a plan or a summary; the project and the finished box may be
            // left as they are.
            if (TextUtils.isEmpty(getPlanText()) && TextUtils.isEmpty(getSummary())) {
                showToast(R.string.g_daily_empty);
                return;
            }
            // Cleared so the add request carries no id left from a delete.
            dailyId = "";
            showLoading();
            addController.request();
        } else if (v.getId() == R.id.g_daily_reply_send) {
            // Empty or whitespace-only replies are refused, since getContent trims.
            if (TextUtils.isEmpty(reportView.getContent())) {
                showToast(R.string.g_reply_empty);
                return;
            }
            showLoading();
            replyController.request();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the signed-in user's own reports can be deleted; returning false leaves the long
        // click unconsumed.
        if (!userId.equals(dataManager.getUserId())) {
            return false;
        }
        // position is used as an index into dailys, which has the same order as the texts
        // showDailyLists gave the list.
        dailyId = dailys.get(position).getDailyId();
        showLoading();
        deleteController.request();
        return true;
    }

    @Override
    public void onDateSelected(Calendar cal, int state) {
        // state is not used; the fragment passes 0. The day is stored as yyyy-MM-dd, the same form
        // as the start value.
        date = DateUtils.formatMillis(cal.getTimeInMillis(), "yyyy-MM-dd");
        load();
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public String getDailyId() {
        return dailyId;
    }

    @Override
    public String getPlanText() {
        return planEdit.getText().toString().trim();
    }

    @Override
    public String getSummary() {
        return summaryEdit.getText().toString().trim();
    }

    @Override
    public String getFinishDate() {
        // A checked box marks the report finished on the shown day; unchecked sends an empty
        // finish date and state "0".
        return finishedBox.isChecked() ? date : "";
    }

    @Override
    public String getFinishState() {
        return finishedBox.isChecked() ? "1" : "0";
    }

    @Override
    public String getProjectId() {
        // An empty spinner gives -1 for no selection, so the range check sends an empty id instead
        // of failing.
        int index = projectSpinner.getSelectedItemPosition();
        return index < 0 || index >= projects.size() ? "" : projects.get(index).getProjectId();
    }

    @Override
    public String getProjectName() {
        int index = projectSpinner.getSelectedItemPosition();
        return index < 0 || index >= projects.size() ? "" : projects.get(index).getProjectName();
    }

    @Override
    public void onAddSuccess() {
        // Only the text fields are cleared; the picked project and the finished box stay for the
        // next report.
        planEdit.setText("");
        summaryEdit.setText("");
        load();
    }

    @Override
    public void onDeleteSuccess() {
        // Reset so the next action starts without the deleted report's id.
        dailyId = "";
        load();
    }

    /**
     * The month and week calendar over the day's reports: a click on a day shows that day's.
     */
    public static class DailyCalendarFragment extends MonthListFragment<String> {

        @Override
        protected boolean isListAtTop(AbsListView view) {
            // Counts as at the top when the first row is the first visible one; how far that row
            // is scrolled isn't checked.
            return view.getFirstVisiblePosition() == 0;
        }

        @Override
        protected RsBaseAdapter createListAdapter() {
            return new RsBaseAdapter<String>(LayoutInflater.from(getActivity()), new ListAdapterDelegate<String>() {

                @Override
                public View createView(LayoutInflater inflater, int position, String item) {
                    // Rows are plain single-line items, each bound to one formatted report string.
                    return inflater.inflate(android.R.layout.simple_list_item_1, null);
                }

                @Override
                public void bindView(View view, int position, String item) {
                    ((TextView) view).setText(item);
                }
            });
        }

        /**
         * Forwards a day click to the activity with state 0; the cast means this fragment works
         * only inside WorkDailyListActivity.
         */
        @Override
        protected void onDateSelected(Calendar date) {
            ((WorkDailyListActivity) getActivity()).onDateSelected(date, 0);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // Tells the activity its list exists, which starts the first load.
            super.onActivityCreated(savedInstanceState);
            ((WorkDailyListActivity) getActivity()).onCalendarCreated();
        }
    }
}
