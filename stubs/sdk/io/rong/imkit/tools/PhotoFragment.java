// Stand-in for io.rong.imkit.tools.PhotoFragment of the RongCloud IM SDK (the IM cloud can't be had here).
package io.rong.imkit.tools;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import uk.co.senab.photoview.PhotoView;

/**
 * The IM kit's photo page: a PhotoView (id R.id.af) showing the picture its host activity was
 * started with (Uri extras "photo" and "thumbnail"). The thumbnail shows first; a remote photo is
 * downloaded to the cache directory. When the photo is ready, message 2 with the local Uri as obj
 * goes through handleMessage, which shows it.
 */
public class PhotoFragment extends Fragment implements Handler.Callback {

    /** handleMessage: msg.obj is the Uri of the loaded picture */
    private static final int PHOTO_LOADED = 2;

    private Handler handler;
    private PhotoView photoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        photoView = new PhotoView(getActivity());
        photoView.setId(com.dorlevik.mobilefieldwork.R.id.af);
        return photoView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler(this);
        final Uri photo = getActivity().getIntent().getParcelableExtra("photo");
        Uri thumbnail = getActivity().getIntent().getParcelableExtra("thumbnail");
        if (thumbnail != null && isLocal(thumbnail)) {
            show(thumbnail);
        }
        if (photo == null) {
            return;
        }
        if (isLocal(photo)) {
            handler.obtainMessage(PHOTO_LOADED, photo).sendToTarget();
        } else {
            final File cacheFile = new File(getActivity().getCacheDir(), "photo_" + Math.abs(photo.toString().hashCode()));
            new Thread() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(photo.toString()).openStream();
                        OutputStream out = new FileOutputStream(cacheFile);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        handler.obtainMessage(PHOTO_LOADED, Uri.fromFile(cacheFile)).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    private static boolean isLocal(Uri uri) {
        return "file".equals(uri.getScheme()) || "content".equals(uri.getScheme()) || uri.getScheme() == null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == PHOTO_LOADED && photoView != null) {
            show((Uri) msg.obj);
            return true;
        }
        return false;
    }

    /** Decodes the picture and shows it. */
    private void show(Uri uri) {
        try {
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            try {
                photoView.setImageBitmap(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
