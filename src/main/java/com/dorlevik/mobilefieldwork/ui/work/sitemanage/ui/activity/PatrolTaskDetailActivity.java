/*
 * Loads one patrol task, shows one editable row per check content, and submits every row's result.
 * The lists contents, abnormalChecks and remarkEdits are filled together in showMessage. They are
 * read together by index in onClick and getParamArray, so they must stay the same length. The
 * loading indicator goes up before the info request and again on submit. finishRequest, a failed
 * onResult or onUpdateComplete take it down. After a successful edit, the activity sets RESULT_OK
 * and chains the report request before its loading ends.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskDetailItemBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskDetailItemListBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.bean.RsBaseField;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.GsonUtils;
import unnamed.JsonUtils;
import unnamed.PatrolTaskTitleEditRequest;
import unnamed.PatrolTaskTitleEditView;
import unnamed.PatrolTaskTitleInfoRequest;
import unnamed.ReportStateRequest;
import unnamed.ReportStateView;
import unnamed.TaskTitleInfoView;
import unnamed.ViewFinder;

/**
 * 巡检任务详情 (Navigator.startPatrolTaskDetail): the task's check contents, each marked normal
 * (patrolResult "0") or abnormal ("1", which needs a remark); the submit button sends every
 * result (PatrolTaskTitleEditRequest, sign "1") and then reports the task (ReportStateRequest).
 */
