/*
 * Edits one work schedule entry for a single staff member in one of three modes: add, update, or
 * read-only query, all read from the launching intent. onCreate fills the shared paibanBean from
 * the intent, shows it, loads one week of calendar days in the background, and starts the first
 * presenter request. Presenter callbacks fill the shift grid and staff counts. Time pickers, the
 * place picker and shift taps all write into paibanBean, and the getters read it back for the
 * presenters. Saving ends the activity with RESULT_OK once onSaveResult reports success.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.module.calendar.CalendarUtils;
import com.dorlevik.mobilefieldwork.ui.module.calendar.view.CalendarWeekLabeLayout;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustBanciBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPlaceBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.view.GridViewForScrollView;
import com.dorlevik.mobilefieldwork.view.SingleEditLayout;
import com.dorlevik.rssdk.app.adapter.ItemHolder;
import com.dorlevik.rssdk.app.adapter.ListAdapter;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskRunner;
import com.dorlevik.rssdk.module.asynctask.SimpleAsyncTask;

import java.util.Calendar;
import java.util.List;

import unnamed.BanciRuleListPresenter;
import unnamed.BanciCallback;
import unnamed.BanciView;
import unnamed.CalendarAdapter;
import unnamed.CalendarBean;
import unnamed.ConfirmDialog;
import unnamed.DateTimePickerDialog;
import unnamed.ErrorLogger;
import unnamed.PaibanSavePresenter;
import unnamed.PaibanStatisticsPresenter;
import unnamed.PlaceSelectView;
import unnamed.ViewFinder;

/**
 * 工作排班-编辑
 */
