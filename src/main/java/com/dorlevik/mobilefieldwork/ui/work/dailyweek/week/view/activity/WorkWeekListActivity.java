/*
 * Shows one user's weekly plan for the week chosen on the picker, with next week's projects and
 * the replies; the signed-in user can add and delete their own projects, and the reply box is
 * always shown. The week is read from the picker as its first date each time a controller asks,
 * and the user is the signed-in one or a remind bean's sender. planView serves the list and reply
 * controllers and itemView the add and delete ones. Every change and every week switch goes
 * through load(), which asks the list controller again.
 */
package com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.msg.bean.SysMsgRemindListBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean.WorkWeekItemBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedbackAddController;
import unnamed.ProjectDeleteController;
import unnamed.ViewFinder;
import unnamed.WeekPlanAddController;
import unnamed.WeekPlanItemView;
import unnamed.WeekPlanListController;
import unnamed.WeekPlanView;

/**
 * 周计划：the projects of one user's week chosen on the week picker (the signed-in user's, or the
 * sender's of the remind bean under EXTRA.DATA), the next week's, the replies and a reply box; the
 * user's own projects are added here and deleted by a long click.
 */
public class WorkWeekListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemLongClickListener,
        WorkWeekPicker.ChangedListener, WorkWeekPicker.PreviousNextListener {

    private WeekPlanListController listController = null;
    private WeekPlanAddController addController = null;
    private ProjectDeleteController deleteController = null;
    private FeedbackAddController replyController = null;

    private WorkWeekPicker weekPicker = null;
    private ArrayAdapter<String> projectAdapter = null;
    private ArrayAdapter<String> nextAdapter = null;
    private ArrayAdapter<String> replyAdapter = null;
    private EditText titleEdit = null;
    private EditText planEdit = null;
    private EditText replyEdit = null;

    /**
     * Parallel to projectAdapter, so a long click's position picks the project to delete.
     */
    private List<WorkWeekItemBean> projects = new ArrayList<>();
    private String userId = null;
    /**
     * Set from each list answer and returned by planView.getId for the reply controller.
     */
    private String leaderPlanId = "";
    /**
     * Empty for an add; a project's id only while its delete is asked for.
     */
    private String leaderProjectId = "";

    /**
     * A null list empties the adapter; each row reads "title: plan".
     */
    private static void fill(ArrayAdapter<String> adapter, List<WorkWeekItemBean> items) {
        adapter.clear();
        for (int i = 0; items != null && i < items.size(); i++) {
            adapter.add(items.get(i).title + ": " + items.get(i).planText);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The week's plan as the list and reply controllers ask for it (ContextWrapper has its own
     * getUserId, so an object of its own).
     */
    private final WeekPlanView planView = new WeekPlanView() {

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public String getDate() {
            // Read at request time, so a reload after a week change asks for the new week.
            return weekPicker.getSelectedFirstDateOfWeek();
        }

        @Override
        public void showError() {
            hideLoading();
        }

        @Override
        public void setLeaderPlanId(String id) {
            leaderPlanId = id;
        }

        @Override
        public void setPlanLists(ArrayList<WorkWeekItemBean> itemsLast, ArrayList<WorkWeekItemBean> itemsNext,
                                 ArrayList<WorkDailyFeedbackItemBean> fbItems) {
            // Only this week's items are kept, since only that list takes long clicks.
            projects = itemsLast == null ? new ArrayList<WorkWeekItemBean>() : itemsLast;
            fill(projectAdapter, projects);
            fill(nextAdapter, itemsNext);
            replyAdapter.clear();
            for (int i = 0; fbItems != null && i < fbItems.size(); i++) {
                replyAdapter.add(fbItems.get(i).getUserName() + ": " + fbItems.get(i).getContent());
            }
            replyAdapter.notifyDataSetChanged();
        }

        @Override
        public void refreshList() {
            // Clears the sent reply before the reload.
            replyEdit.setText("");
            load();
        }

        @Override
        public String getContent() {
            return replyEdit.getText().toString().trim();
        }

        @Override
        public String getId() {
            return leaderPlanId;
        }
    };

    /**
     * One project of the week as the add and delete controllers ask for it (Activity has its own
     * getTitle, so an object of its own).
     */
    private final WeekPlanItemView itemView = new WeekPlanItemView() {

        @Override
        public String getLeaderProjectId() {
            return leaderProjectId;
        }

        @Override
        public String getTitle() {
            return titleEdit.getText().toString().trim();
        }

        @Override
        public String getPlanText() {
            return planEdit.getText().toString().trim();
        }

        @Override
        public String getSummary() {
            // A new project goes out with no summary, finish date or receiver; only the title and
            // plan come from the form.
            return "";
        }

        @Override
        public String getFinishDate() {
            return "";
        }

        @Override
        public String getToUserId() {
            return "";
        }

        @Override
        public String getDate() {
            return weekPicker.getSelectedFirstDateOfWeek();
        }

        @Override
        public void refreshList() {
            // Title and plan are cleared after a successful add, then the lists reload.
            titleEdit.setText("");
            planEdit.setText("");
            load();
        }

        @Override
        public void hideLoading() {
            WorkWeekListActivity.this.hideLoading();
        }

        @Override
        public void onDeleteSuccess() {
            // Reset so a later add isn't sent with the deleted project's id.
            leaderProjectId = "";
            load();
        }
    };

    private void load() {
        // Only the list controller is asked, since the week's replies come in the same answer
        // through setPlanLists.
        showLoading();
        listController.request();
    }

    /**
     * Builds a one-line text adapter and attaches it to the list with that id.
     */
    private ArrayAdapter<String> listOf(int id) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) ViewFinder.findView(this, id)).setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_week_list);
        setTitleResource(R.string.g_report_week);

        userId = dataManager.getUserId();
        SysMsgRemindListBean remind = (SysMsgRemindListBean) getIntent().getSerializableExtra(EXTRA.DATA);
        // Computed before userId is replaced; the add form is shown only for one's own plan.
        boolean isMine = remind == null || userId.equals(remind.getSenderUserId());
        if (remind != null) {
            userId = remind.getSenderUserId();
        }

        weekPicker = ViewFinder.findView(this, R.id.g_week_picker);
        // Both listeners call load(), so a week change by picking or by previous and next reloads.
        weekPicker.setOnChangedListener(this);
        weekPicker.setOnPreviousNextListener(this);
        // The picker is on the current week before the first load reads its first date.
        weekPicker.resetToCurrentWeek();
        projectAdapter = listOf(R.id.g_week_projects);
        ((ListView) ViewFinder.findView(this, R.id.g_week_projects)).setOnItemLongClickListener(this);
        nextAdapter = listOf(R.id.g_week_next);
        replyAdapter = listOf(R.id.g_week_replies);
        titleEdit = ViewFinder.findView(this, R.id.g_week_title);
        planEdit = ViewFinder.findView(this, R.id.g_week_plan);
        ViewFinder.findViewOnClick(this, R.id.g_week_add, this);
        ViewFinder.findView(this, R.id.g_week_form).setVisibility(isMine ? View.VISIBLE : View.GONE);
        replyEdit = ViewFinder.findView(this, R.id.g_week_reply);
        ViewFinder.findViewOnClick(this, R.id.g_week_reply_send, this);

        listController = new WeekPlanListController(this, planView);
        addController = new WeekPlanAddController(this, itemView);
        deleteController = new ProjectDeleteController(this, itemView);
        // The reply controller shares planView, whose getId and getContent give the plan id and
        // the reply text.
        replyController = new FeedbackAddController(this, planView);

        // The first load starts right away; no fragment has to be created first.
        load();
    }

    @Override
    public void onChanged() {
        load();
    }

    @Override
    public void onPreviousNext() {
        load();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_week_add) {
            // A project needs a title; the plan may be empty.
            if (TextUtils.isEmpty(itemView.getTitle())) {
                showToast(R.string.g_week_empty);
                return;
            }
            // Cleared so the add carries no id left from a delete.
            leaderProjectId = "";
            showLoading();
            addController.request();
        } else if (v.getId() == R.id.g_week_reply_send) {
            if (TextUtils.isEmpty(planView.getContent())) {
                showToast(R.string.g_reply_empty);
                return;
            }
            // The reply is read through planView.getContent, the same trimmed text checked above.
            replyController.request();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Only one's own projects can be deleted; false leaves the long click unconsumed.
        if (!userId.equals(dataManager.getUserId())) {
            return false;
        }
        leaderProjectId = projects.get(position).leaderProjectId;
        showLoading();
        deleteController.request();
        return true;
    }
}
