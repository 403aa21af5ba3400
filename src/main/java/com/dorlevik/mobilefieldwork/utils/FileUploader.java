/*
 * Uploads a list of files one at a time and joins the server's replies into one comma-separated
 * result. A path containing "http" is taken as already uploaded and only recorded. A local path is
 * checked, compressed if it is an image, and posted. The next file starts only from the previous
 * file's success, so files are sent in sequence. mRemainCount and four string buffers are shared
 * across these steps and the request callbacks. They are reset on each upload call, so one
 * instance should run only one upload at a time. On the last file the listener receives the filled
 * bean; the first failure reports the file's zero-based index and ends the chain.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlevik.mobilefieldwork.ui.bean.FileUploadBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.JsonUtils;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.StorageUtils;

/**
 * 文件上传
 *
 */
public class FileUploader {

    /**
     * Files still to handle; size minus this value is the zero-based index of the current file,
     * e.g. 3 files with 2 remaining means index 1.
     */
    private int mRemainCount;

    private Context mContext = null;
    /**
     * Each buffer gets one value plus a comma per file, keeping the four lists aligned by
     * position; the trailing comma is cut off at the end.
     */
    private StringBuffer mHrefUrls = null;
    private StringBuffer mSavePaths = null;
    private StringBuffer mFileIds = null;
    private StringBuffer mFileNames = null;

    private List<String> mFilePaths = null;
    private FileUploadBean mUploadBean;

    private UploadListener mListener = null;
    private Map<String, String> mParams = null;
    private ProgressListener mProgressListener = null;

    public FileUploader(Context context, UploadListener listener) {
        mContext = context;
        mListener = listener;
        // One bean per uploader; it is reused across calls and overwritten only when a whole list
        // finishes.
        mUploadBean = new FileUploadBean();
    }

    public FileUploader(Context context, UploadListener listener, ProgressListener progressListener) {
        mContext = context;
        mListener = listener;
        mProgressListener = progressListener;
        mUploadBean = new FileUploadBean();
    }

    public void upload(String filePath) {
        upload(filePath, null);
    }

    public void upload(String filePath, Map<String, String> params) {
        // A single path is wrapped in a one-item list so it goes through the same sequential flow.
        mParams = params;
        List<String> filePaths = new ArrayList<String>();
        filePaths.add(filePath);
        upload(filePaths, mParams);
    }

    public void upload(List<String> filePaths) {
        upload(filePaths, null);
    }

    /**
     * 发起请求
     */
    public void upload(List<String> filePaths, Map<String, String> params) {
        mParams = params;
        // An empty or null list reports success at once with the bean as it stands, which holds no
        // new values.
        if (null == filePaths || filePaths.size() == 0) {
            mListener.onUploadSuccess(mUploadBean);
            return;
        }

        // New buffers drop anything from a previous call, so partial results from a failed run
        // never leak into the next one.
        mHrefUrls = new StringBuffer();
        mSavePaths = new StringBuffer();
        mFileIds = new StringBuffer();
        mFileNames = new StringBuffer();
        // 待上传文件列表
        mFilePaths = filePaths;
        mRemainCount = mFilePaths.size();

        handleUploaded(mFilePaths.get(mFilePaths.size() - mRemainCount));
    }

    private void handleUploaded(String filePath) {
        // A remote URL is not sent again; its href and storage path are recorded, and its id and
        // name slots get only a comma so the lists stay aligned.
        if (filePath.contains("http")) {
            if (mProgressListener != null) {
                // Progress is one-based: the first file reports 1 of size.
                mProgressListener.onProgress(mFilePaths.size() - mRemainCount + 1, mFilePaths.size());
            }

            mHrefUrls.append(filePath);
            mHrefUrls.append(",");

            String fileSavePath = BitmapUtils.stripUploadPrefix(filePath);

            mSavePaths.append(fileSavePath);
            mSavePaths.append(",");

            mFileIds.append(",");
            mFileNames.append(",");

            mRemainCount--;
            if (mRemainCount == 0) {// 已完成
                // Dropping the last character removes the trailing comma, e.g. "u1,u2," becomes
                // "u1,u2".
                mUploadBean.hrefUrl = mHrefUrls.substring(0, mHrefUrls.length() - 1);
                mUploadBean.savePath = mSavePaths.substring(0, mSavePaths.length() - 1);
                mUploadBean.fileId = mFileIds.substring(0, mFileIds.length() - 1);
                mUploadBean.fileName = mFileNames.substring(0, mFileNames.length() - 1);
                mListener.onUploadSuccess(mUploadBean);
            } else {
                // Already-uploaded entries are handled by direct recursion, so a long run of them
                // adds stack depth.
                handleUploaded(mFilePaths.get(mFilePaths.size() - mRemainCount));
            }
        } else {
            uploadLocalFile(filePath);
        }
    }

