/*
 * Wraps a file download in dialogs. If savePath already names an existing file, the user is asked
 * whether to open it or download again; otherwise the download starts at once. startDownload shows
 * a loading indicator and hands the request to RequestHelper.downloadFile. On success it offers to
 * open the file through the completion dialog. The two confirm dialogs and the indicator are built
 * once per instance and reused, and each call sets a fresh confirm listener on them.
 */
package unnamed;

import android.content.Context;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;

import java.io.File;

public class DownloadPrompter {
    private ConfirmDialog existsDialog = null;
    private ConfirmDialog completeDialog = null;
    private LoadingDialog loadingIndicator = null;
    private Context context = null;

    public DownloadPrompter(Context context){
        this.context = context;
        this.loadingIndicator = new LoadingDialog(this.context);
        this.existsDialog = new ConfirmDialog(this.context);
        this.existsDialog.setCancelable(false);
        this.existsDialog.setMessage("文件已存在");
        this.existsDialog.setPositiveText("打开");
        this.existsDialog.setNegativeText("继续下载");

        this.completeDialog = new ConfirmDialog(this.context);
        this.completeDialog.setCancelable(false);
        this.completeDialog.setMessage("下载完成，是否打开？");
    }

    private void startDownload(final Context context, final RequestConfig.Builder requestBuilder, final String savePath){
        loadingIndicator.show(R.string.f3);

        // 开始下载
        RequestHelper.downloadFile(context, requestBuilder, savePath, new DownloadListener() {
            @Override
            public void onFinish() {
                loadingIndicator.dismiss();
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void onSuccess(String localPath) {
                completeDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        DeviceUtils.openFile(DownloadPrompter.this.context, savePath);
                    }

                    @Override
                    public void onCancel() {
                    }

                });
                completeDialog.show();
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    public void downloadFile(final Context context, final RequestConfig.Builder builder, final String savePath){

        // 判断文件是否存在
        File file = new File(savePath);
        // A directory path never counts as existing here, so it goes straight to download.
        if(!file.isDirectory() && file.exists()){
            AppLogger.debug("file is exist. savePath = " + savePath);
            existsDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    AppLogger.debug("onSureBtnClick");
                    DeviceUtils.openFile(DownloadPrompter.this.context, savePath);
                }

                @Override
                public void onCancel() {
                    AppLogger.debug("onCancelBtnClick");
                    // Declining to open the existing file downloads again to the same path; these
                    // callbacks use the constructor's context, not the one passed to this call.
                    startDownload(DownloadPrompter.this.context, builder, savePath);
                }

            });
            existsDialog.show();

        }else{
            startDownload(context, builder, savePath);
        }
    }
}
