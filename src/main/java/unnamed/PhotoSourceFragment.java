/*
 * Shows a one-row list whose row previews the first image in the patrol image directory, with a
 * default drawable and a title. Tapping the row opens SystemPhotoListSelActivity for a result,
 * passing readOnly. Any OK result is reported through notifyListener. onViewCreated supplies the
 * single-element data list that produces the row.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity.SystemPhotoListSelActivity;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PhotoSourceFragment extends ListFragmentBase<Integer> {
    public boolean readOnly = false;

    public static PhotoSourceFragment newInstance(int viewType, boolean readOnly) {
        PhotoSourceFragment newFragment = new PhotoSourceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA.DATA, viewType);
        bundle.putBoolean("extra_boolean", readOnly);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * Fills one row: the image comes from imgPath, decoded with 100 by 100 bounds, and the title
     * comes from strResId. An empty path or a failed decode shows defImgResId.
     */
    private void bindImageItem(View convertView, String imgPath, int defImgResId, int strResId) {
        // 图片设置
        ImageView cameraImg = (ImageView) convertView.findViewById(R.id.vn);

        if (TextUtils.isEmpty(imgPath)) {
            cameraImg.setImageResource(defImgResId);
        } else {
            Bitmap bitmap = BitmapLoader.decodeBitmap(imgPath, 100, 100);
            if (bitmap != null) {
                cameraImg.setImageBitmap(bitmap);
            } else {
                cameraImg.setImageResource(defImgResId);
            }
        }

        // 标题设置
        TextView sourceTv = (TextView) convertView.findViewById(R.id.vo);
        sourceTv.setText(strResId);
    }

    @Override
    protected View createItemView(LayoutInflater inflater, int position, Integer imgId) {
        View convertView = inflater.inflate(R.layout.fb, null);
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
    protected void bindItemView(View convertView, int position, Integer imgId) {
        // The directory is looked up again and its first image found on every bind. The Integer
        // item value is not used for display.
        bindImageItem(convertView, CameraUtils.findFirstImage(PatrolPhotoStore.getPatrolImageDir(getActivity())), R.drawable.kb, R.string.qr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // -1 is Activity.RESULT_OK. It triggers notifyListener whatever the request code is.
        if (-1 == resultCode) {
            notifyListener();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击行
        int rIndex = position - 1;
        // Every row opens the same selection activity, with readOnly passed under EXTRA.DATA.
        Intent intent = new Intent(getActivity(), SystemPhotoListSelActivity.class);
        intent.putExtra(EXTRA.DATA, readOnly);
        startActivityForResult(intent, 4102);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            readOnly = getArguments().getBoolean("extra_boolean");
        }

        // A single element gives exactly one row. Its value only has to exist, since binding
        // ignores it.
        List<Integer> listData = new ArrayList<Integer>();
        listData.add(1);
        adapter.setData(listData);
        adapter.notifyDataSetChanged();
    }
}