    /**
     * 图片先做压缩，再上传
     */
    private void uploadLocalFile(final String path) {
        final String mimeType;
        // A path with no dot has no extension to derive a MIME type or fileType from, so it fails
        // with the current index.
        if (-1 == path.lastIndexOf(".")) {
            mListener.onUploadFailed(mFilePaths.size() - mRemainCount);
            return;
        } else {
            mimeType = FileUtils.getMimeType(path);
        }
        File uploadFile = new File(path);

        if (uploadFile.exists()) {
            // 文件为图片格式时，做压缩处理；其余类型，不做处理
            if (mimeType.startsWith("image")) {
                // Images are written to a timestamp-named .jpg in the cache directory, and that
                // compressed copy is what gets sent.
                uploadFile = new File(StorageUtils.getCacheDir(mContext), System.currentTimeMillis() + ".jpg");
                try {
                    uploadFile = BitmapUtils.compressImage(path, uploadFile.getAbsolutePath(), 480, 800, 50);
                } catch (Exception e) {
                    e.printStackTrace();
                    mListener.onUploadFailed(mFilePaths.size() - mRemainCount);
                    return;
                }
            }
        } else {
            mListener.onUploadFailed(mFilePaths.size() - mRemainCount);
            return;
        }

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=selectAttachmentUpload");
        // fileType is the extension with its dot, e.g. ".png", taken from the source path even
        // when a compressed .jpg is sent.
        requestBuilder.addParam("fileType", path.substring(path.lastIndexOf("."), path.length()));
        if (null != mParams) {
            requestBuilder.addParams(mParams);
        }
        // A final copy is needed so the callback below can read the file that was actually sent.
        final File capturedFile = uploadFile;
        requestBuilder.addFile("fj_file", capturedFile);

        RequestHelper.sendRequest(mContext, requestBuilder, new DownloadListener() {
            @Override
            public void onSuccess(String content) {
                JSONObject json = JsonUtils.toJsonObject(content);
                JSONObject resultJson = json.optJSONObject("result");

                // Only state "1" counts as success; any other value fails the current file without
                // moving on.
                if ("1".equals(json.optString("state"))) {
                    if (mProgressListener != null) {
                        mProgressListener.onProgress(mFilePaths.size() - mRemainCount + 1, mFilePaths.size());
                    }

                    String hrefUrl = resultJson.optString("hrefUrl");
                    String saveUrl = resultJson.optString("savePath");
                    String fileId = resultJson.optString("fileId");
                    String fileName = resultJson.optString("fileName");
                    // A reply without an hrefUrl counts as a failure even when state is "1".
                    if (TextUtils.isEmpty(hrefUrl)) {
                        mListener.onUploadFailed(mFilePaths.size() - mRemainCount);
                    } else {
                        mHrefUrls.append(hrefUrl);
                        mHrefUrls.append(",");

                        mSavePaths.append(saveUrl);
                        mSavePaths.append(",");

                        mFileIds.append(fileId);
                        mFileIds.append(",");

                        mFileNames.append(fileName);
                        mFileNames.append(",");

                        mRemainCount--;
                        if (mRemainCount == 0) {// 已完成
                            mUploadBean.hrefUrl = mHrefUrls.substring(0, mHrefUrls.length() - 1);
                            mUploadBean.savePath = mSavePaths.substring(0, mSavePaths.length() - 1);
                            mUploadBean.fileId = mFileIds.substring(0, mFileIds.length() - 1);
                            mUploadBean.fileName = mFileNames.substring(0, mFileNames.length() - 1);
                            mListener.onUploadSuccess(mUploadBean);
                        } else {
                            // The next upload is started from this callback, which keeps the
                            // requests strictly one after another.
                            handleUploaded(mFilePaths.get(mFilePaths.size() - mRemainCount));
                        }
                    }
                } else {
                    mListener.onUploadFailed(mFilePaths.size() - mRemainCount);
                }
            }

            @Override
            public void onProgress(long current, long max) {
            }

            @Override
            public void onFailure(Throwable t) {
                // A transport failure reports the same zero-based index, and the remaining files
                // are not attempted.
                mListener.onUploadFailed(mFilePaths.size() - mRemainCount);
            }

            @Override
            public void onFinish() {
                // 图片上传后，须手动删除压缩后的图片
                if (mimeType.startsWith("image") && capturedFile.exists()) {
                    capturedFile.delete();
                }
            }
        });
    }

    /**
     * Receives either the joined results of every file or the zero-based index of the first file
     * that failed.
     */
    public interface UploadListener {
        /**
         * 文件上传成功
         */
        void onUploadSuccess(FileUploadBean bean);

        /**
         * 文件上传失败
         */
        void onUploadFailed(int seq);
    }

    /**
     * Reports the one-based number of the file just done and the total count.
     */
    public interface ProgressListener {
        /**
         * 文件上传进度
         */
        void onProgress(int current, int max);
    }
}
