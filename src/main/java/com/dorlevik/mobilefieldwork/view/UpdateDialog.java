/*
 * App update prompt that shows the new version's name, date and notes; its download button fetches
 * the package into the download directory and opens the system installer. showUpdate records the
 * expected package size in preferences before showing, and downloadApk later compares that size
 * with an existing file so it can install without downloading again. The downloading flag keeps
 * repeated taps from starting a second transfer while one runs, and the button view itself shows
 * the progress and result text. The xq view is hidden when a download starts and shown again on
 * failure.
 */
package com.dorlevik.mobilefieldwork.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.me.bean.VersionUpdateBean;
import com.dorlevik.mobilefieldwork.utils.PrefsLongUtils;
import com.dorlevik.rssdk.view.BaseDialog;

import java.io.File;

import unnamed.RequestConfig;
import unnamed.DownloadListener;
import unnamed.RequestHelper;
import unnamed.RsLogger;
import unnamed.StorageUtils;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    private VersionUpdateBean versionInfo;

    /**
     * True from the start of a transfer until onFinish; checked by the download button.
     */
    private boolean downloading = false;

    private UpdateDialog(Context context, VersionUpdateBean versionInfo) {
        super(context);

        this.context = context;
        this.versionInfo = versionInfo;

        // 根据屏幕大小设置弹窗的尺寸
        int width = (int) (((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().setContentView(getContentView(), params);
    }

    public static void showUpdate(Context context, VersionUpdateBean versionInfo) {
        try {
            // A size that does not parse as a long is stored as -1, which no file length matches,
            // so an existing file is then downloaded again.
            PrefsLongUtils.putLongPref(context, "apk_size", Long.valueOf(versionInfo.getApk_size()));
        } catch (Exception e) {
            RsLogger.debug("apk_size is invalid.", e);
            PrefsLongUtils.putLongPref(context, "apk_size", -1L);
        }

        new UpdateDialog(context, versionInfo).show();
    }

    /**
     * 下载新版本
     */
    private void downloadApk(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Without a slash no file name can be taken, so nothing happens.
        int idx = url.lastIndexOf("/");
        if (-1 == idx) {
            return;
        }

        // Status text is written into the xr view, the same view initContentView wires as the
        // download button.
        final TextView infoLabel = (TextView) getContentView().findViewById(R.id.xr);

        // The name keeps its leading slash: a url ending in /app.apk gives "/app.apk", which File
        // joins under the download directory.
        String name = url.substring(idx, url.length());
        File file = new File(StorageUtils.getDownloadDir(context).getAbsolutePath(), name);

        if (file.exists()) {
            long apkSize = PrefsLongUtils.getLongPref(context, "apk_size");
            RsLogger.debug("apkSize = " + apkSize);

            if (apkSize == file.length()) {//本地版本大小和要下载的版本大小相等，则进行版本安装。
                RsLogger.debug("apkFile.length() = " + file.length());
                infoLabel.setText(context.getString(R.string.r4));

                installApk(file.getAbsolutePath());
                return;
            }
        }

        downloading = true;
        infoLabel.setText(context.getString(R.string.r6, "0"));

        RequestConfig.Builder builder = new RequestConfig.Builder(url);
        RequestHelper.downloadFile(context, builder, file.getAbsolutePath(), new DownloadListener() {
            float preProgress = 0f;// 进度条进度，超过1的时候，就更新一下进度条

            @Override
            public void onFinish() {
                downloading = false;
            }

            @Override
            public void onProgress(final long downloaded, final long total) {
                // A total of zero or less means the size is unknown, so no percentage is shown.
                if (0 < total) {
                    float prog = (float) (downloaded * 1d / total * 100);
                    // The label updates only when progress has grown by at least one point since
                    // the last shown value: after 1.2, a value of 2.1 is skipped and 2.3 is shown.
                    if ((prog - preProgress) < 1) {// 进度小于1则不更新进度条，太快了
                        return;
                    }
                    preProgress = prog;
                    RsLogger.debug("preProgress = " + preProgress);
                    // Width-2 format with no decimals, so 1.2 shows as " 1%" and 56.7 as "57%".
                    String progress = String.format("%2.0f%%", prog);
                    infoLabel.setText(context.getString(R.string.r6, progress));
                }
            }

            @Override
            public void onSuccess(String m) {
                RsLogger.debug("response = " + m);
                infoLabel.setText(context.getString(R.string.r4));

                // The string passed to onSuccess is used as the path of the downloaded file.
                installApk(m);
            }

            @Override
            public void onFailure(Throwable e) {
                RsLogger.debug("download is error.", e);

                TextView redoButton = (TextView) getContentView().findViewById(R.id.xq);
                if (redoButton != null) {
                    redoButton.setVisibility(View.VISIBLE);
                }

                infoLabel.setText(context.getString(R.string.r3));

                // deleteOnExit only marks the file for removal when the JVM exits; it is not
                // deleted now.
                file.deleteOnExit();
            }
        });

    }

    private void installApk(String path) {
        File file = new File(path);

        try {
            Uri install = Uri.fromFile(file);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW with the package archive MIME type asks the system to open an installer
            // for this file.
            installIntent.setDataAndType(install, "application/vnd.android.package-archive");
            context.startActivity(installIntent);
        } catch (Exception e) {
            RsLogger.debug("installApk is error.", e);
            Toast.makeText(context, R.string.r7, Toast.LENGTH_SHORT).show();

            file.deleteOnExit();
        }
    }

    @Override
    protected View createContentView(Context context, LayoutInflater inflater) {
        return inflater.inflate(R.layout.ed, null);
    }

    @Override
    protected void initContentView(Context context, View contentView) {
        TextView retryButton = (TextView) contentView.findViewById(R.id.xr);
        TextView closeButton = (TextView) contentView.findViewById(R.id.xq);
        TextView infoLabel = (TextView) contentView.findViewById(R.id.xp);

        retryButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        infoLabel.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Builds the info text: the labelled version name and update time, the update notes, a
        // blank line and a closing resource string.
        StringBuffer sb = new StringBuffer();
        sb.append(this.context.getResources().getString(R.string.j7));
        sb.append(versionInfo.getCrrent_version_name());
        sb.append("\n");
        sb.append(this.context.getResources().getString(R.string.je));
        sb.append(versionInfo.getUpdate_time());
        sb.append("\n");
        sb.append(versionInfo.getUpdate_content());
        sb.append("\n");
        sb.append("\n");
        sb.append(this.context.getResources().getString(R.string.r5));
        sb.append("\n");
        infoLabel.setText(sb.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xr://下载安装
                // Ignored while a transfer runs; otherwise the xq view is hidden until a failure
                // shows it again.
                if (!downloading) {
                    TextView redoButton = (TextView) getContentView().findViewById(R.id.xq);
                    if (redoButton != null) {
                        redoButton.setVisibility(View.GONE);
                    }

                    UpdateDialog.this.downloadApk(versionInfo.getDownload_url());
                }
                break;
            case R.id.xq://取消更新
                dismiss();
                break;
        }
    }
}
