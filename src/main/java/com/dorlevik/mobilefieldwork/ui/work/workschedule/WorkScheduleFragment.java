/*
 * Shows a schedule's shift batches as stacked cards, each with the batch name, a red head count
 * and a grid of people whose selection toggles on tap. A drop-down of all batches, opened from any
 * card, moves every selected person into the chosen batch and rebuilds the cards. The batches list
 * is the shared state: onActivityCreated creates it and runs onDateSelected, showBatches replaces
 * it, moveSelectedPeople rewrites it and getSelectedPeople returns it. hasLoaded is set by any
 * move attempt and cleared by a date selection or a successful save; it gates refresh and whether
 * leaving needs confirmation.
 */
package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanListBatchBean;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.PaibanPeopleBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.SpanUtils;
import com.dorlevik.rssdk.app.adapter.CommonAdapter;
import com.dorlevik.rssdk.app.adapter.ItemViewDelegate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.MonthScrollFragment;
import unnamed.PaibanBatchListPresenter;
import unnamed.PaibanBatchSubmitPresenter;
import unnamed.PaibanBatchView;
import unnamed.PeopleSelectView;
import unnamed.RsLogger;
import unnamed.ViewFinder;

public class WorkScheduleFragment extends MonthScrollFragment implements PaibanBatchView, PeopleSelectView {
    private PaibanBatchListPresenter listPresenter = null;
    private PaibanBatchSubmitPresenter refreshPresenter = null;

    private ImageLoaderHelper imageLoader = null;
    private ConfirmDialog progressDialog = null;

    private PopupWindow batchPopup = null;
    private CommonAdapter<PaibanListBatchBean> batchAdapter = null;

    /**
     * Null until onActivityCreated; the cards and the drop-down read the same bean objects, so
     * moving people edits this list in place.
     */
    private List<PaibanListBatchBean> batches = null;
    private String scheduleId = "";
    private Calendar currentDate = null;
    /**
     * True after any moveSelectedPeople call, including rejected ones; false after a date is
     * selected or a save succeeds.
     */
    private boolean hasLoaded = false;

    class BatchAdapter extends ItemViewDelegate<PaibanListBatchBean> {

        @Override
        public View createView(LayoutInflater inflater, int position, PaibanListBatchBean data) {
            TextView view = new TextView(getActivity());
            view.setPadding(8, 16, 8, 16);
            return view;
        }

        @Override
        public void bindView(View view, int position, PaibanListBatchBean data) {
            TextView textView = (TextView) view;
            textView.setText(data.bcName);
        }

    }

    /**
     * Grid cell for one person; the checkbox mirrors the bean's isSelected, so rebinding after a
     * toggle is what updates it.
     */
    class PeopleAdapter extends ItemViewDelegate<PaibanPeopleBean> {

        @Override
        public View createView(LayoutInflater inflater, int position, PaibanPeopleBean data) {
            return inflater.inflate(R.layout.m3, null);
        }

        @Override
        public void bindView(View view, int position, PaibanPeopleBean data) {
            ImageView headView = (ImageView) ViewFinder.findView(view, R.id.aq5);
            TextView textView = (TextView) ViewFinder.findView(view, R.id.aq6);
            CheckBox checkBox = (CheckBox) ViewFinder.findView(view, R.id.aq7);

            textView.setText(data.staffName);
            checkBox.setChecked(data.isSelected);
            imageLoader.displayImage(headView, data.userPhoto, data.staffName);
        }

    }

    /**
     * Builds one batch card: its aq3 view opens the batch drop-down, and the person grid is filled
     * and sized only when the batch has people.
     */
    private View createBatchView(PaibanListBatchBean batch) {
        View view = getPageInflater().inflate(R.layout.m2, null);
        TextView batchText = (TextView) ViewFinder.findView(view,  R.id.aq2);
        final GridView gridView = (GridView) ViewFinder.findView(view, R.id.aq4);
        ViewFinder.findViewOnClick(view,  R.id.aq3, new View.OnClickListener() {

            @Override
            public void onClick(View clickView) {
                // The popup and its adapter are created on first use and then reused by every
                // card; for example, a 1080-pixel-wide screen gives a 360-pixel popup.
                if (batchPopup == null || batchAdapter == null) {
                    int popupWidth = DeviceUtils.getScreenWidth(getActivity()) / 3;
                    View view = getPageInflater().inflate(R.layout.m1, null);

                    ListView listView = (ListView) ViewFinder.findView(view,  R.id.aq1);
                    batchAdapter = new CommonAdapter<>(getPageInflater(), new BatchAdapter());
                    listView.setAdapter(batchAdapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> view, View v, int position, long id) {
                            // The tapped row's bcId becomes the move target; the popup is
                            // dismissed inside moveSelectedPeople.
                            moveSelectedPeople(batchAdapter.getItem(position).bcId);
                        }

                    });

                    batchPopup = new PopupWindow(popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    batchPopup.setFocusable(true);
                    batchPopup.setOutsideTouchable(true);
                    // A background is set so that outside touches can dismiss the focusable popup,
                    // which some Android versions only do when the popup has one.
                    batchPopup.setBackgroundDrawable(new BitmapDrawable());
                    batchPopup.setContentView(view);

                }

                // Reloaded on every opening because showBatches may have replaced the batches list
                // since the adapter was built.
                batchAdapter.setData(batches);
                batchAdapter.notifyDataSetChanged();
                batchPopup.showAsDropDown(clickView);
            }

        });

