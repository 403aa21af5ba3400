package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import unnamed.ListFragmentBase;
import unnamed.PatrolPhotoStore;
import unnamed.PhotoDateListFragment;
import unnamed.PhotoSourceFragment;
import unnamed.ViewFinder;

/**
 * 现场照片 (Navigator.startPhotoMgrList): the gallery entry (PhotoSourceFragment) above the site
 * photos by day (PhotoDateListFragment); the camera button takes a photo into the site folder,
 * the done button returns the photos chosen (PatrolPhotoStore) with RESULT_OK.
 */
public class PhotoMgrListActivity extends BaseActivity implements ListFragmentBase.ChangeListener, View.OnClickListener {
    private Button doneButton = null;
    // Set when the camera is opened from here, so the screen it reopens keeps the photos chosen.
    private static boolean reopenedByCamera = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_photo_mgr);
        setTitleResource(R.string.f2_photos);

        ViewFinder.findViewOnClick(this, R.id.f2_photo_camera, this);
        doneButton = ViewFinder.findViewOnClick(this, R.id.f2_photo_done, this);

        if (!reopenedByCamera) {
            PatrolPhotoStore.clearPhotos();
        }
        reopenedByCamera = false;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.f2_photo_source, PhotoSourceFragment.newInstance(0, false))
                .replace(R.id.f2_photo_dates, PhotoDateListFragment.newInstance(0, false))
                .commit();
        onChanged();
    }

    /**
     * The choice changed: the done button shows how many photos are chosen.
     */
    @Override
    public void onChanged() {
        doneButton.setText(getString(R.string.f2_photo_done, PatrolPhotoStore.getAllPhotos().size()));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.f2_photo_camera) {
            // The camera opens this screen again once the photo is saved.
            reopenedByCamera = true;
            Navigator.startCamera(this, PhotoMgrListActivity.class);
            finish();
        } else if (view.getId() == R.id.f2_photo_done) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photos copied in from the gallery (PhotoSourceFragment's 4102): the days are read again.
        if (RESULT_OK == resultCode && 4102 == (requestCode & 0xffff)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.f2_photo_dates, PhotoDateListFragment.newInstance(0, false))
                    .commit();
        }
    }
}
