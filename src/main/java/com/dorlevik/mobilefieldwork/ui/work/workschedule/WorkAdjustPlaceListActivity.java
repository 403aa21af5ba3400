package com.dorlevik.mobilefieldwork.ui.work.workschedule;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseRecyclerActivity;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPlaceBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.List;

import unnamed.ItemViewHolder;
import unnamed.PlaceView;
import unnamed.StaffQueryView;
import unnamed.ToggleView;
import unnamed.ViewFinder;
import unnamed.WorkPlaceDeletePresenter;
import unnamed.WorkPlacePresenter;
import unnamed.WorkPlaceSavePresenter;

/**
 * 功能:排班-工作地点列表. In select mode (MODEL_SEL) a click returns the place under EXTRA.DATA;
 * otherwise a click puts the place into the form for a change, the form's button saves (adds when
 * no place is picked), and a long click deletes.
 */
public class WorkAdjustPlaceListActivity extends BaseRecyclerActivity<WorkAdjustPlaceBean, WorkAdjustPlaceListActivity.PlaceViewHolder>
        implements PlaceView, StaffQueryView, ToggleView {

    private WorkPlacePresenter listPresenter = null;
    private WorkPlaceSavePresenter savePresenter = null;
    private WorkPlaceDeletePresenter deletePresenter = null;

    private EditText nameEdit = null;
    private EXTRA.EditModel editModel = null;
    private String workPlaceId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.g_place_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        editModel = (EXTRA.EditModel) getIntent().getSerializableExtra("extra_model");
        nameEdit = ViewFinder.findView(this, R.id.g_place_name);
        ViewFinder.findViewOnClick(this, R.id.g_place_save, this);

        listPresenter = new WorkPlacePresenter(this, this);
        savePresenter = new WorkPlaceSavePresenter(this, this);
        deletePresenter = new WorkPlaceDeletePresenter(this, this);
        onRefresh();
    }

    @Override
    protected PlaceViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new PlaceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.g_place_item, null));
    }

    @Override
    protected void bindViewHolder(PlaceViewHolder holder, int position, int viewType, WorkAdjustPlaceBean item) {
        holder.nameText.setText(item.workPlaceName);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        WorkAdjustPlaceBean bean = getAdapter().getItem(position);
        if (EXTRA.EditModel.MODEL_SEL == editModel) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA.DATA, bean);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        workPlaceId = bean.workPlaceId;
        nameEdit.setText(bean.workPlaceName);
    }

    @Override
    public boolean onItemLongClick(View itemView, int position) {
        workPlaceId = getAdapter().getItem(position).workPlaceId;
        showLoading();
        deletePresenter.request();
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.g_place_save) {
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                showToast(R.string.g_place_empty);
                return;
            }
            showLoading();
            savePresenter.request();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onRefresh() {
        listPresenter.request();
    }

    @Override
    protected void onLoadMore() {
        listPresenter.request();
    }

    @Override
    public void showPlaces(List<WorkAdjustPlaceBean> list) {
        hideLoading();
        setListData(list);
    }

    @Override
    public void onSaveResult(boolean isOk) {
        hideLoading();
        if (isOk) {
            workPlaceId = "";
            nameEdit.setText("");
            resetPage();
            onRefresh();
        }
    }

    @Override
    public String getStaffName() {
        return workPlaceId;
    }

    @Override
    public String getStaffId() {
        return nameEdit.getText().toString().trim();
    }

    @Override
    public String getStaffCode() {
        return "";
    }

    @Override
    public void onDeleteResult(boolean isOk) {
        workPlaceId = "";
        onSaveResult(isOk);
    }

    @Override
    public String getStaffKey() {
        return workPlaceId;
    }

    class PlaceViewHolder extends ItemViewHolder {
        private TextView nameText = null;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.g_place_item_name);
        }
    }
}
