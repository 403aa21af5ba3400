/*
 * Pages through one day's photos in a loop, decoding each file with BitmapLoader at 800 by 800.
 * Deletes edit the list inside the passed group in place. After every delete the group goes back
 * as the result, so the caller always receives the photos that remain. When the last photo is
 * deleted, the screen closes.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoListBean;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.io.File;

import unnamed.BitmapLoader;
import unnamed.PatrolPhotoStore;
import unnamed.ViewFinder;

/**
 * 照片浏览: the photos of one day (EXTRA.DATA), from the one under "extra_data1"; a tap on the
 * photo shows the next. Unless read-only ("extra_data2"), the delete button removes the shown
 * photo from the site folder; the day's group, as it now is, goes back under EXTRA.DATA.
 */
public class PhotoMgrBrowserActivity extends BaseActivity implements View.OnClickListener {
    private PhotoListBean group = null;
    private int index = 0;
    private ImageView photoView = null;
    private TextView indexView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_photo_browser);

        group = (PhotoListBean) getIntent().getSerializableExtra(EXTRA.DATA);
        // The starting index defaults to the first photo when the extra is absent.
        index = getIntent().getIntExtra("extra_data1", 0);
        setTitleText(group.getParentName());
        photoView = ViewFinder.findViewOnClick(this, R.id.f2_photo_image, this);
        indexView = ViewFinder.findView(this, R.id.f2_photo_index);
        View deleteButton = ViewFinder.findViewOnClick(this, R.id.f2_photo_delete, this);
        if (getIntent().getBooleanExtra("extra_data2", false)) {
            deleteButton.setVisibility(View.GONE);
        }
        showPhoto();
    }

    private void showPhoto() {
        PhotoInfoBean photo = group.getmListPhotoDate().get(index);
        photoView.setImageBitmap(BitmapLoader.decodeBitmap(photo.getPath(), 800, 800));
        // The counter is one-based. For example, index 2 of 5 reads "3/5", then two spaces and the
        // file name.
        indexView.setText((index + 1) + "/" + group.getmListPhotoDate().size() + "  " + photo.getName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.f2_photo_image) {
            // Wraps round: on the last of 5 photos, (4 + 1) % 5 = 0 goes back to the first.
            index = (index + 1) % group.getmListPhotoDate().size();
            showPhoto();
        } else if (view.getId() == R.id.f2_photo_delete) {
            // The bean is removed from the group, its file is deleted, and it is dropped from
            // PatrolPhotoStore. A deleted photo therefore cannot still be returned as chosen.
            PhotoInfoBean photo = group.getmListPhotoDate().remove(index);
            new File(photo.getPath()).delete();
            PatrolPhotoStore.removePhoto(photo);
            Intent data = new Intent();
            data.putExtra(EXTRA.DATA, group);
            // The result is set on every delete, not only at the end. Leaving with back still
            // returns the shrunk group.
            setResult(RESULT_OK, data);
            if (group.getmListPhotoDate().isEmpty()) {
                finish();
            } else {
                // The same index now holds the photo after the deleted one. For example, deleting
                // the last of 3 at index 2 leaves 2 photos, and 2 % 2 = 0 shows the first.
                index = index % group.getmListPhotoDate().size();
                showPhoto();
            }
        }
    }
}
