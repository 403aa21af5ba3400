/*
 * Loads one staff member's files of one archive type through StaffFileListPresenter, which reads
 * its query through the ArchiveContentView getters, and shows their URLs in the grid. showContents
 * keeps the beans and gives the grid their URLs in the same order, so a grid position also indexes
 * contents. A click opens the browser with that single URL and file id. A RESULT_OK from the
 * browser reloads the list and sets this screen's own result to RESULT_OK.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.ArchiveContentBrowserActivity;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveContentBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrDetailBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.GridViewForArchiveContent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArchiveContentView;
import unnamed.StaffFileListPresenter;
import unnamed.ViewFinder;

/**
 * 档案内容：the files of one archive type (ArchiveMgrDetailBean under EXTRA.DATA) of one staff
 * ("extra_data1"); "extra_data2" is nonzero when they are read through a borrowing, whose id is
 * "extra_data3". A click opens the file in the browser, where it can be deleted.
 */
public class ArchiveContentActivity extends BaseActivity implements ArchiveContentView, AdapterView.OnItemClickListener {

    private StaffFileListPresenter presenter = null;
    private GridViewForArchiveContent gridView = null;

    private ArchiveMgrDetailBean typeBean = null;
    private String staffId = null;
    /**
     * Read from "extra_data2" with a default of 0; ArchiveBrowDetailActivity passes 1.
     */
    private int count = 0;
    private String borrowId = null;
    private List<ArchiveContentBean> contents = new ArrayList<>();

    private void loadData() {
        showLoading();
        presenter.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g_archive_content);

        typeBean = (ArchiveMgrDetailBean) getIntent().getSerializableExtra(EXTRA.DATA);
        staffId = getIntent().getStringExtra("extra_data1");
        count = getIntent().getIntExtra("extra_data2", 0);
        borrowId = getIntent().getStringExtra("extra_data3");
        // The type bean under EXTRA.DATA is required, since its name becomes the title here.
        setTitleText(typeBean.getFi_name());

        gridView = ViewFinder.findView(this, R.id.g_archive_grid);
        gridView.setOnItemClickListener(this);
        presenter = new StaffFileListPresenter(this, this);
        loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ArchiveContentBrowserActivity.class);
        // subList(position, position + 1) copies only the clicked URL into a one-item list, e.g.
        // position 2 sends only the third URL.
        intent.putStringArrayListExtra(EXTRA.DATA, new ArrayList<>(gridView.getDatas().subList(position, position + 1)));
        intent.putExtra("extra_data1", staffId);
        intent.putExtra("extra_data2", contents.get(position).getFile_id());
        // 258 is the request code that onActivityResult matches.
        startActivityForResult(intent, 258);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && 258 == requestCode) {
            // RESULT_OK is passed on to this screen's own caller, and then the files are reloaded.
            setResult(RESULT_OK);
            loadData();
        }
    }

    @Override
    public String getArchiveId() {
        // The presenter reads the staff id through getArchiveId and the type id through
        // getArchiveName.
        return staffId;
    }

    @Override
    public String getArchiveName() {
        return typeBean.getFi_type_id();
    }

    @Override
    public void showContents(List<ArchiveContentBean> list) {
        contents = list;
        List<String> urls = new ArrayList<>();
        for (ArchiveContentBean bean : list) {
            urls.add(bean.getFile_url());
        }
        gridView.setDatas(urls);
    }

    @Override
    public int getCount() {
        // getCount returns the extra_data2 value and getKeyword returns the borrow id, which is
        // null when that extra is absent.
        return count;
    }

    @Override
    public String getKeyword() {
        return borrowId;
    }
}
