/*
 * Shows one staff member's work archive: an avatar, a three-count summary and a list of file types
 * with their counts, all for the ArchiveMgrListBean passed in the launching intent under
 * EXTRA.DATA. onCreate stores that bean before initViews, because the avatar and summary read from
 * it, then asks the StaffFiTypePresenter for the file types, which arrive as a JSON string in
 * setSearchText. Tapping a row opens ArchiveContentActivity, and the add menu item opens
 * ArchiveMgrAddActivity. When either screen returns RESULT_OK, the list reloads, the
 * ArchiveListPresenter is asked again so showArchiveList can refresh the summary, and dataChanged
 * makes leaving by back or home report RESULT_OK.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.manager.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.archive.manager.bean.ArchiveMgrListBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.rssdk.app.adapter.AdapterItemBinder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ArchiveListPresenter;
import unnamed.ArchiveListView;
import unnamed.JsonUtils;
import unnamed.SearchView;
import unnamed.StaffFiTypePresenter;
import unnamed.ViewFinder;

/**
 * 工作档案——管理界面——详细列表界面
 */
public class ArchiveMgrDetailActivity extends BaseActivity implements SearchView, ArchiveListView {

    /**
     * Gives the file-type list; it is requested on create and after each returning child screen.
     */
    private RequestCallback presenter;
    /**
     * Requested only from onActivityResult, to refresh the summary counts after a change.
     */
    private RequestCallback staffPresenter;
    private ImageLoaderHelper imageLoader;

    private com.dorlevik.rssdk.app.adapter.ListBaseAdapter<ArchiveMgrDetailBean> adapter;
    private ArchiveMgrListBean listBean;

    /**
     * 表示数据是否被修改
     */
    protected boolean dataChanged = false;

    private ImageView avatarView;
    private TextView summaryView;
    private ListView listView;

    // 初始化UI
    private void initViews() {
        avatarView = (ImageView) findViewById(R.id.a5g);
        summaryView = (TextView) findViewById(R.id.a5i);
        listView = (ListView) findViewById(R.id.a5j);

        // Needs summaryView assigned on the line above and listBean set by onCreate, or it fails
        // with a null reference.
        showSummary();
        imageLoader.displayImage(avatarView, listBean.getImg_url(), listBean.getStaff_name());
        // The adapter starts with no data; setSearchText fills it.
        adapter = new com.dorlevik.rssdk.app.adapter.ListBaseAdapter<ArchiveMgrDetailBean>(getLayoutInflater(), new ArchiveMgrDetailAdapter());
        listView.setAdapter(adapter);
    }

    private void showSummary() {
        // Newlines in the resource become <br /> before formatting, so Html.fromHtml keeps the
        // line breaks. The three placeholders take the bt, st and f counts in that order, each
        // passed through DeviceUtils.formatNumber.
        summaryView.setText(Html.fromHtml(String.format(getResources().getString(R.string.sg).replace("\n", "<br />"),
                DeviceUtils.formatNumber(listBean.getBt_num()),
                DeviceUtils.formatNumber(listBean.getSt_num()),
                DeviceUtils.formatNumber(listBean.getF_num()))));
    }

