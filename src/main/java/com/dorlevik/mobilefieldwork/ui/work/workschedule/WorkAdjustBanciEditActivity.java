/*
 * Builds the add, view and edit form for a single banci record, which holds two times, a name, a
 * work place, a rest time, a remark and a color. onCreate reads the record and an EXTRA.EditModel
 * from the launching Intent, fills the form, and lets editModel decide which fields, menu items
 * and delete area are active. The Edit menu item switches query mode to update mode at runtime.
 * Save and delete go through presenters built with this activity as their view, and the activity
 * reads form values back through the StaffSelectView getters. Both presenters report back through
 * onSaveResult and onDeleteResult, which finish with RESULT_OK when the call succeeds.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustBanciBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPlaceBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;

import unnamed.BanciRuleDeletePresenter;
import unnamed.BanciRuleSavePresenter;
import unnamed.BanciSelectListener;
import unnamed.ColorPickerDialogFragment;
import unnamed.ConfirmDialog;
import unnamed.DateTimePickerDialog;
import unnamed.ErrorLog;
import unnamed.RsLogger;
import unnamed.StaffSelectView;
import unnamed.SwitchView;
import unnamed.ViewFinder;

/**
 * 功能:考勤-班次设置-编辑
 */
public class WorkAdjustBanciEditActivity extends BaseActivity implements SwitchView, StaffSelectView, BanciSelectListener, View.OnClickListener, SingleEditLayout.OnSelectListener {
    private ImageView colorView = null;
    private SingleEditLayout startTimeLayout = null;
    private SingleEditLayout endTimeLayout = null;
    private SingleEditLayout banciNameLayout = null;
    private SingleEditLayout workPlaceLayout = null;
    /**
     * Id of the chosen work place, kept apart from the visible name; it is set from the loaded
     * record or from the place list result.
     */
    private String workPlaceId;
    private SingleEditLayout restTimeLayout = null;

    private EditText remarkEdit = null;
    private LinearLayout deleteLayout = null;

    private MenuItem editMenuItem = null;
    private MenuItem saveMenuItem = null;

    private BanciRuleSavePresenter savePresenter = null;
    private BanciRuleDeletePresenter deletePresenter = null;

    private ColorPickerDialogFragment colorDialog = null;
    private DateTimePickerDialog startTimePicker = null;
    private DateTimePickerDialog endTimePicker = null;
    private ConfirmDialog exitDialog = null;

    private WorkAdjustBanciBean banciBean = null;

    /**
     * Falls back to this gray when the record carries no color or its color string cannot be
     * parsed.
     */
    private String colorValue = "#CCCCCC";

    /**
     * Replaced in onCreate by the Intent extra; if the extra is missing this becomes null, and
     * every mode check then takes its default or else branch.
     */
    private EXTRA.EditModel editModel = EXTRA.EditModel.MODEL_ADD;
    /**
     * Millisecond values behind the HH:mm text fields; the pickers open at these values and
     * compare new picks against them.
     */
    private long startTimestamp = 0;
    private long endTimestamp = 0;

