/*
 * Shows a paged list of shift hand-overs. The type in the intent, hand-over or take-over, decides
 * the title, which screen a row opens and whether the hand-over form stays visible. In hand-over
 * mode the current shift set is loaded to fill the shift name. Saving sends the note and any
 * pictures: the pictures are uploaded first through FileUploader, and only its success callback
 * builds handOverFiles and runs the save request. HandOverForm supplies that request's data, and
 * its bindShift callback clears the form and reloads the list.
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
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsSetListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;
import com.dorlevik.mobilefieldwork.view.PhotoGridView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import unnamed.ChangeShiftsListRequest;
import unnamed.ChangeShiftsSaveRequest;
import unnamed.ChangeShiftsSetListRequest;
import unnamed.JsonUtils;
import unnamed.ShiftItemView;
import unnamed.ShiftListView;
import unnamed.ShiftSetView;
import unnamed.ViewFinder;

/**
 * 交班/接班列表: the type in EXTRA.DATA picks my hand-overs or the ones I may take over. On the
 * hand-over side the current shift is shown with a note, pictures and a button that uploads the
 * pictures and hands it over (ChangeShiftsSaveRequest); a row opens WorkShiftsDetailActivity (hand-over) or
 * WorkShiftsTakeoverActivity (take-over).
 */