    // 点击列表项监听
    private void initItemClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ArchiveContentActivity.class);
                // The row's bean goes out under EXTRA.DATA, with the staff id as extra_data1 and 0
                // as extra_data2. Request code 258 is matched again in onActivityResult.
                intent.putExtra(EXTRA.DATA, (Serializable) adapter.getItem(position));
                intent.putExtra("extra_data1", getSearchText());
                intent.putExtra("extra_data2", 0);
                startActivityForResult(intent, 258);

            }
        });
    }

    // 请求服务器
    private void loadData() {
        showLoading();
        presenter.request();
    }

    @Override
    public String getSearchText() {
        return listBean.getStaff_id();
    }

    @Override
    public void setSearchText(String jsonStr) {
        // Each element of "jsonList" becomes one bean with five string fields. Any failure, such
        // as a missing key, a null object or a non-array, is caught, and the rows parsed up to
        // that point still replace the list. For example, if the third element lacks "xlsl", only
        // the first two rows are shown.
        ArrayList<ArchiveMgrDetailBean> list = new ArrayList<ArchiveMgrDetailBean>();
        JSONObject object = JsonUtils.toJsonObject(jsonStr);
        try {
            JSONArray jsonArray = object.getJSONArray("jsonList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ArchiveMgrDetailBean bean = new ArchiveMgrDetailBean();
                bean.setFi_type_id(jsonObject.getString("fi_type_id"));
                bean.setFi_name(jsonObject.getString("fi_name"));
                bean.setWfl_wjsl(jsonObject.getString("wfl_wjsl"));
                bean.setWjsl(jsonObject.getString("wjsl"));
                bean.setXlsl(jsonObject.getString("xlsl"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clearSearch() {
        // Only hides the indicator that loadData showed.
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 257 comes back from the add screen and 258 from the content screen, and both get
                // the same refresh. Other codes, and any result other than RESULT_OK, are ignored.
                case 257:
                case 258:
                    dataChanged = true;
                    loadData();
                    staffPresenter.request();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ib);

        // getExtras() must be non-null and hold the bean. Every later view step reads listBean.
        listBean = (ArchiveMgrListBean) getIntent().getExtras().get(EXTRA.DATA);
        presenter = new StaffFiTypePresenter(this, this);
        staffPresenter = new ArchiveListPresenter(this, this);
        imageLoader = ImageLoaderHelper.getInstance(context);

        initViews();
        initItemClickListener();
        loadData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.a, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before super handles the key, so the normal close carries
            // RESULT_OK. Returning super's value keeps back working as usual.
            if (dataChanged) {
                setResult(RESULT_OK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The add screen receives only the staff id, under request code 257.
        if (menuItem.getItemId() == R.id.r) {
            Intent intent = new Intent(this, ArchiveMgrAddActivity.class);
            intent.putExtra(EXTRA.DATA, listBean.getStaff_id());
            startActivityForResult(intent, 257);
        } else if (menuItem.getItemId() == android.R.id.home) {
            // Home only records the result here; closing is left to the super call.
            if (dataChanged) {
                setResult(RESULT_OK);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The staff's own row of the archive list, asked for by name once files changed: the summary's
     * counts as the server has them now.
     */
    @Override
    public String getStaffName() {
        return listBean.getStaff_name();
    }

    @Override
    public String getStruTreeCode() {
        // The summary refresh asks for page "1" of "100" rows with no tree code. showArchiveList
        // can only match rows within that page.
        return "";
    }

    @Override
    public String getPageNo() {
        return "1";
    }

    @Override
    public String getPageSize() {
        return "100";
    }

    @Override
    public void showArchiveList(List<ArchiveMgrListBean> list) {
        // Replaces listBean with the entry whose staff id matches and redraws the summary. If
        // nothing matches, the old counts stay.
        for (ArchiveMgrListBean bean : list) {
            if (bean.getStaff_id().equals(listBean.getStaff_id())) {
                listBean = bean;
                showSummary();
            }
        }
    }

    @Override
    public void hideLoading2() {
    }

    /**
     * Each row shows the type name and its xlsl count. Rows are inflated without a parent.
     */
    private class ArchiveMgrDetailAdapter extends AdapterItemBinder<ArchiveMgrDetailBean> {

        @Override
        public View createView(LayoutInflater layoutInflater, int position, ArchiveMgrDetailBean bean) {
            return layoutInflater.inflate(R.layout.ic, null);
        }

        @Override
        public void bindView(View convertView, int position, ArchiveMgrDetailBean bean) {
            TextView type = ViewFinder.findView(convertView, R.id.a5k);
            TextView num = ViewFinder.findView(convertView, R.id.a5l);
            type.setText(bean.getFi_name());
            num.setText(bean.getXlsl());
        }
    }
}