    /**
     * Checks the fields in a fixed order and shows a toast only for the first empty one, so fixing
     * one gap can reveal the next. Rest time and remark are not checked.
     */
    private boolean isInputValid() {
        boolean isValid = false;
        if (TextUtils.isEmpty(startTimeLayout.getContent())) {
            showToast(R.string.za);
        } else if (TextUtils.isEmpty(endTimeLayout.getContent())) {
            showToast(R.string.z9);
        } else if (TextUtils.isEmpty(banciNameLayout.getContent())) {
            showToast(R.string.a21);
        } else if (TextUtils.isEmpty(workPlaceLayout.getContent())) {
            showToast(R.string.a2f);
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void updateTitle() {
        int titleResId = R.string.a1w;
        // Titles use R.string.a1w by default, which covers add mode and a null editModel.
        if (EXTRA.EditModel.MODEL_UPDATE == editModel) {// 编辑
            titleResId = R.string.a1y;
        } else if (EXTRA.EditModel.MODEL_QUERY == editModel) {// 查询
            titleResId = R.string.a1x;
        }
        setTitleResource(titleResId);
    }

    /**
     * Does nothing when no record was passed, as in add mode, so the onCreate defaults of now and
     * one hour later stay in place. Otherwise it loads the record's times into both the text
     * fields and the timestamps.
     */
    private void fillForm() {
        if (banciBean != null) {
            startTimeLayout.setText(banciBean.startTime);
            endTimeLayout.setText(banciBean.endTime);
            banciNameLayout.setText(banciBean.banciName);
            workPlaceLayout.setText(banciBean.workPlaceName);
            workPlaceId = banciBean.workPlaceId;
            restTimeLayout.setText(String.valueOf(banciBean.restTime));
            remarkEdit.setText(banciBean.remark);

            // The record keeps short time strings; toFullDateTime has to expand them before they
            // can be parsed as "yyyy-MM-dd HH:mm:ss". If the result is empty, the default
            // timestamp stays.
            String startTimeFormat = DateUtils.toFullDateTime(banciBean.startTime);
            if (!TextUtils.isEmpty(startTimeFormat)) {
                startTimestamp = DateUtils.parseToMillis(startTimeFormat, "yyyy-MM-dd HH:mm:ss");
                long temp = DateUtils.parseToMillis(startTimeFormat, "yyyy-MM");
                RsLogger.debug("mStartTimestamp = " + startTimestamp);
                RsLogger.debug("temp = " + temp);
            }
            String endTimeFormat = DateUtils.toFullDateTime(banciBean.endTime);
            if (!TextUtils.isEmpty(endTimeFormat)) {
                endTimestamp = DateUtils.parseToMillis(endTimeFormat, "yyyy-MM-dd HH:mm:ss");
            }
            // Reusing the color callback both paints the swatch and stores colorValue; an
            // unparseable color leaves the previous value.
            onColorSelected(banciBean.bcColor);

            // The form is enabled or disabled only after it is filled, so the restored values stay
            // visible in query mode.
            updateEditable();
            updateDeleteVisibility();
        }
    }

    /**
     * Controls only the text fields. The color swatch and the select fields check editModel
     * themselves in onClick and onSelect.
     */
    private void updateEditable() {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            startTimeLayout.setEnabled(false);
            endTimeLayout.setEnabled(false);
            banciNameLayout.setEnabled(false);
            workPlaceLayout.setEnabled(false);
            restTimeLayout.setEnabled(false);
            remarkEdit.setEnabled(false);

        } else {
            startTimeLayout.setEnabled(true);
            endTimeLayout.setEnabled(true);
            banciNameLayout.setEnabled(true);
            workPlaceLayout.setEnabled(true);
            restTimeLayout.setEnabled(true);
            remarkEdit.setEnabled(true);
        }
    }

    private void updateDeleteVisibility() {
        if (EXTRA.EditModel.MODEL_ADD == editModel) {
            deleteLayout.setVisibility(View.GONE);
        } else if (EXTRA.EditModel.MODEL_UPDATE == editModel) {
            deleteLayout.setVisibility(View.VISIBLE);
        } else if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            deleteLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Called from onCreateOptionsMenu and again when the mode changes, because both menu items
     * must already exist before it runs.
     */
    private void updateMenuVisibility() {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            editMenuItem.setVisible(true);
            saveMenuItem.setVisible(false);
        } else {
            editMenuItem.setVisible(false);
            saveMenuItem.setVisible(true);
        }
    }

    /**
     * Query mode exits at once, since nothing can have changed. The other modes ask first through
     * a non-cancelable dialog that is built once and reused. Confirming finishes without
     * setResult, so the list is not refreshed.
     */
    private void handleBackPressed() {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new ConfirmDialog(this);
                exitDialog.setCancelable(false);
                exitDialog.setMessage(R.string.a1z);
                exitDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            exitDialog.show();
        }
    }

