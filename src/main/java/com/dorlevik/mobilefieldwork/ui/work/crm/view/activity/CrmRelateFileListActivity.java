package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmRelateFileBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.BusinessEditView;
import unnamed.CustomerFileListRequest;
import unnamed.OaRelatetoDeleteRequest;
import unnamed.RelateFileListView;
import unnamed.ViewFinder;

/**
 * 关联文档列表：EXTRA.data names the customer (or business) and extra_data1 its relate type, as
 * CrmRelateListFragment sends them. A long press deletes the file's relate (OaRelatetoDeleteRequest)
 * and returns RESULT_OK.
 */
public class CrmRelateFileListActivity extends BaseActivity implements RelateFileListView, BusinessEditView,
        AdapterView.OnItemLongClickListener {

    private ListView listView = null;
    private List<CrmRelateFileBean> files = null;
    private CrmRelateFileBean deleting = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_file_list);
        listView = ViewFinder.findView(this, R.id.e2_file_list);
        listView.setOnItemLongClickListener(this);
        showLoading();
        new CustomerFileListRequest(this, this).request();
    }

    @Override
    public String getOwnerId() {
        return getIntent().getStringExtra("extra_data1");
    }

    @Override
    public String getRelateId() {
        return getIntent().getStringExtra(EXTRA.data);
    }

    @Override
    public void showFileList(List<CrmRelateFileBean> list) {
        hideLoading();
        files = list;
        List<String> names = new ArrayList<String>();
        if (list != null) {
            for (CrmRelateFileBean file : list) {
                names.add(file.fileName);
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        deleting = files.get(position);
        showLoading();
        new OaRelatetoDeleteRequest(this, this).request();
        return true;
    }

    @Override
    public String getBusinessId() {
        return deleting.fileId;
    }

    /**
     * true once deleted: the list is loaded again.
     */
    @Override
    public void setSaving(boolean on) {
        if (on) {
            setResult(RESULT_OK);
            new CustomerFileListRequest(this, this).request();
        } else {
            hideLoading();
        }
    }
}
