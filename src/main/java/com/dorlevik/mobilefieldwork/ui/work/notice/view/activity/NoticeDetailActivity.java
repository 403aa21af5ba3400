/*
 * Shows one notice: onCreate reads the notice id and a type code from the intent extras, picks the
 * title from the type, finds the views and makes a NoticeDetailController request in mode 1.
 * setDetail renders the result in three parts: it opens the swf path as a PDF (downloading it
 * first when it is remote), adds one attachment row per comma-separated file and one row per
 * reply. The InputDialog shown from the options menu starts a mode-2 request whose body is the
 * confirmed text, and onReplySuccess parses a JSON reply and reloads. Double tap hands the PDF to
 * NoticePdfFullScreenActivity, and the page it returns is jumped to in onActivityResult.
 */
package com.dorlevik.mobilefieldwork.ui.work.notice.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.util.DragPinchListener;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.notice.bean.NoticeReplyBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.view.InputDialog;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

import unnamed.DownloadListener;
import unnamed.DownloadLogController;
import unnamed.DownloadLogView;
import unnamed.NoticeDetailController;
import unnamed.NoticeDetailView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * <p>
 * 通告详情页面<BR>
 *
 */
public class NoticeDetailActivity extends BaseActivity implements DragPinchListener.OnDoubleTapListener, OnPageChangeListener, NoticeDetailView {
    private PDFView pdfView = null; // pdfView控件
    private PDFView.Configurator pdfConfigurator = null; // pdf配置器
    /**
     * Path of the file last passed to openPdf, whether local or the downloaded copy; it is reset
     * to "" when opening throws, and it is what onDoubleTap sends to the full-screen viewer.
     */
    private String pdfPath; //pdf文件路径

    private String noticeId; // 不同通告ID
    private RequestCallback presenter = null; // presenter
    private TextView pageIndicator;
    /**
     * Input dialog whose confirm loads a notice by the typed text; it is shown from the share menu
     * item and dismissed after a detail or reply result arrives.
     */
    private InputDialog loadingDialog3 = null;
    private String title = ""; // title
    private LinearLayout attachmentLayout;
    private LinearLayout replyLayout;
    private TextView replyCountView;
    /**
     * Original text of the reply count view, captured once in initViews, so that each setDetail
     * builds "label(n)" from the bare label instead of appending to a count already shown.
     */
    private CharSequence replyCountLabel;
    private LinearLayout attachmentTitleLayout;
    // 请求方式
    private int loadType = 0;
    /**
     * Text confirmed in the input dialog and returned by getBody; it stays null until openNotice
     * stores a non-empty value.
     */
    private String listParam;