public class PatrolTaskDetailActivity extends BaseActivity implements TaskTitleInfoView, PatrolTaskTitleEditView, ReportStateView,
        View.OnClickListener {
    /**
     * The id starts as the string extra, but a task bean passed under "extra_data1" overrides it.
     * getTaskTitleId hands this id to the requests.
     */
    private String taskTitleId = null;
    private TextView titleView = null;
    private ViewGroup itemContainer = null;
    private View submitButton = null;
    private PatrolTaskTitleEditRequest editPresenter = null;
    private ReportStateRequest reportPresenter = null;
    /**
     * The check contents shown, and the result inputs of each, by index.
     */
    private List<PatrolTaskDetailItemListBean> contents = new ArrayList<PatrolTaskDetailItemListBean>();
    private List<CheckBox> abnormalChecks = new ArrayList<CheckBox>();
    private List<EditText> remarkEdits = new ArrayList<EditText>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_patrol_detail);
        setTitleResource(R.string.f2_patrol);

        taskTitleId = getIntent().getStringExtra(EXTRA.data);
        PatrolTaskListBean task = (PatrolTaskListBean) getIntent().getSerializableExtra("extra_data1");
        if (task != null) {
            taskTitleId = task.getTaskTitleId();
        }
        titleView = (TextView) ViewFinder.findView(this, R.id.f2_patrol_title);
        itemContainer = (ViewGroup) ViewFinder.findView(this, R.id.f2_patrol_items);
        submitButton = ViewFinder.findViewOnClick(this, R.id.f2_patrol_submit, this);

        // Both presenters are built once here and reused on every submit.
        editPresenter = new PatrolTaskTitleEditRequest(this, this);
        reportPresenter = new ReportStateRequest(this, this);
        showLoading();
        // This request is not kept in a field. It is created with this activity as its view, which
        // implements showMessage and finishRequest.
        new PatrolTaskTitleInfoRequest(this, this).request();
    }

    @Override
    public String getTaskTitleId() {
        return taskTitleId;
    }

    @Override
    public void showMessage(String result) {
        // The reply is parsed as an RsBaseField wrapping the detail. If the parse fails or the
        // result is null, the method returns early and the screen keeps whatever rows it had.
        RsBaseField<PatrolTaskDetailBean> field = GsonUtils.fromJson(result, new TypeToken<RsBaseField<PatrolTaskDetailBean>>() {
        }.getType());
        if (field == null || field.result == null) {
            return;
        }
        PatrolTaskDetailBean detail = field.result;
        // With a report date, the title is the task name, two spaces, then f2_patrol_reported
        // formatted with that date. Without one, the title is just the name.
        titleView.setText(TextUtils.isEmpty(detail.getPortalDate()) ? detail.getTaskName()
                : detail.getTaskName() + "  " + getString(R.string.f2_patrol_reported, detail.getPortalDate()));
        // A submitted task (patrolStatus "1") is shown read-only.
        boolean done = "1".equals(detail.getPatrolStatus());
        submitButton.setVisibility(done ? View.GONE : View.VISIBLE);
        // The rows and all three lists are cleared together, so a repeated reply does not leave
        // stale entries that would shift the indices.
        itemContainer.removeAllViews();
        contents.clear();
        abnormalChecks.clear();
        remarkEdits.clear();
        if (detail.getTaskItem() != null) {
            for (PatrolTaskDetailItemBean item : detail.getTaskItem()) {
                // Every content of every item becomes one row. For example, 2 items with 3
                // contents each give 6 rows and 6 entries in each list.
                for (PatrolTaskDetailItemListBean content : item.getTaskItemList()) {
                    View row = getLayoutInflater().inflate(R.layout.f2_patrol_item, itemContainer, false);
                    ((TextView) ViewFinder.findView(row, R.id.f2_patrol_item_name)).setText(
                            item.getItemName() + " - " + content.getContentName() + "（" + content.getPatrolStandard() + "）");
                    CheckBox abnormalCheck = (CheckBox) ViewFinder.findView(row, R.id.f2_patrol_item_abnormal);
                    // Only the result "1" starts ticked. "0", null or any other value shows as
                    // normal.
                    abnormalCheck.setChecked("1".equals(content.getPatrolResult()));
                    abnormalCheck.setEnabled(!done);
                    EditText remarkEdit = (EditText) ViewFinder.findView(row, R.id.f2_patrol_item_remark);
                    remarkEdit.setText(content.getRemark());
                    remarkEdit.setEnabled(!done);
                    // The row's view and its three list entries are added in the same step, so
                    // index i refers to the same content in every list.
                    itemContainer.addView(row);
                    contents.add(content);
                    abnormalChecks.add(abnormalCheck);
                    remarkEdits.add(remarkEdit);
                }
            }
        }
    }

    @Override
    public void finishRequest() {
        // Takes down the loading indicator shown in onCreate once the info request ends.
        hideLoading();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.f2_patrol_submit) {
            // Stops at the first ticked row whose trimmed remark is empty; a remark of only spaces
            // also counts as empty. In that case a toast shows and nothing is sent.
            for (int i = 0; i < contents.size(); i++) {
                if (abnormalChecks.get(i).isChecked() && TextUtils.isEmpty(remarkEdits.get(i).getText().toString().trim())) {
                    showToast(R.string.f2_patrol_remark_empty);
                    return;
                }
            }
            // The indicator stays up through the edit request and, on success, the report request
            // too.
            showLoading();
            editPresenter.request();
        }
    }

    @Override
    public String getSign() {
        // "1" is the sign sent with the edit request.
        return "1";
    }

    @Override
    public String getParamArray() {
        // Builds one object per row, in row order. For example, a ticked row with remark " leak "
        // becomes {taskItemId, patrolResult "1", remark "leak"}. An unticked row sends "0".
        JSONArray results = new JSONArray();
        for (int i = 0; i < contents.size(); i++) {
            JSONObject result = new JSONObject();
            JsonUtils.safePut(result, "taskItemId", contents.get(i).getTaskItemId());
            JsonUtils.safePut(result, "patrolResult", abnormalChecks.get(i).isChecked() ? "1" : "0");
            JsonUtils.safePut(result, "remark", remarkEdits.get(i).getText().toString().trim());
            results.put(result);
        }
        return results.toString();
    }

    /**
     * A submitted task is reported (上报, the same sign); the reply, the task as it is now, is shown.
     */
    @Override
    public void onResult(boolean success) {
        if (success) {
            // RESULT_OK is set as soon as the edit succeeds, before the report is sent. The caller
            // reloads its list whatever the report then does.
            setResult(RESULT_OK);
            reportPresenter.request();
        } else {
            // After a failed edit no report is sent, and the rows stay editable for another try.
            hideLoading();
        }
    }

    @Override
    public void onUpdateComplete() {
        // Takes down the indicator that has stayed up since submit.
        hideLoading();
    }
}
