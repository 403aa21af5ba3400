/*
 * Lists the user's delegation settings of one kind, adds new ones, and switches or deletes
 * existing ones, serving as the view for several tasks at once. onCreate reads the kind, wires the
 * form and the list, then requests the settings and, unless the kind is "3", the delegable
 * processes for the spinner. Submitting a filled form runs SaveDelegateSetTask with this activity
 * as its view. Tapping or long-pressing a row stores that row and the action in editing and
 * editAction before DelegateSetFlagTask runs, so getStartDate, getEndDate and getDays answer for
 * that row. Each success re-requests the list through the one listTask.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateProcessTypeBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetListBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.util.ArrayList;
import java.util.List;

import unnamed.DelegateEditView;
import unnamed.DelegateProcessTypeListTask;
import unnamed.DelegateProcessTypeView;
import unnamed.DelegateSetFlagTask;
import unnamed.DelegateSetListTask;
import unnamed.DelegateSetListView;
import unnamed.SaveDelegateSetTask;
import unnamed.SaveDelegateSetView;
import unnamed.ViewFinder;

/**
 * 委托设置: my delegations of one kind (EXTRA.data: "3" all processes, "1" one process, "2" one
 * package of processes). A new one names the user, the process (or package), the dates and a
 * note; tapping one switches it on or off, a long press deletes it.
 */
public class WFDelegateSetListActivity extends BaseActivity implements DelegateSetListView, SaveDelegateSetView, DelegateEditView {

