package com.dorlevik.mobilefieldwork.ui.work.crm.view.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;
import com.dorlevik.mobilefieldwork.ui.module.file.FileBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusBussinessBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCustomerInfoBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CustomerInfoView;
import unnamed.FileSelectFragment;
import unnamed.RelateOaPresenter;
import unnamed.StorageUtils;

/**
 * 添加相关文件：the files of the app's download folder to pick from (FileSelectFragment); the picked
 * ones are uploaded with FileUploader and related by RelateOaPresenter to the customer that
 * WorkCrmCusDetailActivity sends under EXTRA.data. Returns RESULT_OK once related.
 */
public class CrmRelateFileAddActivity extends BaseActivity implements CustomerInfoView, FileUploader.UploadListener {

    private String folderPath = null;
    private FileSelectFragment fileFragment = null;
    private FileUploadBean fileUpload = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e2_crm_file_add);
        folderPath = StorageUtils.getDownloadDir(this).getAbsolutePath();
        fileFragment = (FileSelectFragment) FileSelectFragment.newInstance(folderPath);
        getSupportFragmentManager().beginTransaction().replace(R.id.e2_file_select, fileFragment).commitNow();
    }

    /**
     * The picker's view exists from onStart on; the folder's files are handed to it then.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        List<FileBean> files = new ArrayList<FileBean>();
        File[] found = new File(folderPath).listFiles();
        for (File file : found == null ? new File[0] : found) {
            FileBean bean = new FileBean();
            bean.setFileName(file.getName());
            bean.setFilePath(file.getAbsolutePath());
            bean.setLastModified(file.lastModified());
            files.add(bean);
        }
        Map<String, List<FileBean>> folders = new HashMap<String, List<FileBean>>();
        folders.put(folderPath, files);
        fileFragment.mergeSelectedFiles(folders, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.k, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.y) {
            List<String> paths = new ArrayList<String>();
            for (FileBean file : fileFragment.getSelectedFiles()) {
                paths.add(file.getFilePath());
            }
            if (paths.isEmpty()) {
                showToast(R.string.e2_file_empty);
                return true;
            }
            showLoading();
            new FileUploader(this, this).upload(paths);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onUploadSuccess(FileUploadBean bean) {
        fileUpload = bean;
        new RelateOaPresenter(this, this).request();
    }

    @Override
    public void onUploadFailed(int seq) {
        hideLoading();
    }

    @Override
    public CrmCusBussinessBean getBusinessInfo() {
        return null;
    }

    @Override
    public CrmCustomerInfoBean getCustomerInfo() {
        return (CrmCustomerInfoBean) getIntent().getSerializableExtra(EXTRA.data);
    }

    @Override
    public FileUploadBean getFileUpload() {
        return fileUpload;
    }

    /**
     * true once the file is related: the screen closes with RESULT_OK.
     */
    @Override
    public void setLoading(boolean on) {
        hideLoading();
        if (on) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