        SpannableStringBuilder batchBuilder = new SpannableStringBuilder();
        SpanUtils.append(batchBuilder, batch.bcName);
        // With people, the header reads the name, four spaces, a red count and the R.string.zv
        // text; otherwise only the name shows and the grid is hidden.
        if (batch.paiBanPerson != null && batch.paiBanPerson.size() != 0) {
            gridView.setVisibility(View.VISIBLE);
            SpanUtils.append(batchBuilder, "    " + batch.paiBanPerson.size(), new ForegroundColorSpan(Color.RED));
            SpanUtils.append(batchBuilder, getString(R.string.zv));
            batchText.setText(batchBuilder);

            final CommonAdapter<PaibanPeopleBean> peopleAdapter = new CommonAdapter<>(getPageInflater(), new PeopleAdapter());
            // Posted so it runs after setData below, when getCount reflects this batch's people.
            gridView.post(new Runnable() {

                @Override
                public void run() {
                    // 根据图片个数确定gridView的高度，保证一屏能完全展示
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                    float peopleHeight = getResources().getDimension(R.dimen.fk);
                    // Rounds up to whole rows of four: 6 people give (5 / 4) + 1 = 2 rows, so the
                    // height is 2 item heights plus one R.dimen.dl gap; 4 people give 1 row and no
                    // gap.
                    int row = (peopleAdapter.getCount() - 1) / 4 + 1;
                    params.height = (int) (peopleHeight * row + getResources().getDimension(R.dimen.dl) * (row - 1));
                    gridView.setLayoutParams(params);
                }

            });

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Selection is stored on the bean itself, so it survives card rebuilds and is
                    // what moveSelectedPeople scans.
                    peopleAdapter.getItem(position).isSelected = !peopleAdapter.getItem(position).isSelected;// 切换状态
                    peopleAdapter.notifyDataSetInvalidated();
                }
            });

            gridView.setAdapter(peopleAdapter);
            peopleAdapter.setData(batch.paiBanPerson);
            peopleAdapter.notifyDataSetChanged();

            RsLogger.debug("data.paiBanPerson.size() = " + batch.paiBanPerson.size());
        } else {
            batchText.setText(batchBuilder);
            gridView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Stores the schedule id under EXTRA.DATA; onViewCreated reads it back into scheduleId.
     */
    public static WorkScheduleFragment newInstance(String scheduleId) {
        WorkScheduleFragment fragment = new WorkScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA.DATA, scheduleId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes every selected person out of every batch, clears their flags and appends them to each
     * batch whose bcId matches, then rebuilds all cards. For example, two selected in batch A and
     * one in B, moved to B, leave A two shorter and put all three at the end of B.
     */
    private void moveSelectedPeople(String bcId) {
        // Set before the checks, so even a move rejected below counts as a change for refresh and
        // back handling.
        hasLoaded = true;

        if (TextUtils.isEmpty(bcId)) {
            showToast(R.string.zu);
            if (batchPopup != null && batchPopup.isShowing()) {
                batchPopup.dismiss();
            }
            return;
        }

        List<PaibanPeopleBean> selecteds = new ArrayList<>();
        List<PaibanPeopleBean> needDels = new ArrayList<>();
        for (PaibanListBatchBean batch : batches) {
            needDels.clear();

            if (batch.paiBanPerson == null || batch.paiBanPerson.size() == 0) {
                continue;
            }

            for (PaibanPeopleBean people : batch.paiBanPerson) {
                if (people.isSelected) {
                    people.isSelected = false;
                    selecteds.add(people);
                    needDels.add(people);
                }
            }

            // Removal happens after the loop because removing from paiBanPerson while iterating it
            // would throw ConcurrentModificationException.
            batch.paiBanPerson.removeAll(needDels);
        }

        if (selecteds.size() == 0) {
            showToast(R.string.zt);
            if (batchPopup != null && batchPopup.isShowing()) {
                batchPopup.dismiss();
            }
            return;
        }

        for (PaibanListBatchBean batch : batches) {
            if (bcId.equals(batch.bcId)) {
                if (batch.paiBanPerson == null) {
                    batch.paiBanPerson = new ArrayList<>();
                }
                batch.paiBanPerson.addAll(selecteds);
            }
        }

        // All cards are rebuilt because head counts and grids changed in more than one batch.
        getContentLayout().removeAllViews();
        for (int index = 0; index < batches.size(); index++) {
            View view = createBatchView(batches.get(index));
            getContentLayout().addView(view);
        }

        if (batchPopup != null && batchPopup.isShowing()) {
            batchPopup.dismiss();
        }
    }

    /**
     * Clears hasLoaded, keeps the date for getEndTime, starts the list request, then appends five
     * placeholder batches of six people and redraws. They are added to whatever batches already
     * holds, so each call adds five more cards until showBatches swaps in a new list.
     */
    @Override
    protected void onDateSelected(Calendar date) {
        // 日历加载数据中，禁止刷新
        hasLoaded = false;
        currentDate = date;

        showLoading();
        listPresenter.request();

        // 模拟手机数据
        for (int index = 0; index < 5; index++) {
            PaibanListBatchBean batch = new PaibanListBatchBean();
            // A single space is not empty for TextUtils.isEmpty, so choosing a placeholder batch
            // passes the check in moveSelectedPeople.
            batch.bcId = " ";
            batch.bcName = " ";

            List<PaibanPeopleBean> peoples = new ArrayList<>();
            for (int j = 0; j < 6; j++) {
                PaibanPeopleBean people = new PaibanPeopleBean();
                people.pbId = " ";
                people.staffName = " ";
                peoples.add(people);
            }
            batch.paiBanPerson = peoples;
            batches.add(batch);
        }

        getContentLayout().removeAllViews();
        for (int index = 0; index < batches.size(); index++) {
            View view = createBatchView(batches.get(index));
            getContentLayout().addView(view);
        }
    }

    @Override
    public void showBatches(List<PaibanListBatchBean> list) {
        dismissLoading();
        if (list == null) {
            return;
        }

        batches.clear();
        batches = list;
        getContentLayout().removeAllViews();
        for (int index = 0; index < batches.size(); index++) {
            View view = createBatchView(batches.get(index));
            getContentLayout().addView(view);
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            hasLoaded = false;
            getActivity().finish();
        }
    }

    @Override
    protected boolean isScrollAtTop(ScrollView scrollView) {
        if (scrollView == null || scrollView.getScrollY() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Refresh is refused with a toast until people have been moved since the last date selection
     * or successful save.
     */
    public void onRefreshClicked() {
        if (!hasLoaded) {
            showToast(R.string.q0);
            return;
        }

        showLoading();
        refreshPresenter.request();
    }

    @Override
    public String getStartTime() {
        return scheduleId;
    }

    /**
     * currentDate is set by onDateSelected, which onActivityCreated runs before any request can
     * need it.
     */
    @Override
    public String getEndTime() {
        return DateUtils.formatMillis(currentDate.getTimeInMillis(), "yyyy-MM-dd");
    }

    @Override
    public int getPage() {
        return 1;
    }

    /**
     * Together with page 1, asks for up to 10000 batches in a single page.
     */
    @Override
    public int getPageSize() {
        return 10000;
    }

    /**
     * Presenters, the dialog and the batches list must exist before onDateSelected, which requests
     * data and appends to the list; onViewCreated has already set scheduleId.
     */
    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);

        imageLoader = ImageLoaderHelper.getInstance(getActivity());

        listPresenter = new PaibanBatchListPresenter(getActivity(), this);
        refreshPresenter = new PaibanBatchSubmitPresenter(getActivity(), this);
        progressDialog = new ConfirmDialog(getActivity());
        progressDialog.setMessage(R.string.zs);
        progressDialog.setCancelable(false);
        // Confirming finishes the activity without submitting; cancelling does nothing here.
        progressDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onConfirm() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {
            }
        });

        batches = new ArrayList<PaibanListBatchBean>();
        onDateSelected(Calendar.getInstance());
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }

        scheduleId = bundle.getString(EXTRA.DATA);
    }

    @Override
    public List<PaibanListBatchBean> getSelectedPeople() {
        return batches;
    }

    /**
     * Leaves at once when nothing was moved; otherwise shows the dialog, whose confirm finishes
     * the activity.
     */
    public void handleBack() {
        if (!hasLoaded) {
            getActivity().finish();
            return;
        }
        progressDialog.show();
    }

}
