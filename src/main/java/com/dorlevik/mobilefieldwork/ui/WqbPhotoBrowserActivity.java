/*
 * Pages through a list of image paths or web addresses, one ImageFragment per page. The user can
 * delete pictures, save the current one to the photo folder and return the remaining list. The
 * list, start page and bottom-bar visibility come from intent extras. currentPosition follows the
 * pager through its page listener and picks the item that delete removes. Finish, confirm and
 * deleting the last picture all end in finishWithSelection, which hands the adapter's list back as
 * the result.
 */
package com.dorlevik.mobilefieldwork.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.rssdk.app.adapter.BaseFragmentPagerAdapter;
import com.dorlevik.rssdk.app.adapter.PagerItemFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppStorage;
import unnamed.ImageLoaderHelper;
import unnamed.ImageFragment;
import unnamed.RsLogger;

public class WqbPhotoBrowserActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager viewPager;
    private BaseFragmentPagerAdapter<String> adapter = null;
    private Button finishButton = null;
    private Button deleteButton = null;
    private Button confirmButton = null;
    private RelativeLayout bottomBar;

    /**
     * Index of the page on screen: first taken from extra_data1, then updated by onPageSelected.
     * Delete acts on this index.
     */
    private int currentPosition;
    private ImageLoaderHelper downloader = null;
    /**
     * Taken from extra_data2; when false, the bottom bar is hidden.
     */
    private boolean showBottomBar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a3);

        List<String> dataList = null;
        if (getIntent() != null) {
            // Unchecked cast: the extra must hold a serializable list of strings.
            dataList = (List<String>) getIntent().getSerializableExtra(EXTRA.DATA);
            currentPosition = getIntent().getIntExtra("extra_data1", 0);
            showBottomBar = getIntent().getExtras().getBoolean("extra_data2");
        }
        // A missing list becomes an empty one, so the adapter always has data.
        dataList = dataList == null ? new ArrayList<String>() : dataList;

        downloader = ImageLoaderHelper.getInstance();
        bottomBar = (RelativeLayout) findViewById(R.id.fz);
        finishButton = (Button) findViewById(R.id.g0);
        deleteButton = (Button) findViewById(R.id.g1);
        confirmButton = (Button) findViewById(R.id.g2);
        viewPager = (ViewPager) findViewById(R.id.fy);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        adapter = new BaseFragmentPagerAdapter<String>(getSupportFragmentManager(), getLayoutInflater(), new PhotoItemFactory()) {
            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE for every page makes the pager rebuild all pages on
                // notifyDataSetChanged, so pages after a deleted one do not keep their old
                // pictures.
                return POSITION_NONE;// 当调用notifyDataSetChanged/Invalidate之后返回POSITION_NONE，重新加载页面
            }
        };
        adapter.setData(dataList);

        viewPager.setAdapter(adapter);
        // Opens on the page from extra_data1, or 0 when the extra is absent.
        viewPager.setCurrentItem(currentPosition);

        finishButton.setOnClickListener(this);
        // 删除
        deleteButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // 设置底部视图可见性
        setBottomBarVisible(showBottomBar);
    }

    private void setBottomBarVisible(boolean isShow) {
        if (isShow) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    class PhotoItemFactory implements PagerItemFactory<String> {
        @Override
        public Object createItem(LayoutInflater inflater, int parentPos, String data) {
            return ImageFragment.newInstance(data);
        }

        @Override
        public void bindItem(Object item, int parentPos, String data) {
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.r, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The save item copies the page the pager currently shows.
        if (id == R.id.avn) {
            saveImage(adapter.getDataItem(viewPager.getCurrentItem()));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存图片到系统目录
     */
    public void saveImage(String imageUrl) {
        // An empty path shows the R.string.it toast and saves nothing.
        if (TextUtils.isEmpty(imageUrl)) {
            showToast(R.string.it);
            return;
        }

        File dir = AppStorage.getPhotoDir(this);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // 网络图片或者是本地图片
        File srcFile = imageUrl.contains("http") ? downloader.getConfig().get(imageUrl) : new File(imageUrl);
        // Web addresses are looked up in the image loader's cache and local paths are used
        // directly; a null from the lookup ends here with the R.string.it toast.
        if (srcFile == null) {
            showToast(R.string.it);
            return;
        }
        // The saved name is the source file's name plus ".jpg", so a cached "a1b2" becomes
        // "a1b2.jpg". If a copy with that name already exists, it is not overwritten and the
        // R.string.is toast shows.
        String fileName = srcFile.getName() + ".jpg";
        File file = new File(dir.getAbsolutePath(), fileName);
        if (file.exists()) {
            showToast(R.string.is);
            return;
        }
        copyFile(srcFile.getAbsolutePath(), file.getAbsolutePath());
    }

    public void copyFile(String oldPath, String newpath) {
        // Running byte count, printed after each chunk.
        int bytesum = 0;// 已复制的字节数
        try {
            File srcFile = new File(oldPath);
            if (!srcFile.exists()) {
                // The picture has not reached the device yet.
                showToast(R.string.it);
                return;
            }

            InputStream in = new FileInputStream(oldPath);
            try {
                FileOutputStream out = new FileOutputStream(newpath);
                try {
                    // Copies in 1444-byte chunks until read returns -1. The nested finally blocks
                    // close the output and then the input, even when a write fails.
                    byte[] buffer = new byte[1444];
                    int byteread;// 读取的字节数
                    while ((byteread = in.read(buffer)) != -1) {
                        bytesum += byteread;
                        System.out.println(bytesum);
                        out.write(buffer, 0, byteread);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // R.string.iv shows only after both streams have closed; any exception, including one
            // on close, shows R.string.iu instead.
            showToast(R.string.iv);
        } catch (Exception e) {
            showToast(R.string.iu);
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Finish and confirm both return the current list.
        if (id == R.id.g0 || id == R.id.g2) {
            finishWithSelection();
        } else if (id == R.id.g1) {
            // 为最后一张，随图片一起删除
            if (1 == adapter.getCount()) {
                // Deleting the only picture empties the list and returns it; that picture's file
                // is left on disk.
                adapter.getData().clear();
                finishWithSelection();
            } else {
                try {
                    // The path is read before removeItem so that the file to delete is still
                    // known.
                    String source = adapter.getDataItem(currentPosition);
                    adapter.removeItem(currentPosition);
                    adapter.notifyDataSetChanged();

                    // 删除内置文件: only a shot the app wrote to its own image folder; a picture
                    // picked from the gallery stays on the device.
                    File sourceFile = new File(source);
                    // A local file is deleted only when its parent folder equals
                    // FileUtils.getImageDir; web addresses and files elsewhere are kept. Any
                    // failure is only logged, and the list change stays.
                    if (!source.contains("http") && FileUtils.getImageDir(this).equals(sourceFile.getParentFile())) {
                        sourceFile.delete();
                    }
                } catch (Exception e) {
                    RsLogger.warn("photo del is error.", e);
                }
            }
        }
    }

    private void finishWithSelection() {
        Intent data = new Intent();
        // The cast needs the adapter's list to be an ArrayList; it holds every picture that was
        // not deleted.
        data.putStringArrayListExtra(EXTRA.DATA, (ArrayList<String>) adapter.getData());
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