public class WorkAdjustPaibanEditActivity extends BaseActivity
        implements BanciView, BanciCallback, PlaceSelectView,
        View.OnClickListener, AdapterView.OnItemClickListener,
        SingleEditLayout.OnSelectListener {
    /**
     * Header views for the staff member: avatar, name, and the two counts filled in by
     * onStaffSelected.
     */
    private ImageView avatarView = null;
    private TextView staffNameView = null;
    private TextView staffCountView = null;
    private TextView otherCountView = null;

    private SingleEditLayout startTimeLayout = null;            // 开始时间
    private SingleEditLayout endTimeLayout = null;              // 结束时间
    private SingleEditLayout workPlaceLayout = null;            // 工作地点
    private SingleEditLayout restTimeLayout = null;             // 休息时间
    private EditText remarkEdit = null;                         // 备注

    private TextView banciTitleView = null;                     // 班次-标题
    private GridViewForScrollView banciGridView = null;        // 班次-列表
    private ListAdapter<WorkAdjustBanciBean> banciAdapter = null;
    private GridViewForScrollView calendarGridView = null;    // 日历-列表
    private CalendarAdapter calendarAdapter = null;
    private TextView toggleCalendarView = null;                // 日历-收缩展开按钮
    private CalendarWeekLabeLayout calendarWeekLayout = null;   // 日历-收缩展开页面

    private MenuItem editMenuItem = null;
    private MenuItem saveMenuItem = null;

    private ImageLoaderHelper avatarLoader = null;

    private DateTimePickerDialog startTimePicker = null;
    private DateTimePickerDialog endTimePicker = null;

    private ConfirmDialog cancelDialog = null;

    private PaibanStatisticsPresenter banciPresenter = null;
    private BanciRuleListPresenter staffPresenter = null;
    private PaibanSavePresenter savePresenter = null;           // 排班保存

    /**
     * If the intent has no "extra_model" extra, onCreate overwrites this default with null, and
     * every check here then treats the page as editable, not as query.
     */
    private EXTRA.EditModel editModel = EXTRA.EditModel.MODEL_ADD;
    /**
     * Shared state for the whole page: bindDataToViews and the getters read it, and the pickers,
     * shift taps and place results write it; onCreate replaces null with an empty bean.
     */
    private WorkAdjustPaibanBean paibanBean = null;
    /**
     * Holds the schedule's day when paibanBean.dateTimestamp is non-zero, otherwise the current
     * time; it drives the week grid and getStaffId.
     */
    private Calendar calendar = null;

    /**
     * Full timestamps behind the HH:mm fields, used to preset the pickers and to keep start no
     * later than end; onCreate seeds them as now and now plus one hour.
     */
    private long startMillis = 0L;
    private long endMillis = 0L;
    /**
     * Position of the checked shift in banciAdapter; -1 leaves every item unchecked.
     */
    private int selectedBanciIndex = -1;
    /**
     * When false, onCreateOptionsMenu hides the edit action, so a query page cannot be switched to
     * update.
     */
    private boolean allowEdit = true;


    // ---------------------------------------------------------------------------------------------------

    private void updateTitle() {
        // Add mode and a null mode both keep this default title.
        int titleId = R.string.a26;
        if (EXTRA.EditModel.MODEL_UPDATE == editModel) {
            titleId = R.string.a2_;
        } else if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            titleId = R.string.a27;
        }
        setTitleResource(titleId);
    }

    /**
     * Pushes the bean's fields into the views, then rebuilds startMillis and endMillis from the
     * bean's HH:mm strings.
     */
    private void bindDataToViews() {
        startTimeLayout.setText(paibanBean.startTime);
        endTimeLayout.setText(paibanBean.endTime);
        workPlaceLayout.setText(paibanBean.workPlaceName);
        restTimeLayout.setText(paibanBean.restTime);
        remarkEdit.setText(paibanBean.remark);

        // The day part comes from the current startMillis, not from the bean's date. For example,
        // startTime "09:30" becomes "<day of startMillis> 09:30:00" and is parsed back to millis.
        // An empty time leaves the millis unchanged.
        if (!TextUtils.isEmpty(paibanBean.startTime)) {
            startMillis = DateUtils.parseToMillis(DateUtils.formatMillis(startMillis, "yyyy-MM-dd") + " " + paibanBean.startTime + ":00", "yyyy-MM-dd HH:mm:ss");
        }
        if (!TextUtils.isEmpty(paibanBean.endTime)) {
            endMillis = DateUtils.parseToMillis(DateUtils.formatMillis(endMillis, "yyyy-MM-dd") + " " + paibanBean.endTime + ":00", "yyyy-MM-dd HH:mm:ss");
        }
    }

    /**
     * Query mode locks every field and hides the shift grid, because tapping a shift would
     * overwrite the bean's fields.
     */
    private void updateEditableState() {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            startTimeLayout.setEnabled(false);
            endTimeLayout.setEnabled(false);
            workPlaceLayout.setEnabled(false);
            restTimeLayout.setEnabled(false);
            remarkEdit.setEnabled(false);

            banciTitleView.setVisibility(View.GONE);
            banciGridView.setVisibility(View.GONE);
        } else {
            startTimeLayout.setEnabled(true);
            endTimeLayout.setEnabled(true);
            workPlaceLayout.setEnabled(true);
            restTimeLayout.setEnabled(true);
            remarkEdit.setEnabled(true);

            banciTitleView.setVisibility(View.VISIBLE);
            banciGridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after onCreateOptionsMenu, because both menu items are null until the menu exists.
     */
    private void updateMenuItems() {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            editMenuItem.setVisible(true);
            saveMenuItem.setVisible(false);
        } else {
            editMenuItem.setVisible(false);
            saveMenuItem.setVisible(true);
        }
    }

    /**
     * Checks the visible text, not the bean, and stops at the first empty field, so a missing
     * start time is the only one reported even if the end time is also empty.
     */
    private boolean validateInput() {
        boolean isVerify = false;

        if (TextUtils.isEmpty(startTimeLayout.getContent())) {
            showToast(R.string.za);
        } else if (TextUtils.isEmpty(endTimeLayout.getContent())) {
            showToast(R.string.z9);
        } else {
            isVerify = true;
        }

        return isVerify;
    }

    /**
     * Leaving an editable page asks for confirmation first. The dialog is built once and reused,
     * and it cannot be dismissed with back, so the user must pick one of its buttons. Only confirm
     * finishes the activity; cancel keeps the page and its unsaved edits.
     */
    private void exitPage() {
        if (EXTRA.EditModel.MODEL_QUERY == editModel) {
            finish();
        } else {
            if (cancelDialog == null) {
                cancelDialog = new ConfirmDialog(this);
                cancelDialog.setCancelable(false);
                cancelDialog.setMessage(R.string.a1z);
                cancelDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        WorkAdjustPaibanEditActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            cancelDialog.show();
        }
    }


    // ---------------------------------------------------------------------------------------------------

    @Override
    public void onSelect(EditText editText) {
        // Does nothing in query mode, so locked fields cannot open pickers even if they are
        // tapped.
        if (EXTRA.EditModel.MODEL_QUERY != editModel) {
            if (editText == startTimeLayout.getContentEditText()) {
                // The picker is created once and kept, so its listener always compares against the
                // latest endMillis field.
                if (startTimePicker == null) {
                    startTimePicker = new DateTimePickerDialog(this, 255L,
                            new DateTimePickerDialog.OnDateTimeSetListener() {
                                @Override
                                public void onDateTimeSet(long dateTimestamp, int year, int month, int day, int hour, int minute) {
                                    // A start later than the current end is rejected with a toast,
                                    // and the bean, view and startMillis are left unchanged.
                                    if (dateTimestamp > endMillis) {
                                        showToast(R.string.a5i);
                                    } else {
                                        startMillis = dateTimestamp;
                                        paibanBean.startTime = DateUtils.formatMillis(dateTimestamp, "HH:mm");
                                        startTimeLayout.setText(DateUtils.formatMillis(dateTimestamp, "HH:mm"));
                                    }
                                }
                            });
                }

                // Opens preset to the current start, which is now on a new entry or the bean's
                // start time on an existing one.
                startTimePicker.show(startMillis);
            } else if (editText == endTimeLayout.getContentEditText()) {
                if (endTimePicker == null) {
                    endTimePicker = new DateTimePickerDialog(this, 255L,
                            new DateTimePickerDialog.OnDateTimeSetListener() {
                                @Override
                                public void onDateTimeSet(long dateTimestamp, int year, int month, int day, int hour, int minute) {
                                    // Mirror of the start check: an end earlier than startMillis
                                    // is rejected, and equal values are accepted.
                                    if (startMillis > dateTimestamp) {
                                        showToast(R.string.a5i);
                                    } else {
                                        endMillis = dateTimestamp;
                                        paibanBean.endTime = DateUtils.formatMillis(dateTimestamp, "HH:mm");
                                        endTimeLayout.setText(DateUtils.formatMillis(dateTimestamp, "HH:mm"));
                                    }
                                }
                            });
                }

                endTimePicker.show(endMillis);
            } else if (editText == workPlaceLayout.getContentEditText()) {
                // Opens the place list in selection mode; the chosen place returns through
                // onActivityResult under the same request code, 0x102.
                Intent intent = new Intent(this, WorkAdjustPlaceListActivity.class);
                intent.putExtra("extra_model", EXTRA.EditModel.MODEL_SEL);
                startActivityForResult(intent, 0x102);
            }
        }
    }

    // 加载日历
    public void loadWeekData(final Calendar calendar) {
        // CalendarUtils.getSundayWeekDays runs off the main thread, and the adapter is updated in
        // onPostExecute on the main thread. A null or empty result leaves the grid's current days
        // in place.
        AsyncTaskRunner.execute(new SimpleAsyncTask<Void, Void, List<CalendarBean>>() {
            @Override
            public List<CalendarBean> doInBackground(Void... voids) {
                return CalendarUtils.getSundayWeekDays(calendar);
            }

            @Override
            protected void onPostExecute(List<CalendarBean> calendarBeans) {
                if (calendarBeans != null) {
                    if (calendarBeans.size() != 0) {
                        calendarAdapter.setDataList(calendarBeans);
                        calendarAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    // 保存结果
    @Override
    public void onSaveResult(boolean isSuccess) {
        // Loading is hidden on success or failure, but only success finishes the page and hands
        // RESULT_OK to the caller.
        hideLoading();

        if (isSuccess) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onStaffSelected(String memberId, String inviteId) {
        // Hides the loading shown by onCreate and collapses the week calendar before the counts
        // are filled in.
        hideLoading();

        calendarWeekLayout.setVisibility(View.GONE);
        calendarGridView.setVisibility(View.GONE);

        // Counts are comma-separated id lists. "a,b,c" gives 3, an empty or null string gives 0,
        // and "a,," gives 1 because split drops trailing empty strings.
        int staffCount = !TextUtils.isEmpty(memberId) ? memberId.split(",").length : 0;
        int otherCount = !TextUtils.isEmpty(inviteId) ? inviteId.split(",").length : 0;
        staffCountView.setText(String.valueOf(staffCount));
        otherCountView.setText(String.valueOf(otherCount));

        // Passes both id lists to the calendar adapter as its filter.
        calendarAdapter.setFilter(memberId, inviteId);
    }

    // 班次列表加载回调
    @Override
    public void onBanciLoaded(List<WorkAdjustBanciBean> list) {
        // Each delivery of the shift list also fires banciPresenter, so its request follows this
        // callback.
        banciPresenter.request();

        if (list != null) {
            // Re-checks the shift whose bcId matches the bean's. With no match, selectedBanciIndex
            // keeps its previous value, which is -1 on first load.
            if (!TextUtils.isEmpty(paibanBean.bcId)) {
                for (int i = 0; i < list.size(); i++) {
                    if (paibanBean.bcId.equals(list.get(i).bcId)) {
                        selectedBanciIndex = i;
                        break;
                    }
                }
            }

            banciAdapter.setDataList(list);
            banciAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public String getStaffName() {
        // Returns the bean's staffId, the same value that getPlaceStaffId returns.
        return paibanBean.staffId;
    }

    @Override
    public String getStaffId() {
        // Returns the month of calendar formatted "yyyy-MM", built from the schedule's day or from
        // now.
        String date = DateUtils.formatMillis(calendar.getTimeInMillis(), "yyyy-MM");
        return date;
    }

    @Override
    public String getPlaceStaffId() {
        return paibanBean.staffId;
    }

    @Override
    public String getBcId() {
        return paibanBean.bcId;
    }


    // ---------------------------------------------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK, request code 0x102 and a non-null place bean change
        // anything; a cancelled pick keeps the previous place.
        super.onActivityResult(requestCode, resultCode, data);

        // 工作地点
        if (RESULT_OK == resultCode) {
            if (0x102 == requestCode) {
                if (data != null) {
                    WorkAdjustPlaceBean bean = (WorkAdjustPlaceBean) data.getSerializableExtra(EXTRA.DATA);
                    if (bean != null) {
                        workPlaceLayout.setText(bean.workPlaceName);
                        // The picked place id and name go into the bean that the getters below return.
                        paibanBean.workPlaceId = bean.workPlaceId;
                        paibanBean.workPlaceName = bean.workPlaceName;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as the toolbar home button, so edits are never dropped
        // without confirmation.
        exitPage();
    }


    // ---------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Toggles the week label row and the day grid together and swaps the button text between
        // two strings.
        if (v.getId() == R.id.au3) {
            if (calendarWeekLayout.getVisibility() == View.VISIBLE) {
                calendarWeekLayout.setVisibility(View.GONE);
                calendarGridView.setVisibility(View.GONE);
                toggleCalendarView.setText(R.string.a29);
            } else {
                calendarWeekLayout.setVisibility(View.VISIBLE);
                calendarGridView.setVisibility(View.VISIBLE);
                toggleCalendarView.setText(R.string.a28);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.n2);

        if (getIntent() != null) {
            paibanBean = (WorkAdjustPaibanBean) getIntent().getSerializableExtra(EXTRA.DATA);
            // A missing extra makes this null; see the editModel field.
            editModel = ((EXTRA.EditModel) getIntent().getSerializableExtra("extra_model"));
            allowEdit = getIntent().getBooleanExtra("extra_boolean", true);
        }

        if (paibanBean == null) {
            paibanBean = new WorkAdjustPaibanBean();
        }

        updateTitle();

        // help
        avatarLoader = ImageLoaderHelper.getInstance(this);
        banciPresenter = new PaibanStatisticsPresenter(this, this);
        staffPresenter = new BanciRuleListPresenter(this, this);
        savePresenter = new PaibanSavePresenter(this, this);

        // view
        avatarView = (ImageView) ViewFinder.findView(this, R.id.ats);
        staffNameView = (TextView) ViewFinder.findView(this, R.id.att);
        staffCountView = (TextView) ViewFinder.findView(this, R.id.atv);
        otherCountView = (TextView) ViewFinder.findView(this, R.id.atu);

        startTimeLayout = (SingleEditLayout) ViewFinder.findView(this, R.id.atw);
        endTimeLayout = (SingleEditLayout) ViewFinder.findView(this, R.id.atx);
        workPlaceLayout = (SingleEditLayout) ViewFinder.findView(this, R.id.aty);
        restTimeLayout = (SingleEditLayout) ViewFinder.findView(this, R.id.atz);
        remarkEdit = (EditText) ViewFinder.findView(this, R.id.au0);

        banciTitleView = (TextView) ViewFinder.findView(this, R.id.au1);
        banciGridView = (GridViewForScrollView) ViewFinder.findView(this, R.id.au2);
        banciAdapter = new ListAdapter<WorkAdjustBanciBean>(getLayoutInflater(), new BanciItemAdapter());
        banciGridView.setAdapter(banciAdapter);

        calendar = Calendar.getInstance();

        // A zero timestamp means no day was passed, so the calendar stays at the current time.
        if (0 != paibanBean.dateTimestamp) {
            calendar.setTimeInMillis(paibanBean.dateTimestamp);
        }

        toggleCalendarView = (TextView) ViewFinder.findViewOnClick(this, R.id.au3, this);
        calendarWeekLayout = (CalendarWeekLabeLayout) ViewFinder.findView(this, R.id.au4);

        calendarGridView = (GridViewForScrollView) ViewFinder.findView(this, R.id.au5);
        // The adapter is given calendar's millis only after the date above is applied, so it
        // starts on the schedule's day.
        calendarAdapter = new CalendarAdapter(this, getLayoutInflater(), null, calendar.getTimeInMillis());
        calendarGridView.setAdapter(calendarAdapter);

        // event
        startTimeLayout.setOnSelectListener(this);
        endTimeLayout.setOnSelectListener(this);
        workPlaceLayout.setOnSelectListener(this);
        banciGridView.setOnItemClickListener(this);

        // 数据
        avatarLoader.displayImage(avatarView, paibanBean.staffPhoto, paibanBean.staffName);
        staffNameView.setText(paibanBean.staffName);

        // Defaults for a new entry; bindDataToViews overwrites whichever times the bean already
        // has.
        startMillis = System.currentTimeMillis();
        endMillis = startMillis + 60 * 60 * 1000;

        bindDataToViews();
        updateEditableState();
        loadWeekData(calendar);

        // The loading indicator stays up until onStaffSelected hides it.
        showLoading();
        staffPresenter.request();
    }

    /**
     * Renders one shift in the grid as a check mark, a "name (start-end)" label and a tinted
     * background.
     */
    class BanciItemAdapter extends ItemHolder<WorkAdjustBanciBean> {
        @Override
        public View createView(LayoutInflater inflater, int i, WorkAdjustBanciBean workAdjustBanciBean) {
            return inflater.inflate(R.layout.n6, null);
        }

        @Override
        public void bindView(View itemView, int pos, WorkAdjustBanciBean bean) {
            LinearLayout backView = (LinearLayout) ViewFinder.findView(itemView, R.id.auc);
            ImageView checkView = (ImageView) ViewFinder.findView(itemView, R.id.aud);
            TextView nameView = (TextView) ViewFinder.findView(itemView, R.id.aue);

            try {
                // The check mark is shown only on the item at selectedBanciIndex, so invalidating
                // the adapter moves it to the new selection.
                checkView.setVisibility(selectedBanciIndex == pos ? View.VISIBLE : View.GONE);
                // %1s, %2s and %3s are minimum widths, not argument indexes, so the arguments fill
                // in order. For example, "Day", "08:00", "17:00" gives "Day (08:00-17:00)".
                nameView.setText(String.format("%1s (%2s-%3s)", bean.banciName, bean.startTime, bean.endTime));

                Drawable drawable = WorkAdjustPaibanEditActivity.this.getDrawable(R.drawable.dl);
                String colorVal = bean.bcColor;
                // SRC mode replaces the drawable's pixels with the shift color, and an empty
                // bcColor falls back to grey. A malformed color makes Color.parseColor throw; the
                // catch logs it, and the check mark and label set above still stay.
                drawable.setColorFilter(Color.parseColor(!TextUtils.isEmpty(colorVal) ? colorVal : "#CCCCCC"), PorterDuff.Mode.SRC);
                backView.setBackgroundDrawable(drawable);
            } catch (Exception e) {
                ErrorLogger.error("onRVBindItemViewHolder is error.", e);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps both items so that updateMenuItems and the edit action can toggle them later.
        MenuInflater menuInflater = obtainMenuInflater();
        menuInflater.inflate(R.menu.o, menu);

        editMenuItem = menu.findItem(R.id.u);
        saveMenuItem = menu.findItem(R.id.y);
        updateMenuItems();

        // Runs after updateMenuItems so that it overrides the query-mode choice to show edit.
        if (!allowEdit) {
            editMenuItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a shift copies all of its fields into the bean, including bcId, so the save
        // sends that shift's values.
        if (EXTRA.EditModel.MODEL_QUERY != editModel) {
            WorkAdjustBanciBean bean = banciAdapter.getItem(position);
            paibanBean.startTime = bean.startTime;
            paibanBean.endTime = bean.endTime;
            paibanBean.workPlaceId = bean.workPlaceId;
            paibanBean.workPlaceName = bean.workPlaceName;
            // String.valueOf is used because restTime on the shift is passed through valueOf
            // rather than assigned directly.
            paibanBean.restTime = String.valueOf(bean.restTime);
            paibanBean.remark = bean.remark;
            paibanBean.bcId = bean.bcId;

            // Refreshes the views and recomputes startMillis and endMillis from the new shift
            // times, so later picker checks use them.
            bindDataToViews();
            selectedBanciIndex = position;

            // Redraws every grid item so the old check mark disappears and the new one appears.
            banciAdapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (item.getItemId() == android.R.id.home) {
            exitPage();
            result = true;
        } else {
            if (item.getItemId() == R.id.y) { // 保存
                // Invalid input only shows a toast; a valid save waits for onSaveResult to hide
                // the loading and close the page.
                if (validateInput()) {
                    showLoading();
                    savePresenter.request();
                }
            } else if (item.getItemId() == R.id.u) {
                // Switching to update mode unlocks the fields, shows the shift grid, and swaps
                // edit for save in place, without reloading data.
                editModel = EXTRA.EditModel.MODEL_UPDATE;
                updateMenuItems();
                updateTitle();
                updateEditableState();
            }

            // Save and edit are also passed to the superclass, and its return value becomes the
            // result.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }


    // ---------------------------------------------------------------------------------------------------

    @Override
    public String getStartTime() {
        // Start and end come from the bean, which the pickers and shift taps keep in step with the
        // visible fields.
        return paibanBean.startTime;
    }

    @Override
    public String getEndTime() {
        return paibanBean.endTime;
    }

    @Override
    public String getDate() {
        // Formats the bean's own date, not calendar and not the day part of startMillis.
        return DateUtils.formatMillis(paibanBean.dateTimestamp, "yyyy-MM-dd");
    }

    @Override
    public String getWorkPlaceId() {
        return paibanBean.workPlaceId;
    }

    @Override
    public String getWorkPlaceName() {
        return paibanBean.workPlaceName;
    }

    @Override
    public String getRestTime() {
        // Rest time and remark are read from the views rather than the bean, so text typed by the
        // user is sent even though the bean's copies are not updated.
        return restTimeLayout.getContentEditText().getText().toString();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString();
    }

    @Override
    public String getType() {
        return paibanBean.type;
    }

    @Override
    public String getPbId() {
        return paibanBean.pbId;
    }

    // ---------------------------------------------------------------------------------------------------

    @Override
    public int getPage() {
        // Always asks for the first page, with a fixed size of 50 below, so nothing here requests
        // further pages.
        return 1;
    }

    @Override
    public int getPageSize() {
        return 50;
    }
}