    /**
     * Delegation kind; stays "3" when the extra is absent, and kind "3" hides the spinner and
     * skips loading processes.
     */
    private String type = "3";
    private Spinner processSpinner = null;
    private TextView userText = null;
    private EditText startEdit = null;
    private EditText endEdit = null;
    private EditText noteEdit = null;
    private ListView setList = null;
    /**
     * Filled by ProcessTypes.showProcessTypes; spinner positions index into it, so it is replaced
     * together with the spinner adapter.
     */
    private List<WFDelegateProcessTypeBean> processes = new ArrayList<>();
    /**
     * The rows now shown, in adapter order, so a click position indexes it directly; showSetList
     * replaces it whole.
     */
    private List<WFDelegateSetListBean> sets = new ArrayList<>();
    /**
     * Set only by onActivityResult from the user picker; while it is empty, submit is refused with
     * d2_user_empty.
     */
    private String toUserId = "";
    private String toUserName = "";
    /**
     * The row last tapped or long-pressed; null until the first tap, and read by getStartDate,
     * getEndDate and setId.
     */
    private WFDelegateSetListBean editing = null;
    /**
     * 1 switches the row's flag and 2 deletes it; getDays hands it on, and setId removes the row
     * locally only for 2.
     */
    private int editAction = 1;
    /**
     * Kept so every success callback re-requests the same list without building a new task.
     */
    private DelegateSetListTask listTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d2_wf_delegate_set);
        // Only a non-null extra replaces the default kind "3".
        if (getIntent().getStringExtra(EXTRA.DATA) != null) {
            type = getIntent().getStringExtra(EXTRA.DATA);
        }
        processSpinner = ViewFinder.findView(this, R.id.d2_type);
        userText = ViewFinder.findView(this, R.id.d2_user);
        startEdit = ViewFinder.findView(this, R.id.d2_start);
        endEdit = ViewFinder.findView(this, R.id.d2_end);
        noteEdit = ViewFinder.findView(this, R.id.d2_remark);
        setList = ViewFinder.findView(this, R.id.d2_list);
        // Kind "3" needs no process, so the spinner is hidden; selectedProcess also ignores the
        // spinner for that kind.
        processSpinner.setVisibility("3".equals(type) ? View.GONE : View.VISIBLE);

        userText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 259 is the request code that onActivityResult matches; the picked user comes
                // back there.
                Navigator.startOrgUserTree(WFDelegateSetListActivity.this, false, 259);
            }
        });
        ViewFinder.findViewOnClick(this, R.id.d2_submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, user first and then start date; the end date, the note and
                // the spinner choice are not checked.
                if (TextUtils.isEmpty(toUserId)) {
                    showToast(R.string.d2_user_empty);
                } else if (TextUtils.isEmpty(getStartTime())) {
                    showToast(R.string.d2_date_empty);
                } else {
                    showLoading();
                    // A new task for each submit; getEditMode 0 and getDelegateId "" mark the
                    // request as a new setting.
                    new SaveDelegateSetTask(WFDelegateSetListActivity.this, WFDelegateSetListActivity.this).request();
                }
            }
        });
        setList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes sets, which holds because showSetList builds the
                // adapter rows from that same list in order.
                edit(sets.get(position), 1);
            }
        });
        setList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                edit(sets.get(position), 2);
                // Returning true consumes the long press so the plain click does not also fire.
                return true;
            }
        });

        listTask = new DelegateSetListTask(this, this);
        // Requested at once, then requested again through this same task after each save, switch
        // or delete.
        listTask.request();
        if (!"3".equals(type)) {
            // ProcessTypes is a separate view object because this activity's own getProcessName
            // already answers for the save form.
            new DelegateProcessTypeListTask(this, new ProcessTypes()).request();
        }
    }

    /**
     * Switches the setting on or off (1), or deletes it (2).
     */
    private void edit(WFDelegateSetListBean set, int action) {
        // Stored before the request so the later reads through getStartDate, getEndDate and
        // getDays see this row and action; a second tap before the reply overwrites both.
        editing = set;
        editAction = action;
        showLoading();
        new DelegateSetFlagTask(this, this).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and null data are ignored.
        if (requestCode == 259 && resultCode == RESULT_OK && data != null) {
            String[] picked = DeviceUtils.parseSelectedUser(data);
            // Index 0 of the parsed array is taken as the id and index 3 as the name shown in
            // userText; the other entries are not used.
            toUserId = picked[0];
            toUserName = picked[3];
            userText.setText(toUserName);
        }
    }

    /**
     * Falls back to an empty bean for kind "3", before the spinner has data, or when the position
     * is out of range (for example -1 with nothing selected), so the getters below return ""
     * instead of throwing.
     */
    private WFDelegateProcessTypeBean selectedProcess() {
        int position = processSpinner.getSelectedItemPosition();
        return "3".equals(type) || position < 0 || position >= processes.size() ? new WFDelegateProcessTypeBean() : processes.get(position);
    }

    /**
     * The kind of delegation listed.
     */
    @Override
    public String getId() {
        // getType returns the same kind read in onCreate.
        return type;
    }

    /**
     * The page.
     */
    @Override
    public String getName() {
        return "1";
    }

    /**
     * The page size.
     */
    @Override
    public String getKeyword() {
        // Together with getName's fixed "1", only this single request is made, and there is no
        // paging past it.
        return "100";
    }

    @Override
    public void showEmpty() {
        // Only hides loading; the rows shown before stay in the list.
        hideLoading();
    }

    @Override
    public void showSetList(List<WFDelegateSetListBean> list) {
        // Replaced before the adapter is built, so click positions and rows stay aligned.
        sets = list;
        List<String> rows = new ArrayList<>();
        for (WFDelegateSetListBean set : list) {
            // Each row joins target user, data name, start~end and on/off; only flag "1" reads as
            // on, and any other flag, empty included, reads as off.
            rows.add(set.getToUserName() + " " + set.getDataname() + " " + set.getStartTime() + "~" + set.getEndTime() + " "
                    + getString("1".equals(set.getFlag()) ? R.string.d2_on : R.string.d2_off));
        }
        // A fresh adapter replaces all rows instead of updating the old one.
        setList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public String getPackageId() {
        return selectedProcess().getPackageId();
    }

    @Override
    public String getDefProcessId() {
        return selectedProcess().getDefProcessId();
    }

    @Override
    public String getProcessName() {
        // Package delegations ("2") send the package name and the others send the process name;
        // kind "3" gets "" through the empty bean.
        return "2".equals(type) ? selectedProcess().getPackageName() : selectedProcess().getProcessName();
    }

    @Override
    public String getStartTime() {
        // Trimmed, so a start date of only spaces counts as empty in the submit check.
        return startEdit.getText().toString().trim();
    }

    @Override
    public String getEndTime() {
        // Not checked before submit, so it may be sent empty.
        return endEdit.getText().toString().trim();
    }

    @Override
    public String getToUserId() {
        return toUserId;
    }

    @Override
    public String getToUserName() {
        return toUserName;
    }

    @Override
    public String getDescription() {
        // Trimmed note; it may be empty.
        return noteEdit.getText().toString().trim();
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * 0: a new setting.
     */
    @Override
    public int getEditMode() {
        // This screen never edits a setting's fields; existing rows are only switched or deleted
        // through edit.
        return 0;
    }

    @Override
    public String getDelegateId() {
        // Empty because a new setting has no id yet.
        return "";
    }

    @Override
    public void showSaveResult(String result) {
        showToast(R.string.d2_submitted);
        // The list is reloaded to show the new setting; the form keeps its values, so a similar
        // setting can be entered next.
        listTask.request();
    }

    @Override
    public void showUpdateResult(WFDelegateSetListBean bean) {
        // An update result only reloads the list, with no toast.
        listTask.request();
    }

    @Override
    public void finishLoading() {
        hideLoading();
    }

    /**
     * Switched or deleted: the list again.
     */
    @Override
    public void showSaved() {
        // Reloads from the server so the switched flag shows as stored.
        listTask.request();
    }

    /**
     * Deleted (2): the setting leaves the list at once, also when the list reply that follows
     * carries no result.
     */
    @Override
    public void setId(String delegateId) {
        // A delete (2) takes the row off the screen at once; a switch (1) waits for the reloaded
        // list.
        if (editAction == 2) {
            // The copy keeps the current sets list from being changed in place before showSetList
            // replaces it.
            List<WFDelegateSetListBean> left = new ArrayList<>(sets);
            left.remove(editing);
            showSetList(left);
        }
    }

    /**
     * The setting being switched or deleted.
     */
    @Override
    public String getStartDate() {
        // Reads editing, which edit sets before the flag task runs; until the first tap it is
        // null.
        return editing.getDelegateId();
    }

    /**
     * Its new flag.
     */
    @Override
    public String getEndDate() {
        // Flips the flag: "1" becomes "0", and anything else, "0" and empty included, becomes "1".
        return "1".equals(editing.getFlag()) ? "0" : "1";
    }

    @Override
    public int getDays() {
        // Hands on editAction: 1 to switch, 2 to delete.
        return editAction;
    }

    /**
     * The processes (or packages) that can be delegated, for the spinner.
     */
    private class ProcessTypes implements DelegateProcessTypeView {

        /**
         * Fixed values, the same pair that the settings list sends through getName and getKeyword.
         */
        @Override
        public String getProcessId() {
            return "1";
        }

        @Override
        public String getProcessName() {
            return "100";
        }

        /**
         * Does nothing, so the spinner stays empty and selectedProcess returns the empty bean.
         */
        @Override
        public void showEmpty() {
        }

        @Override
        public void showProcessTypes(List<WFDelegateProcessTypeBean> list) {
            // Stored in the same order as the names below, so spinner position i maps to
            // processes.get(i).
            processes = list;
            List<String> names = new ArrayList<>();
            for (WFDelegateProcessTypeBean process : list) {
                // Uses the same kind rule as getProcessName, so the name the user sees is the name
                // that is saved.
                names.add("2".equals(type) ? process.getPackageName() : process.getProcessName());
            }
            processSpinner.setAdapter(new ArrayAdapter<>(WFDelegateSetListActivity.this, android.R.layout.simple_spinner_item, names));
        }
    }
}
