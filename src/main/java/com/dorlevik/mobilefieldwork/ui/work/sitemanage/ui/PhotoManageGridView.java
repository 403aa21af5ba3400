/*
 * Shows photos in a four-column grid of square cells, each loaded from its local file. A corner
 * check box appears on each cell unless browse mode is on. The view keeps its own list of the
 * beans passed to setPhotoList. setBrowser and refreshView only redraw the cells. A tick changes
 * three things in order: the bean's flag, then PatrolPhotoStore, then the callback. Because of
 * that order, the bean, the store and the listener always agree after each tick.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoInfoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.PatrolPhotoStore;

/**
 * 现场照片表格：一天的照片，每张可勾选（浏览模式下不可勾选）。
 * <p>
 * Shown inside a list row, so it measures itself to its full height. A tick adds the photo to
 * PatrolPhotoStore (an untick removes it) and tells the callback.
 */
public class PhotoManageGridView extends GridView {

    /**
     * 选择变化回调
     */
    public interface PhotoManageCallBack {
        void onSelectChanged();
    }

    /**
     * The list holds the same bean objects the caller passed in. A tick's setIsSelect is therefore
     * also seen through the caller's own references.
     */
    private final List<PhotoInfoBean> photoList = new ArrayList<PhotoInfoBean>();
    /**
     * When true, cells get no check box, so nothing in this grid can change a bean or
     * PatrolPhotoStore.
     */
    private boolean browser = false;
    private PhotoManageCallBack callBack = null;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public PhotoManageGridView(Context context) {
        this(context, null);
    }

    public PhotoManageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four columns, matching getView, which sizes every cell to a quarter of the screen width.
        setNumColumns(4);
        // A transparent selector drops the default press highlight on the cells.
        setSelector(new ColorDrawable(0));
        setAdapter(adapter);
    }

    /**
     * 浏览模式：不显示勾选框
     */
    public void setBrowser(boolean browser) {
        this.browser = browser;
        adapter.notifyDataSetChanged();
    }

    public void setPhotoList(List<PhotoInfoBean> photos) {
        photoList.clear();
        // A null list just leaves the grid empty.
        if (photos != null) {
            photoList.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

    public void setPhotoManageCallBack(PhotoManageCallBack callBack) {
        this.callBack = callBack;
    }

    public void refreshView() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 在列表中展开全部行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, because the top two
        // bits hold the mode. With AT_MOST, the grid takes the height of all its rows instead of
        // scrolling inside the row that holds it.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public Object getItem(int position) {
            return photoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final PhotoInfoBean photo = photoList.get(position);
            // Sizes come from the screen, not the grid. For example, a 1080 px wide screen gives
            // 270 px square cells, whatever width the grid itself gets.
            int size = getResources().getDisplayMetrics().widthPixels / 4;

            // A fresh cell is built on every call and convertView is ignored. Each check box and
            // its listener therefore belong only to this position's bean.
            FrameLayout cell = new FrameLayout(getContext());
            cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.LTGRAY);
            cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
            ImageLoader.getInstance().displayImage("file://" + photo.getPath(), imageView);

            if (!browser) {
                CheckBox checkBox = new CheckBox(getContext());
                // The state is set before the listener is attached. Showing an already ticked
                // photo therefore does not add it to the store again or fire the callback.
                checkBox.setChecked(photo.isSelect());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean's flag is updated first, so a callback reading the beans sees
                        // the new state.
                        photo.setIsSelect(isChecked);
                        if (isChecked) {
                            PatrolPhotoStore.addPhoto(photo);
                        } else {
                            PatrolPhotoStore.removePhoto(photo);
                        }
                        // The callback is optional. With none set, only the bean and the store
                        // change.
                        if (callBack != null) {
                            callBack.onSelectChanged();
                        }
                    }
                });
                // Clicks on the rest of the cell go to the grid's item listener.
                checkBox.setFocusable(false);
                cell.addView(checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
            }
            return cell;
        }
    }
}
