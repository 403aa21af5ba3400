/*
 * Fills the shared site list screen with patrol tasks. onCreate wires three entry buttons and
 * sends the first list request. Replies come back through onListLoaded and onRequestEnd. The
 * request reads its parameters from this activity: an empty sub-user id, page and page size from
 * the base list class, and type "1". When a task detail returns RESULT_OK, paging is reset and the
 * list is requested again.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskListBean;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.List;

import unnamed.PatrolTaskListRequest;
import unnamed.PatrolTaskListView;
import unnamed.ViewFinder;

/**
 * 现场管理: entries to shift hand-over, site photos and meetings, above the list of my open patrol
 * tasks (PatrolTaskListRequest, type "1"); a task opens its detail.
 */
public class SceneManageMainActivity extends SiteListActivity<PatrolTaskListBean> implements PatrolTaskListView {

    @Override
    protected int getLayoutId() {
        return R.layout.f2_scene_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleResource(R.string.f2_scene);
        ViewFinder.findViewOnClick(this, R.id.f2_scene_shifts, this);
        ViewFinder.findViewOnClick(this, R.id.f2_scene_photos, this);
        ViewFinder.findViewOnClick(this, R.id.f2_scene_meetings, this);

        // Stored in the inherited field, so pull-to-refresh and load-more in SiteListActivity
        // resend this same request.
        listPresenter = new PatrolTaskListRequest(this, this);
        showLoading();
        listPresenter.request();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first; the ids checked here belong only to this
        // screen's entry buttons.
        super.onClick(view);
        if (view.getId() == R.id.f2_scene_shifts) {
            startActivity(new Intent(this, WorkShifrsManagerActivity.class));
        } else if (view.getId() == R.id.f2_scene_photos) {
            // Request code 4105. This class's onActivityResult acts only on 4104.
            Navigator.startPhotoMgrList(this, 4105);
        } else if (view.getId() == R.id.f2_scene_meetings) {
            startActivity(new Intent(this, WorkMeetingListActivity.class));
        }
    }

    @Override
    protected void bindItemView(View view, int position, PatrolTaskListBean item) {
        // The title is the task name; the second line is the base name, two spaces, then the
        // scheme name.
        bindItem(view, item.getTaskName(), item.getBaseName() + "  " + item.getSchemeName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index.
        PatrolTaskListBean task = adapter.getItem(position - 1);
        // 4104 is the code that onActivityResult below checks before reloading.
        Navigator.startPatrolTaskDetail(this, task.getTaskTitleId(), task, 4104);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 4104 == requestCode) {
            // resetPage runs before the request, so getPage reads the reset value when the request
            // asks for it.
            resetPage();
            listPresenter.request();
        }
    }

    @Override
    public String getSubUserId() {
        return "";
    }

    @Override
    public String getPage() {
        // The base class's page numbers are passed to the request as strings.
        return String.valueOf(getPage2());
    }

    @Override
    public String getPageSize() {
        return String.valueOf(getPageSize2());
    }

    @Override
    public String getType() {
        return "1";
    }

    @Override
    public void onListLoaded(List<PatrolTaskListBean> list) {
        setListData(list);
    }

    @Override
    public void onRequestEnd() {
        hideLoading();
        // Ends both the loading indicator from onCreate and any pull-to-refresh in progress.
        getListView().onRefreshComplete();
    }
}