    /**
     * Handles taps on the select-style fields; in query mode every tap is ignored.
     */
    @Override
    public void onSelect(EditText selectView) {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            return;
        }

        if (selectView == startTimeLayout.getContentEditText()) {
            if (startTimePicker == null) {
                // Built on first use and then reused, so its listener keeps reading the current
                // endTimestamp and field text.
                startTimePicker = new DateTimePickerDialog(this, 255L,
                        new DateTimePickerDialog.OnDateTimeSetListener() {
                            @Override
                            public void onDateTimeSet(long selectTimeMillis, int year, int month, int day, int hour, int minute) {
                                // A start after the end is rejected only when an end is already
                                // shown. Picking 10:00 when the end is 09:00 shows a toast, and
                                // both the field and the timestamp stay unchanged.
                                if (!TextUtils.isEmpty(endTimeLayout.getContent()) && selectTimeMillis > endTimestamp) {
                                    showToast(R.string.a5i);
                                    return;
                                }
                                startTimestamp = selectTimeMillis;
                                startTimeLayout.setText(DateUtils.formatMillis(selectTimeMillis, "HH:mm"));
                            }
                        });
            }
            startTimePicker.show(startTimestamp);
        } else if (selectView == endTimeLayout.getContentEditText()) {
            if (endTimePicker == null) {
                endTimePicker = new DateTimePickerDialog(this, 255L,
                        new DateTimePickerDialog.OnDateTimeSetListener() {
                            @Override
                            public void onDateTimeSet(long selectTimeMillis, int year, int month, int day, int hour, int minute) {
                                // The end check always runs because startTimestamp is never zero
                                // after onCreate. An end pick equal to the start is accepted.
                                if (startTimestamp > selectTimeMillis) {
                                    showToast(R.string.a5i);
                                    return;
                                }

                                endTimestamp = selectTimeMillis;
                                // Only hours and minutes are shown, so a pick at 14:05 on any day
                                // displays "14:05", while the full millisecond value is kept in
                                // endTimestamp.
                                endTimeLayout.setText(DateUtils.formatMillis(selectTimeMillis, "HH:mm"));
                            }
                        });
            }
            endTimePicker.show(endTimestamp);
        } else if (selectView == workPlaceLayout.getContentEditText()) {
            Intent listIntent = new Intent(this, WorkAdjustPlaceListActivity.class);
            listIntent.putExtra("extra_model", EXTRA.EditModel.MODEL_SEL);
            // 258 is the request code that onActivityResult checks before reading the returned
            // place.
            startActivityForResult(listIntent, 258);
        }
    }

    @Override
    public void onColorSelected(String colorValue) {
        RsLogger.debug("color = " + colorValue);
        // Color.parseColor throws on a bad string, so colorValue is updated only after the swatch
        // has been set without an error.
        try {
            colorView.setBackgroundColor(Color.parseColor(colorValue));
            this.colorValue = colorValue;
        } catch (Exception e) {
            ErrorLog.error("onColorSet4WorkAdjustColors is error.", e);
        }
    }

    @Override
    public void onSaveResult(boolean isOk) {
        hideLoading();
        if (isOk) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDeleteResult(boolean isOk) {
        hideLoading();
        if (isOk) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public String getSwitchText() {
        return banciBean == null ? null : banciBean.bcId;
    }

    @Override
    public String getStaffName() {
        return banciBean == null ? null : banciBean.bcId;
    }

    @Override
    public String getStaffId() {
        return banciNameLayout.getContent();
    }

    @Override
    public String getStaffCode() {
        return startTimeLayout.getContent();
    }

    @Override
    public String getDepartment() {
        return endTimeLayout.getContent();
    }

    @Override
    public String getStartTime() {
        // Returns an empty string rather than null when no place has been picked.
        return TextUtils.isEmpty(workPlaceId) ? "" : workPlaceId;
    }

    @Override
    public String getEndTime() {
        return restTimeLayout.getContent();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString().trim();
    }

    @Override
    public String getSelectedIds() {
        // Returns the current color string, which is the gray default unless a color has been
        // selected.
        return colorValue;
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent resIntent) {
        super.onActivityResult(reqCode, resCode, resIntent);
        if (RESULT_OK == resCode && 258 == reqCode && resIntent != null) {
            WorkAdjustPlaceBean placeBean = (WorkAdjustPlaceBean) resIntent.getSerializableExtra(EXTRA.DATA);
            // A result without a place bean leaves both the place name and workPlaceId untouched.
            if (placeBean != null) {
                workPlaceLayout.setText(placeBean.workPlaceName);
                workPlaceId = placeBean.workPlaceId;
            }
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    @Override
    public void onClick(View clickView) {
        // The color picker is blocked in query mode, but the delete click does not check
        // editModel.
        if (clickView.getId() == R.id.ata) {
            if (EXTRA.EditModel.MODEL_QUERY == editModel) {
                return;
            }
            if (colorDialog == null) {
                colorDialog = new ColorPickerDialogFragment();
            }
            colorDialog.show(getSupportFragmentManager(), "color");

        } else if (clickView.getId() == R.id.ati) {
            showLoading();
            // Loading stays visible until onDeleteResult hides it.
            deletePresenter.request();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is set from the Intent mode before the views are looked up, and fillForm must
        // run last because it writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mx);

        if (getIntent() != null) {
            banciBean = (WorkAdjustBanciBean) getIntent().getSerializableExtra(EXTRA.DATA);
            editModel = (EXTRA.EditModel) getIntent().getSerializableExtra("extra_model");
        }
        updateTitle();

        savePresenter = new BanciRuleSavePresenter(this, this);
        deletePresenter = new BanciRuleDeletePresenter(this, this);

        colorView = ViewFinder.findView(this, R.id.at_);
        startTimeLayout = ViewFinder.findView(this, R.id.atb);
        endTimeLayout = ViewFinder.findView(this, R.id.atc);
        banciNameLayout = ViewFinder.findView(this, R.id.atd);
        workPlaceLayout = ViewFinder.findView(this, R.id.ate);
        restTimeLayout = ViewFinder.findView(this, R.id.atf);
        remarkEdit = ViewFinder.findView(this, R.id.atg);
        deleteLayout = ViewFinder.findView(this, R.id.ath);

        startTimeLayout.setOnSelectListener(this);
        endTimeLayout.setOnSelectListener(this);
        workPlaceLayout.setOnSelectListener(this);

        ViewFinder.findViewOnClick(this, R.id.ata, this);
        ViewFinder.findViewOnClick(this, R.id.ati, this);

        startTimestamp = System.currentTimeMillis();
        // 60 * 60 * 1000 = 3,600,000 ms, so a new record starts with an end one hour after the
        // start.
        endTimestamp = startTimestamp + 60 * 60 * 1000;

        fillForm();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.o, menu);

        editMenuItem = menu.findItem(R.id.u);
        saveMenuItem = menu.findItem(R.id.y);

        updateMenuVisibility();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackPressed();
            return true;
        } else if (item.getItemId() == R.id.y) {
            // Returning true here stops the menu event before the presenter is called.
            if (!isInputValid()) {
                return true;
            }
            showLoading();
            savePresenter.request();
        } else if (item.getItemId() == R.id.u) {
            // Switching to update mode refreshes the menu, title, field state and delete area
            // together, so all of them match the new mode.
            editModel = EXTRA.EditModel.MODEL_UPDATE;

            updateMenuVisibility();
            updateTitle();
            updateEditable();
            updateDeleteVisibility();
        }

        return super.onOptionsItemSelected(item);
    }
}
