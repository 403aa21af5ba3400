/*
 * Shows the photos in the patrol image directory grouped by the day each file was last modified,
 * one row per day. onViewCreated reads the readOnly flag, resolves the directory and starts
 * loadPhotos. loadPhotos groups the files on a background task and passes the groups, sorted by
 * day, to showData. Each row has a date, a select-all checkbox and a photo grid. Selection changes
 * are mirrored into PatrolPhotoStore and reported through notifyListener. Tapping a photo opens
 * the browser for a result, and the returned group replaces the row that was tapped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoListBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.PhotoManageGridView;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.PhotoMgrBrowserActivity;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.module.asynctask.AsyncTaskExecutor;
import com.dorlevik.rssdk.module.asynctask.BaseAsyncTask;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoDateListFragment extends ListFragmentBase<PhotoListBean> {
    /**
     * When true, the per-day checkbox is hidden and the grid is put into browsing mode.
     */
    public boolean readOnly = false;
    /**
     * 系统本地相册中巡查图片目录
     */
    private String photoDirPath;
    /**
     * 预览图片
     */
    private int clickedPosition = 0;

    /**
     * Only readOnly is read back from these arguments in this class.
     */
    public static PhotoDateListFragment newInstance(int viewType, boolean readOnly) {
        PhotoDateListFragment newFragment = new PhotoDateListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA.DATA, viewType);
        bundle.putBoolean("extra_boolean", readOnly);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, PhotoListBean dataBean) {
        View convertView = inflater.inflate(R.layout.f8, null);
        return convertView;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup contentLayout, Bundle saved) {
        return inflater.inflate(R.layout.ak, null);
    }

    @Override
    protected PullToRefreshListView findListView(View contentView) {
        return (PullToRefreshListView) contentView.findViewById(R.id.gl);
    }

    @Override
    protected void refreshListDelayed() {
        // Reloads the whole directory each time it is called.
        loadPhotos();
    }

    private void loadPhotos() {
        AsyncTaskExecutor.execute(new BaseAsyncTask() {
            @Override
            public Map<String, PhotoListBean> doInBackground(Void... params) {
                Map<String, PhotoListBean> map = new HashMap<String, PhotoListBean>();
                File dir = new File(photoDirPath);
                File[] files = dir.listFiles();
                if (dir.exists() && files != null) {
                    for (File file : files) {
                        PhotoInfoBean photoModel = new PhotoInfoBean();
                        photoModel.setPath(file.getAbsolutePath());
                        photoModel.setName(file.getName());
                        // Files modified on the same calendar day share one key, so they end up in
                        // the same group.
                        String today = DateUtils.formatMillis(file.lastModified(), "yyyy-MM-dd");

                        if (map.get(today) == null) {
                            List<PhotoInfoBean> todayList = new ArrayList<PhotoInfoBean>();
                            PhotoListBean groupModel = new PhotoListBean();
                            groupModel.setParentName(today);
                            todayList.add(photoModel);
                            groupModel.setmListPhotoDate(todayList);
                            map.put(today, groupModel);
                        } else {
                            PhotoListBean gm = map.get(today);
                            gm.getmListPhotoDate().add(photoModel);
                            map.put(today, gm);
                        }
                    }
                }
                return map;
            }

            @Override
            protected void onPostExecute(Object result) {
                // Days are sorted as strings. Year-first, zero-padded dates sort in calendar
                // order, so the earliest day becomes the first row.
                Map<String, PhotoListBean> map = (Map<String, PhotoListBean>) result;

                Object[] keyObj = map.keySet().toArray();
                Arrays.sort(keyObj);

                List<PhotoListBean> list = new ArrayList<PhotoListBean>();
                for (int i = 0; i < keyObj.length; i++) {
                    list.add(map.get(keyObj[i]));
                }

                showData(list);// 展示数据
            }
        });
    }

    @Override
    protected void bindItemView(View convertView, final int position, final PhotoListBean dataBean) {
        TextView dateTextView = (TextView) ViewFinder.findView(convertView, R.id.a06);
        CheckBox selector = (CheckBox) ViewFinder.findView(convertView, R.id.a07);
        final PhotoManageGridView gridview = (PhotoManageGridView) ViewFinder.findView(convertView, R.id.a08);

        // The checkbox is only hidden in read-only mode and never shown again here.
        if (readOnly) {
            selector.setVisibility(View.GONE);
        }

        dateTextView.setText(dataBean.getParentName());

        gridview.setBrowser(readOnly);

        gridview.setPhotoList(dataBean.getmListPhotoDate());

        // Checking or unchecking the box applies the same state to the group and to each of its
        // photos, and adds or removes each photo in PatrolPhotoStore. It then redraws the grid and
        // notifies the activity.
        selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean select) {
                dataBean.setSelect(select);
                for (PhotoInfoBean listBean : dataBean.getmListPhotoDate()) {
                    listBean.setIsSelect(select);
                    if (select) {
                        PatrolPhotoStore.addPhoto(listBean);
                    } else {
                        PatrolPhotoStore.removePhoto(listBean);
                    }
                }
                gridview.refreshView();
                notifyListener();
            }
        });

        // Selection changes on single photos inside the grid are passed on to the activity.
        gridview.setPhotoManageCallBack(new PhotoManageGridView.PhotoManageCallBack() {
            @Override
            public void onSelectChanged() {
                notifyListener();
            }
        });

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int photoIndex, long id) {
                // Remembers which row was opened, so that onActivityResult can replace that row.
                clickedPosition = position;
                Intent intent = new Intent(getActivity(), PhotoMgrBrowserActivity.class);
                // The whole day group is sent, together with the tapped photo's index within it
                // and the readOnly flag. Request code 0x105 is matched in onActivityResult.
                intent.putExtra(EXTRA.DATA, dataBean);
                intent.putExtra("extra_data1", photoIndex);    // 第几张图片浏览
                intent.putExtra("extra_data2", readOnly);
                PhotoDateListFragment.this.startActivityForResult(intent, 0x105);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. The result is only handled for the request code used when
        // opening the browser.
        if (-1 == resultCode && 0x105 == requestCode && data != null) {
            PhotoListBean item = (PhotoListBean) data.getSerializableExtra(EXTRA.DATA);
            // The old row is removed, and the returned group is put back at the same index only if
            // it still has photos. Example: rows A, B, C, the tapped row is 1, and B comes back
            // empty; the result is rows A, C.
            adapter.removeItem(clickedPosition);
            if (item.getmListPhotoDate().size() > 0) {
                adapter.getData().add(clickedPosition, item);
            }
            adapter.notifyDataSetChanged();
            notifyListener();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            readOnly = getArguments().getBoolean("extra_boolean");
        }

        // The directory must be set before refreshListDelayed, because the background task reads
        // this field.
        photoDirPath = PatrolPhotoStore.getPatrolImageDir(getActivity());

        refreshListDelayed();
    }
}