public class WorkShiftsListActivity extends SiteListActivity<WorkShiftsListBean>
        implements ShiftListView, ShiftSetView, FileUploader.UploadListener {
    /**
     * Without the extra, the screen acts as the hand-over list.
     */
    private int shiftType = WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER;
    /**
     * Only created in hand-over mode; in take-over mode the hand-over pane is hidden.
     */
    private ChangeShiftsSaveRequest savePresenter = null;
    private TextView shiftNameView = null;
    private EditText contentEdit = null;
    private PhotoGridView photoGrid = null;
    private FileUploader fileUploader = null;
    /**
     * The uploaded pictures as "fileId#savePath" entries, comma-separated.
     */
    private String handOverFiles = "";
    /**
     * Labels indexed by the row's numeric status.
     */
    private String[] statusNames = null;

    @Override
    protected int getLayoutId() {
        return R.layout.f2_shifts_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shiftType = getIntent().getIntExtra(EXTRA.DATA, WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER);
        setTitleResource(WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftType ? R.string.a04 : R.string.a0c);
        statusNames = getResources().getStringArray(R.array.cd);

        shiftNameView = (TextView) ViewFinder.findView(this, R.id.f2_shift_name);
        contentEdit = (EditText) ViewFinder.findView(this, R.id.f2_shift_content);
        photoGrid = (PhotoGridView) ViewFinder.findView(this, R.id.f2_shift_photos);
        fileUploader = new FileUploader(this, this);
        ViewFinder.findViewOnClick(this, R.id.f2_shift_save, this);
        if (WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftType) {
            savePresenter = new ChangeShiftsSaveRequest(this, new HandOverForm());
            // Fetches the current shift set; the name arrives in showShiftSet.
            new ChangeShiftsSetListRequest(this, this).request();
        } else {
            ViewFinder.findView(this, R.id.f2_handover).setVisibility(View.GONE);
        }

        listPresenter = new ChangeShiftsListRequest(this, this);
        showLoading();
        listPresenter.request();
    }

    @Override
    protected void bindItemView(View view, int position, WorkShiftsListBean item) {
        // An index at or past the end of statusNames shows no status label.
        bindItem(view, item.bcName + "  " + (item.status < statusNames.length ? statusNames[item.status] : ""),
                item.handOverPeopleName + "  " + item.shiftingDutyDate);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one ahead of the adapter index.
        WorkShiftsListBean item = adapter.getItem(position - 1);
        // The detail screen takes the type under EXTRA.DATA; the take-over screen a loaded detail
        // there, so it gets only the id and loads it itself.
        Intent intent = new Intent(this, WorkShiftsTakeoverActivity.class);
        // The intent starts out aimed at the take-over screen and is redirected only in hand-over
        // mode.
        if (WorkShiftsListBean.WORK_SHIFTS_TYPE_HANDOVER == shiftType) {
            intent.setClass(this, WorkShiftsDetailActivity.class);
            intent.putExtra(EXTRA.DATA, shiftType);
        }
        // Both screens get the row's id under "extra_data1".
        intent.putExtra("extra_data1", item.shiftingDutyId);
        // Code 258 lets onActivityResult reload the list when the opened screen returns RESULT_OK.
        startActivityForResult(intent, 258);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.f2_shift_save) {
            // A blank note stops the save before any upload.
            if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                showToast(R.string.f2_shift_content_empty);
                return;
            }
            showLoading();
            // With pictures, the save waits for onUploadSuccess; the spinner stays until that
            // callback or onUploadFailed.
            if (photoGrid.getCount() > 0) {
                fileUploader.upload(photoGrid.getDatas());
            } else {
                // Cleared so that paths from an earlier upload are not sent with a hand-over that
                // has no pictures.
                handOverFiles = "";
                savePresenter.request();
            }
        }
    }

    @Override
    public void onUploadSuccess(FileUploadBean uploadEntity) {
        String[] fileIds = uploadEntity.fileId.split(",");
        String[] savePaths = uploadEntity.savePath.split(",");
        StringBuilder files = new StringBuilder();
        // Pairs ids and paths by position and stops at the shorter array. For example, fileId
        // "a,b" and savePath "p1,p2" give "a#p1,b#p2".
        for (int i = 0; i < fileIds.length && i < savePaths.length; i++) {
            files.append(files.length() > 0 ? "," : "").append(fileIds[i]).append("#").append(savePaths[i]);
        }
        handOverFiles = files.toString();
        // Only now does HandOverForm.getStatus see the new file list.
        savePresenter.request();
    }

    @Override
    public void onUploadFailed(int code) {
        // The hand-over is not sent; the note and pictures stay for another try.
        hideLoading();
        showToast(R.string.a5j);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result for 258, such as the user backing out without RESULT_OK, leaves the
        // list as it was.
        if (RESULT_OK == resultCode && 258 == requestCode) {
            listPresenter.request();
        } else if (17 == requestCode || 18 == requestCode || 261 == requestCode) {
            // 添加交班图片
            photoGrid.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getShiftsId() {
        // The type chosen in onCreate, sent as text.
        return String.valueOf(shiftType);
    }

    @Override
    public void showShifts(List<WorkShiftsListBean> list) {
        hideLoading();
        setListData(list);
    }

    @Override
    public void showShiftSet(WorkShiftsSetListBean set) {
        // A null set leaves the shift name label unchanged.
        if (set != null) {
            shiftNameView.setText(set.bcName);
        }
    }

    /**
     * The hand-over form (the note) as ChangeShiftsSaveRequest reads it.
     */
    private class HandOverForm implements ShiftItemView {

        /**
         * A new hand-over: no id, so the request inserts.
         */
        @Override
        public String getTitle() {
            return null;
        }

        /**
         * The note, as the hand-over content of the first check item.
         */
        @Override
        public String getTime() {
            // Wraps the note in a one-element array, e.g. [{"content":"note"}].
            JSONObject content = new JSONObject();
            JsonUtils.safePut(content, "content", contentEdit.getText().toString().trim());
            return new JSONArray().put(content).toString();
        }

        @Override
        public String getStatus() {
            // Wraps the file list the same way, e.g. [{"file":"a#p1,b#p2"}]; with no pictures the
            // value is an empty string.
            JSONObject file = new JSONObject();
            JsonUtils.safePut(file, "file", handOverFiles);
            return new JSONArray().put(file).toString();
        }

        @Override
        public void bindShift(WorkShiftsListBean shift) {
            hideLoading();
            // A null answer only hides the spinner and keeps the form for another try.
            if (shift != null) {
                contentEdit.setText("");
                // The cast selects the List<String> overload of setDatas; null empties the grid.
                photoGrid.setDatas((List<String>) null);
                listPresenter.request();
            }
        }
    }
}
