package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmRelateFileBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerFileListRequest;
import unnamed.RelateFileListView;

/**
 * 关联文档列表：EXTRA.data names the customer (or business) and extra_data1 its relate type, as
 * CrmRelateListFragment sends them.
 */
public class CrmRelateFileListActivity extends BaseActivity implements RelateFileListView {

    private ListView listView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_file_list);
        listView = (ListView) findViewById(R.id.e2_file_list);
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
        List<String> names = new ArrayList<String>();
        if (list != null) {
            for (CrmRelateFileBean file : list) {
                names.add(file.fileName);
            }
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }
}
