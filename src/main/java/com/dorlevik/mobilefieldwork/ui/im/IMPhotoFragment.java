/*
 * Reads a QR code from the photo shown in this IM image viewer and lets the user join a group from
 * it. When the base handler reports a loaded image (message what 2 carrying its Uri),
 * handleMessage decodes a resized copy directly. If that finds nothing, retryScan writes the
 * bitmap to a temporary JPEG and decodes the file in the background. A long press on the photo
 * opens the confirm dialog only once scanResult is set. Confirming copies the decoded text into
 * scanText and fires the join request, and the JoinGroupView methods then supply that text and the
 * session user id and show a toast with the outcome.
 */
package com.dorlevik.mobilefieldwork.ui.im;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.Result;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.utils.BitmapUtils;
import com.dorlevik.qrcode.utils.QRCodeUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.tools.PhotoFragment;
import io.rong.message.utils.BitmapUtil;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

import unnamed.ConfirmDialog;
import unnamed.JoinGroupRequest;
import unnamed.JoinGroupView;
import unnamed.RsLogger;
import unnamed.StorageUtils;
import unnamed.UserSession;

/**
 * 图片显示界面
 */
public class IMPhotoFragment extends PhotoFragment implements JoinGroupView {

    private ConfirmDialog actionDialog = null;
    private Uri imageUri;
    private Result scanResult;
    private RequestCallback presenter = null;
    private String scanText;

    protected UserSession helper;

    /**
     * Fallback decode on a background task: the bitmap is re-encoded as a JPEG file and decoded
     * from that file. Only a successful decode sets scanResult; a failure leaves it null.
     */
    private void retryScan(final Bitmap bitmap) {

        RsLogger.debug("retryScanBitmap.");
        com.dorlevik.rssdk.module.asynctask.RsAsyncTaskExecutor.execute(new com.dorlevik.rssdk.module.asynctask.RsAsyncTask<Void, Void, File>() {
            @Override
            public File doInBackground(Void... args) {

                // Names the file by the current time in milliseconds inside the disk cache
                // directory, so separate retries get separate files.
                File tempFile = new File(StorageUtils.getDiskCacheDir(getActivity()), System.currentTimeMillis() + ".jpg");
                try {
                    // Uses JPEG quality 70. The returned file replaces tempFile, so the path
                    // returned below is the one that was actually written.
                    tempFile = BitmapUtils.saveBitmapToFile(tempFile.getAbsolutePath(), bitmap, 70);
                    com.dorlevik.qrcode.QRDecodeResult result = QRCodeUtils.decodeFile(tempFile.getAbsolutePath());
                    if(result != null && result.result != null){
                        scanResult = result.result;
                    }
                } catch (Exception e) {
                    RsLogger.debug("retryScanBitmap is error.",e);
                    e.printStackTrace();
                }

                // The file is returned even after an exception, so onPostExecute can still delete
                // it.
                return tempFile;
            }

            @Override
            protected void onPostExecute(File file) {
                // 临时文件只用于识别，识别结束后删除
                if(file.exists()){
                    file.delete();
                }
            }
        });
    }

    protected void showToast(final int id) {

        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setJoinSuccess(boolean isSucces) {

        showToast(isSucces ? R.string.he : R.string.hd);
    }

    @Override
    public String getGroupId() {

        return scanText;
    }

    @Override
    public String getJoinUserId() {

        return helper.getUserId();
    }

    @Override
    public boolean handleMessage(Message msg) {

        // The base class handles every message first, and its return value is passed through
        // unchanged.
        boolean result = super.handleMessage(msg);
        switch (msg.what) {
            case 2: // msg.obj 为已加载图片的 Uri
                try {
                    imageUri = (Uri)msg.obj;
                    // Scales the image down to fit within 960 by 960 before decoding. If loading
                    // fails it returns null, and no scan is attempted.
                    Bitmap resizedBitmap = BitmapUtil.getResizedBitmap(RongContext.getInstance(), imageUri, 960, 960);
                    if(resizedBitmap != null) {
                        scanResult = QRCodeUtils.decodeBitmap(resizedBitmap);
                        // The direct decode found nothing, so the file-based retry gets a second
                        // chance with the same bitmap.
                        if(scanResult == null){
                            retryScan(resizedBitmap);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        helper = UserSession.getInstance(getActivity());

        actionDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {

                // No image has loaded yet, so the same failure toast as an empty scan is shown.
                if(imageUri == null){
                    showToast(R.string.l9);
                    return;
                }
                if(scanResult != null){
                    // scanText must be set before request() because getGroupId returns it.
                    scanText = scanResult.getText();
                    presenter.request();
                } else {
                    showToast(R.string.l9);
                }
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog cannot be dismissed by back or by an outside touch, so only its confirm or
        // cancel button closes it.
        actionDialog.setCancelable(false);
        actionDialog.setMessage(R.string.l8);

        // The request object is given this fragment as its JoinGroupView. It is created here, so a
        // confirm can only happen after onViewCreated.
        presenter = new JoinGroupRequest(getActivity(), this);

        // Guarded because the layout may not contain this view. Without it, long presses do
        // nothing.
        PhotoView imageView = (PhotoView) view.findViewById(R.id.af);
        if(imageView != null){
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    RsLogger.debug("onLongClick. mResult = " + (scanResult != null));

                    if(scanResult != null){
                        actionDialog.show();
                    }

                    // Returning false leaves the long press unconsumed, so other handlers on the
                    // view still receive it.
                    return false;
                }
            });
        }
    }
}
