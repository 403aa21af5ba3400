/*
 * Shows the phone's pictures in a PhotoManageGridView, where ticks go into PatrolPhotoStore. The
 * done button copies the chosen ones into the site folder. copy() reports failure only through the
 * copyFailed field, so the flag is cleared before each call and read right after it. A photo
 * leaves the store only when its copy succeeds, so a failed one stays chosen and the next tap on
 * done tries it again. The screen closes with RESULT_OK only when no copy failed.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PhotoInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.sitemanage.ui.PhotoManageGridView;
import com.dorlevik.mobilefieldwork.utils.EXTRA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.PatrolPhotoStore;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * 系统相册: the phone's pictures (PatrolPhotoStore.loadPhotosFromMedia); the ones ticked are
 * copied into the site photo folder by the done button, which returns RESULT_OK. Read-only
 * (EXTRA.DATA) only shows them.
 */
public class SystemPhotoListSelActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The site photo folder from PatrolPhotoStore, read once in onCreate and used by every done
     * tap.
     */
    private String photoDir = null;
    private boolean copyFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f2_system_photos);
        setTitleResource(R.string.f2_gallery);

        boolean readOnly = getIntent().getBooleanExtra(EXTRA.DATA, false);
        photoDir = PatrolPhotoStore.getPatrolImageDir(this);
        PhotoManageGridView gridView = ViewFinder.findView(this, R.id.f2_photo_grid);
        gridView.setBrowser(readOnly);
        // In read-only mode the grid shows no check boxes and the done button is hidden, so
        // nothing can be chosen or copied.
        gridView.setPhotoList(PatrolPhotoStore.loadPhotosFromMedia(this));
        View doneButton = ViewFinder.findViewOnClick(this, R.id.f2_photo_done, this);
        if (readOnly) {
            doneButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.f2_photo_done) {
            File dir = new File(photoDir);
            // Creates the folder, and any missing parents, before the copies.
            dir.mkdirs();
            // Ticked gallery pictures sit in the shared choice beside the site photos; only the
            // ones from outside the site folder are copied in, and they leave the choice once copied.
            boolean allCopied = true;
            for (PhotoInfoBean photo : PatrolPhotoStore.getAllPhotos()) {
                File source = new File(photo.getPath());
                if (!dir.equals(source.getParentFile())) {
                    // Cleared before each copy, so one failure does not mark later photos as
                    // failed.
                    copyFailed = false;
                    // The copy keeps the source file name, so a picture named like an existing
                    // site photo replaces that file.
                    copy(source, new File(dir, source.getName()));
                    if (copyFailed) {
                        allCopied = false;
                    } else {
                        PatrolPhotoStore.removePhoto(photo);
                    }
                }
            }
            if (allCopied) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The screen stays open; photos that failed remain in the store and ticked.
                showToast(R.string.iu);
            }
        }
    }

    private void copy(File source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            // Copies in 8 KB chunks. read returns -1 at end of file, which ends the loop.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            // Closing inside the try makes an error on close count as a failed copy. The finally
            // block then closes again, quietly.
            in.close();
            out.close();
        } catch (Exception e) {
            // Any exception, such as a missing source or an unwritable folder, only sets the flag
            // and logs. It never reaches onClick.
            copyFailed = true;
            RsLogger.error("copy photo is error.", e);
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Skips null streams and ignores close errors. For example, out is still null when opening the
     * source threw.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