    /**
     * Builds one reply row with the avatar (loaded from the photo URL, with the user name also
     * passed to the loader), the name, the body and the input date. It is inflated without a
     * parent, so setDetail must add it to replyLayout.
     */
    private View createReplyView(NoticeReplyBean replyBean) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.d3, null);
        ImageView imgHead = (ImageView) viewItem.findViewById(R.id.sp);
        TextView tvName = (TextView) viewItem.findViewById(R.id.sq);
        TextView tvContent = (TextView) viewItem.findViewById(R.id.st);
        TextView tvTime = (TextView) viewItem.findViewById(R.id.sv);
        // 头像
        ImageLoaderHelper.getInstance(context).displayImage(imgHead, replyBean.getReplyUserPhoto(), replyBean.getUserName());
        tvName.setText(replyBean.getUserName());
        tvContent.setText(replyBean.getAffairBody());
        tvTime.setText(replyBean.getInputDate());
        return viewItem;
    }

    /**
     * 创建附件视图
     */
    private View createAttachmentView(final String href, String name) {
        View attachView = LayoutInflater.from(context).inflate(R.layout.d0,
                null);
        TextView nameView = (TextView) attachView.findViewById(R.id.s1);
        ImageView iconView = (ImageView) attachView.findViewById(R.id.ry);
        // No File is passed, so the icon is chosen from the name alone.
        int res = FileUtils.getFileIconRes((File) null, name);
        iconView.setImageResource(res);
        // This local title shadows the activity's title field; an empty name falls back to "附件".
        String title = TextUtils.isEmpty(name) ? "附件" : name;
        nameView.setText(title);
        nameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A row with an empty href does nothing when tapped.
                if (!TextUtils.isEmpty(href)) {
                    try {
                        // The download is logged through openHref before the view intent is
                        // started; any exception, including no app able to handle ACTION_VIEW,
                        // ends in the error toast.
                        openHref(href);
                        Intent openFile = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
                        startActivity(openFile);
                    } catch (Exception e) {
                        showToast(R.string.ld);
                    }
                }
            }
        });
        return attachView;
    }

    /**
     * Empty input only shows a toast and leaves the dialog open; otherwise the text is kept for
     * getBody and a mode-2 request is made.
     */
    private void openNotice(String param) {
        if (TextUtils.isEmpty(param)) {
            showToast(R.string.lq);
        } else {
            this.listParam = param;
            loadByNoticeId();
        }
    }

    /**
     * Handles three cases: an empty path shows a toast, a path that DeviceUtils.isRemoteUrl
     * rejects is opened in place, and a remote URL is downloaded to the default directory and the
     * local path from onSuccess is opened. The file is always opened as a PDF.
     */
    private void loadSwfFile(final String swfPath) {
        if (TextUtils.isEmpty(swfPath)) {
            showToast(R.string.f7);
        } else if (!DeviceUtils.isRemoteUrl(swfPath)) {
            openPdf(swfPath);
        } else {
            // The loading message set here is cleared in onFinish, which covers both success and
            // failure.
            setLoadingMessage(R.string.f3);
            RequestConfig.Builder builder = new RequestConfig.Builder(swfPath);
            RequestHelper.downloadToDefaultDir(this, builder, new DownloadListener() {

                @Override
                public void onSuccess(String s) {
                    RsLogger.debug("[download local path] s =  " + s);
                    openPdf(s);
                }

                @Override
                public void onProgress(long current, long count) {
                }

                @Override
                public void onFinish() {
                    hideLoading();
                }

                @Override
                public void onFailure(Throwable t) {
                    showToast(R.string.ld);
                }
            });
        }
    }

    /**
     * Loads the file starting at page 1 and routes page changes to onPageChanged. The double-tap
     * listener is attached only when the calls before it did not throw, so a failed load never
     * leads to the full-screen viewer.
     */
    private void openPdf(String filePath) {
        try {
            File file = new File(filePath);
            pdfPath = filePath;
            pdfConfigurator = pdfView.fromFile(file);
            pdfConfigurator.defaultPage(1).onPageChange(this).load();
            pdfView.setOnDoubleTapListener(this);
        } catch (Exception e) {
            // Cleared so that a failed file is not handed to the full-screen viewer later.
            pdfPath = "";
            showToast(R.string.ld);
        }
    }

    /**
     * 初始化视图s
     */
    private void initViews() {
        // Must run before bindListeners and refresh, because both use the presenter and the dialog
        // created here.
        presenter = new NoticeDetailController(this, this);
        loadingDialog3 = new InputDialog(context);
        pdfView = (PDFView) ViewFinder.findView(this, R.id.ape);
        pageIndicator = (TextView) ViewFinder.findView(this, R.id.apg);
        attachmentLayout = (LinearLayout) findViewById(R.id.apj);
        replyLayout = (LinearLayout) findViewById(R.id.so);
        attachmentTitleLayout = (LinearLayout) findViewById(R.id.aph);
        replyCountView = (TextView) findViewById(R.id.apk);
        replyCountLabel = replyCountView.getText();
    }

    /**
     * 记录附件下载日志
     *
     * @param href
     */
    private void openHref(String href) {
        final String url = href;
        RsLogger.debug("hrefUrl = " + url);
        DownloadLogController downloadLogController = new DownloadLogController(this, new DownloadLogView() {

            @Override
            public String getType() {
                return "notice";
            }

            @Override
            public void onDownloadResult(boolean success) {
                // Loading is hidden whether or not the log request succeeded.
                hideLoading();
            }

            @Override
            public String getHrefUrl() {
                String realUrlStr = url;
                if (!TextUtils.isEmpty(realUrlStr)) {
                    String tegStr = "/uploadfile";
                    int tegStrLen = tegStr.length();
                    int cutIndex = realUrlStr.lastIndexOf(tegStr);
                    if (-1 != cutIndex && (cutIndex + tegStrLen) < realUrlStr.length()) {
                        realUrlStr = realUrlStr.substring(cutIndex + tegStrLen, realUrlStr.length());
                    }
                }
                return realUrlStr;
            }
        });
        // The log request is fired and not awaited; the caller starts the view intent straight
        // after it.
        downloadLogController.request();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        loadingDialog3.setListener(new InputDialog.InputListener() {

            @Override
            public void onConfirm(String content) {
                openNotice(content);
            }

            @Override
            public void onCancel() {
                loadingDialog3.dismiss();
            }

        });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Sets mode 1 before the request, so getMode reports 1 for this load.
        showLoading();
        loadType = 1;
        presenter.request();
    }

    /**
     * 按输入内容加载通知
     */
    private void loadByNoticeId() {
        // Sets mode 2 for a load by the typed text, which getBody supplies.
        showLoading();
        loadType = 2;
        presenter.request();
    }

    /**
     * setDetail only appends rows, so the reply and attachment lists must be emptied before a
     * reload, or every row would appear twice.
     */
    private void clearViews() {
        replyLayout.removeAllViews();
        attachmentLayout.removeAllViews();
    }

    @Override
    public String getId() {
        // Null when the intent carried no extras.
        return noticeId;
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Shows the page and the total as text, for example "3/12".
        pageIndicator.setText(page + "/" + pageCount);
    }

    @Override
    public void setDetail(NoticeDetailBean bean) {
        // Loading is hidden before the null check, so a failed load still clears the spinner.
        hideLoading();
        // A detail that could not be loaded leaves the screen as it is.
        if (bean == null) {
            return;
        }
        // Only a null path is skipped; an empty one reaches loadSwfFile and shows its toast.
        if (bean.getSwfFile() != null) {
            loadSwfFile(bean.getSwfFile());
        }

        // 显示附件
        if (!TextUtils.isEmpty(bean.getAffairFile())) {
            attachmentLayout.setVisibility(View.VISIBLE);
            attachmentTitleLayout.setVisibility(View.VISIBLE);
            // Files and names are paired by index. With files "a.pdf,b.doc" and names "A", the
            // second row uses the default R.string.g1 name.
            String[] files = bean.getAffairFile().split(",");
            String[] fileNames = bean.getFilenames().split(",");
            for (int i = 0; i < files.length; i++) {
                String name = getResources().getString(R.string.g1);
                if (i < fileNames.length) {
                    name = fileNames[i];
                }
                View attachView = createAttachmentView(files[i], name);
                attachmentLayout.addView(attachView);
            }
        }
        // 显示回复
        List<NoticeReplyBean> replys = bean.getReplyContextList();
        // With, for example, three replies, the count view reads "label(3)" and three rows are
        // appended.
        if (replys.size() > 0) {
            replyCountView.setText(replyCountLabel + "(" + replys.size() + ")");
            replyLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < replys.size(); i++) {
                View viewItem = createReplyView(replys.get(i));
                replyLayout.addView(viewItem);
            }
        }
        // Closes the input dialog when a mode-2 load has been rendered.
        loadingDialog3.dismiss();
    }

    @Override
    public void onReplySuccess(String result) {
        // Success is "result" equal to 1 in the JSON body; any other value, or a body that fails
        // to parse, shows the failure toast. The dialog is dismissed on every path. On success the
        // lists are cleared before refresh so that rows are not duplicated.
        try {
            hideLoading();
            JSONObject jObject = new JSONObject(result);
            int jSuccess = jObject.getInt("result");
            if (jSuccess == 1) {
                showToast(R.string.ls);
                clearViews();
                refresh();
            } else {
                showToast(R.string.ln);
            }
            loadingDialog3.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.ln);
            loadingDialog3.dismiss();
        }
    }


    @Override
    public int getMode() {
        // Returns 0 before any request, 1 after refresh and 2 after a load by typed text.
        return loadType;
    }

    @Override
    public String getBody() {
        return listParam;
    }

    @Override
    public void onDoubleTap(float e1, float e2) {
        // Passes the path, getCurrentPage() + 1 (used as the viewer's start page) and the title;
        // request code 0x1006 matches the case in onActivityResult.
        Intent intent = new Intent(this, NoticePdfFullScreenActivity.class);
        intent.putExtra(EXTRA.DATA, pdfPath);
        intent.putExtra("extra_data1", pdfView.getCurrentPage() + 1);
        intent.putExtra("extra_data2", title);
        startActivityForResult(intent, 0x1006);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled; the page comes from the viewer's EXTRA.DATA and
        // defaults to 0 when missing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x1006:
                    int pageIndex = intent.getIntExtra(EXTRA.DATA, 0);
                    if (pdfView != null) {
                        pdfView.jumpTo(pageIndex);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lw);
        // Type codes 1, 138 and 3 match the tabs of NoticeListActivity; any other code leaves the
        // title "".
        int notice_type = 0;
        if (getIntent().getExtras() != null) {
            noticeId = getIntent().getExtras().getString(EXTRA.DATA);
            notice_type = (Integer) getIntent().getExtras().get("extra_data1");
        }
        if (notice_type == 1) {
            title = getResources().getString(R.string.lt);
        } else if (notice_type == 138) {
            title = getResources().getString(R.string.lu);
        } else if (notice_type == 3) {
            title = getResources().getString(R.string.lv);
        }
        // initViews must come before bindListeners and refresh, which use the dialog and the
        // presenter it creates.
        setTitleText(title);
        initViews();
        bindListeners();
        refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        obtainMenuInflater().inflate(R.menu.j, menu);
        // The inflated menu holds the share item handled in onOptionsItemSelected.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item opens the input dialog and shares the reply list view through
        // DeviceUtils.shareView.
        if (item.getItemId() == R.id.x) {
            loadingDialog3.show();
            DeviceUtils.shareView(context, replyLayout);
        }
        return super.onOptionsItemSelected(item);
    }
}
