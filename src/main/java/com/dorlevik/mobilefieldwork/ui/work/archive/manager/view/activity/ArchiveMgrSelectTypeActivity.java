/*
 * Lets the user pick one file type and returns it to the caller. The integer under EXTRA.DATA
 * selects the source: 0 takes the typeList of the bean passed as extra_data1, and 1 requests the
 * types from ArchiveTypePresenter, which delivers them through showTypes. Tapping a row sets
 * RESULT_OK with that bean under EXTRA.DATA and closes the screen.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrTypeBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.app.adapter.AdapterItemBinder;

import java.util.List;

import unnamed.ArchiveTypePresenter;
import unnamed.ArchiveTypeView;

/**
 * 工作档案——选择文件类型
 *
 */
public class ArchiveMgrSelectTypeActivity extends BaseActivity implements ArchiveTypeView {

    private RequestCallback presenter;

    private ListView listView;
    private com.dorlevik.rssdk.app.adapter.ListBaseAdapter<ArchiveMgrTypeBean> adapter;
    /**
     * 0 or 1 as described in initViews. Any other value loads nothing, so the list stays empty.
     */
    private int sourceType;
    /**
     * Set only when the types come from the intent.
     */
    private ArchiveMgrTypeBean typeBean;

    // 初始化UI
    private void initViews() {
        listView = (ListView) findViewById(R.id.tp);
        adapter = new com.dorlevik.rssdk.app.adapter.ListBaseAdapter<ArchiveMgrTypeBean>(getLayoutInflater(),
                new ArchiveMgrTypeAdapter());
        listView.setAdapter(adapter);

        // 0：类型列表由上一界面传入；1：向服务器请求
        switch (sourceType) {
            case 0: {
                typeBean = (ArchiveMgrTypeBean) getIntent().getExtras().get("extra_data1");
                adapter.setData(typeBean.getTypeList());
            }
            break;
            case 1: {
                presenter.request();
            }
            break;
        }
    }

    // 点击列表项监听
    private void initItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local shadows the typeBean field.
                ArchiveMgrTypeBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();
                // The bean goes into the intent as an extra, so it must be Serializable or
                // Parcelable.
                intent.putExtra(EXTRA.DATA, typeBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public String getStruId() {
        // The type request is sent with an empty struct id.
        return "";
    }

    @Override
    public void showTypes(List<ArchiveMgrTypeBean> list) {
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d9);
        // The cast unboxes into an int, so a missing extra throws a NullPointerException here.
        sourceType = (Integer) getIntent().getExtras().get(EXTRA.DATA);
        // Created before initViews because source 1 calls request() on it from there.
        presenter = new ArchiveTypePresenter(this, this);
        initViews();
        initItemClickListener();
    }
    /**
     * Each row shows only the type's name.
     */
    public class ArchiveMgrTypeAdapter extends AdapterItemBinder<ArchiveMgrTypeBean> {

        @Override
        public View createView(LayoutInflater layoutInflater, int position, ArchiveMgrTypeBean bean) {
            return layoutInflater.inflate(R.layout.d_, null);
        }

        @Override
        public void bindView(View convertView, int position, ArchiveMgrTypeBean bean) {
            TextView text = convertView.findViewById(R.id.tq);
            text.setText(bean.getFi_name());
        }
    }

}
