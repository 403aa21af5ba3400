/*
 * Lists the forms a process can be started with and opens the chosen form's application screen.
 * Both presenters use this activity as their view. WfFormListPresenter fills the list through
 * showFormList. A tap stores the form in selectedForm, then WfProcessListPresenter is asked for
 * that form's processes, and the first of them goes to the screen built by WorkFlowNavigator. What
 * that screen returns under request code 258 decides whether this list closes too.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowFormListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormListView;
import unnamed.ProcessListView;
import unnamed.ViewFinder;
import unnamed.WfFormListPresenter;
import unnamed.WfProcessListPresenter;
import unnamed.WorkFlowNavigator;

/**
 * 常用表单: the forms a process can be started with. A chosen form's process definition is
 * fetched, then its application screen (WorkFlowNavigator) is opened with that definition
 * under EXTRA.data; a submitted application closes this list with RESULT_OK.
 */
public class WorkFlowFormListActivity extends BaseActivity implements FormListView, ProcessListView {

    private WfFormListPresenter formListPresenter = null;
    private WfProcessListPresenter processListPresenter = null;
    /**
     * Replaced on each showFormList call; its order matches the adapter's rows, so a tapped row's
     * position indexes the same form here.
     */
    private List<WorkFlowFormListBean> forms = new ArrayList<>();
    private ArrayAdapter<String> adapter = null;
    /**
     * Set on each tap before the process request, so getStartDate and showProcessList read the
     * form of the last tap.
     */
    private WorkFlowFormListBean selectedForm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_form_list);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = ViewFinder.findView(this, R.id.d2_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Must be stored before request(), since the presenter reads the form id back
                // through getStartDate.
                selectedForm = forms.get(position);
                showLoading();
                processListPresenter.request();
            }
        });

        // Both presenters get this activity as their view, so getKeyword and getStatus answer for
        // both requests.
        formListPresenter = new WfFormListPresenter(this, this);
        processListPresenter = new WfProcessListPresenter(this, this);
        showLoading();
        formListPresenter.request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 258 is the request code passed to startActivityForResult in showProcessList; any other
        // code, or a cancelled application, leaves this list open.
        if (requestCode == 258 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The page of the form list, and of the process list.
     */
    @Override
    public String getKeyword() {
        return "1";
    }

    /**
     * The page size of the form list, and of the process list.
     */
    @Override
    public String getStatus() {
        return "100";
    }

    /**
     * The chosen form's id, which the process list is filtered by.
     */
    @Override
    public String getStartDate() {
        return selectedForm == null ? "" : selectedForm.getFormId();
    }

    @Override
    public void showEmpty() {
        hideLoading();
    }

    @Override
    public void showFormList(List<WorkFlowFormListBean> list) {
        // A null list is kept as an empty one, so the rows and forms stay the same length.
        forms = list == null ? new ArrayList<WorkFlowFormListBean>() : list;
        adapter.clear();
        for (WorkFlowFormListBean form : forms) {
            adapter.add(form.getName());
        }
    }

    @Override
    public void refresh() {
        hideLoading();
    }

    @Override
    public void showProcessList(List<WorkFlowProcessListBean> list) {
        // A null intent, like an empty process list, ends in the toast with nothing started.
        Intent intent = WorkFlowNavigator.getInstance(this).createFormIntent(selectedForm.getName(), 0);
        if (list.isEmpty() || intent == null) {
            showToast(R.string.d2_no_process);
            return;
        }
        // Only the first process found for the form is handed on.
        intent.putExtra(EXTRA.data, list.get(0));
        startActivityForResult(intent, 258);
    }
}
