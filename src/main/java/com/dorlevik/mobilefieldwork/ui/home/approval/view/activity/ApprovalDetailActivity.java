/*
 * Shows one approval document: the id and doc type come from the launching intent,
 * ApprovalDetailController is asked to fetch the detail, and when it calls back showDetail the
 * header, detail panel, attachment rows and reply list are filled. getDocuId hands the id to
 * whoever uses this activity as an ApprovalDetailView. Tapping an attachment first starts a
 * download-log request and then opens the link with a VIEW intent. The reply menu item opens
 * ApprovalActivity for request 257; an OK result clears the attachments, reloads, and for doc type
 * 1 broadcasts a list refresh.
 */
package com.dorlevik.mobilefieldwork.ui.home.approval.view.activity;

import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalDetailBean;
import com.dorlevik.mobilefieldwork.ui.home.approval.beans.ApprovalDetailReplyBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.view.ListViewForScrollView;
import com.dorlevik.rssdk.app.adapter.ItemHolder;
import com.dorlevik.rssdk.app.adapter.ListAdapter;

import java.io.File;

import unnamed.AppLog;
import unnamed.ApprovalDetailController;
import unnamed.ApprovalDetailView;
import unnamed.DownloadLogController;
import unnamed.DownloadLogView;
import unnamed.IntentKeys;
import unnamed.ViewFinder;

/**
 * <p>
 * 类说明：审批----审批详情
 */
public class ApprovalDetailActivity extends BaseActivity implements View.OnClickListener, ApprovalDetailView {

    /*
     * HeaderView
     */
    private TextView titleText;
    private TextView toggleButton;
    private TextView summaryText;

    /*
     * 详情View
     */
    private RelativeLayout detailPanel;
    private TextView fromUserText;
    private TextView toUserText;
    private TextView statusText;
    private TextView inputDateText;
    private TextView auditTypeText;

    private TextView fromUserLabel;
    private TextView toUserLabel;
    private TextView inputDateLabel;
    private TextView auditTypeLabel;
    private TextView contentLabel;

    private TextView contentText;
    private TextView attachmentLabel;
    private LinearLayout attachmentLayout;
    private ListViewForScrollView replyList;

    private ScrollView scrollView;
    private ListAdapter<ApprovalDetailReplyBean> replyAdapter;

    private RequestCallback loader = null;

    private String approvalId;
    private int docType;
    private String[] statusNames;
    private String[] statusCodes;
    private String[] auditTypeNames;

    private ApprovalDetailBean approvalDetail = null;// 审批详情Bean

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dc);

        // Both extras must be present: a missing extras bundle, or a missing "extra_data1"
        // (unboxed by the int cast), throws here and the screen never opens.
        approvalId = (String) getIntent().getExtras().get(IntentKeys.EXTRA_DATA);
        docType = (int) getIntent().getExtras().get("extra_data1");

        // 初始化
        initViews();
        // 设置监听器
        bindListeners();
        // 加载数据
        loadData();
    }

    private void initViews() {
        // The controller is created here, so initViews must run before loadData, which calls
        // request on it.
        loader = new ApprovalDetailController(this, this);
        replyAdapter = new ListAdapter<>(getLayoutInflater(), new ReplyAdapter());

        titleText = (TextView) findViewById(R.id.u5);
        toggleButton = (TextView) findViewById(R.id.u6);
        summaryText = (TextView) findViewById(R.id.u7);
        contentText = (TextView) findViewById(R.id.u9);
        attachmentLayout = (LinearLayout) findViewById(R.id.u_);
        replyList = (ListViewForScrollView) findViewById(R.id.ub);

        scrollView = (ScrollView) findViewById(R.id.u4);

        detailPanel = (RelativeLayout) findViewById(R.id.u8);
        fromUserText = ViewFinder.findView(detailPanel, R.id.hh);
        toUserText = ViewFinder.findView(detailPanel, R.id.hj);
        statusText = ViewFinder.findView(detailPanel, R.id.hl);
        inputDateText = ViewFinder.findView(detailPanel, R.id.hp);
        auditTypeText = ViewFinder.findView(detailPanel, R.id.hn);

        fromUserLabel = ViewFinder.findView(detailPanel, R.id.hg);
        toUserLabel = ViewFinder.findView(detailPanel, R.id.hi);
        inputDateLabel = ViewFinder.findView(detailPanel, R.id.ho);
        auditTypeLabel = ViewFinder.findView(detailPanel, R.id.hk);
        contentLabel = ViewFinder.findView(detailPanel, R.id.hm);

        // 申请时间-----一直显示
        inputDateText.setVisibility(View.VISIBLE);
        inputDateLabel.setVisibility(View.VISIBLE);

        fromUserLabel.setText(getResources().getString(R.string.g3));
        toUserLabel.setText(getResources().getString(R.string.g4));
        auditTypeLabel.setText(getResources().getString(R.string.h2));
        contentLabel.setText(getResources().getString(R.string.h5));
        inputDateLabel.setText(getResources().getString(R.string.gj));

        attachmentLabel = ViewFinder.findView(this, R.id.ua);

        // statusNames and statusCodes are read as parallel arrays in showDetail, so statusCodes
        // needs at least as many entries as statusNames.
        statusNames = getResources().getStringArray(R.array.s);
        statusCodes = getResources().getStringArray(R.array.t);
        auditTypeNames = getResources().getStringArray(R.array.u);

        replyList.setAdapter(replyAdapter);
    }

    private void bindListeners() {
        toggleButton.setOnClickListener(this);
    }

    private void loadData() {
        loader.request();
    }

    @Override
    public String getDocuId() {
        return approvalId;
    }

    @Override
    public void showDetail(ApprovalDetailBean detail) {
        // A null detail leaves the screen as it was and keeps approvalDetail unchanged, so the
        // reply menu item stays inert if no load has succeeded.
        if (detail != null) {
            approvalDetail = detail;

            titleText.setText(detail.getTitle());
            summaryText.setText(detail.getFromUserName());
            fromUserText.setText(detail.getFromUserName());
            toUserText.setText(detail.getToUserName());
            attachmentLabel.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(detail.getToUserName())) {
                toUserText.setVisibility(View.GONE);
                toUserLabel.setVisibility(View.GONE);
            }

            // The loop does not break, so the last matching code wins; if no code matches
            // getIsDone, statusText keeps its earlier text.
            for (int i = 0; i < statusNames.length; i++) {
                if (statusCodes[i].equals(detail.getIsDone())) {
                    statusText.setText(statusNames[i]);
                }
            }

            if (!TextUtils.isEmpty(detail.getAuditType())) {
                // A non-numeric audit type makes parseInt throw; for "2" the check passes and the
                // second name (index 1) is shown, while values outside 1..2 leave the text
                // unchanged.
                int auditTypeCode = Integer.parseInt(detail.getAuditType());
                if (auditTypeCode >= 1 && auditTypeCode <= 2) {
                    auditTypeText.setText(auditTypeNames[auditTypeCode - 1]);
                }
            }
            inputDateText.setText(detail.getInputDate());
            contentText.setText(detail.getContent());

            if (!TextUtils.isEmpty(detail.getDocpath())) {
                attachmentLayout.setVisibility(View.VISIBLE);
                // Paths and names are split on commas and paired by index: with docpath "a,b,c"
                // and names "x,y", the rows are x, y and then the R.string.g1 label for c.
                String[] paths = detail.getDocpath().split(",");
                String[] names = TextUtils.isEmpty(detail.getDocpathname()) ? new String[0] : detail.getDocpathname().split(",");
                for (int i = 0; i < paths.length; i++) {
                    String attName = getResources().getString(R.string.g1);
                    if (i < names.length) {
                        attName = names[i];
                    }
                    // Document attachments pass isUploaded false; rows are appended, not replaced,
                    // which is why a reload first calls clearAttachments.
                    attachmentLayout.addView(createAttachmentView(paths[i], attName, false));
                }
            }
            // Clearing before adding makes a reload replace the reply list rather than append to
            // it.
            replyAdapter.clearData();
            replyAdapter.addDataList(detail.getAudiList());
            replyAdapter.notifyDataSetChanged();
            // Returns to the top after the content changes size.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * 附件样式
     */
    private View createAttachmentView(final String href, String name, boolean isUploaded) {
        // Builds one attachment row: isUploaded true (reply attachments) shows only icon B, false
        // (document attachments) shows icons A and C; the icon is chosen from the file name alone,
        // since no File is passed.
        View convertView = LayoutInflater.from(context).inflate(R.layout.d0, null);
        TextView textView = (TextView) convertView.findViewById(R.id.s1);
        ImageView imageViewB = (ImageView) convertView.findViewById(R.id.rz);
        ImageView imageViewA = (ImageView) convertView.findViewById(R.id.ry);
        ImageView imageViewC = (ImageView) convertView.findViewById(R.id.s0);
        if (isUploaded) {
            imageViewB.setVisibility(View.VISIBLE);
            imageViewA.setVisibility(View.GONE);
            imageViewC.setVisibility(View.GONE);
        } else {
            imageViewB.setVisibility(View.GONE);
            imageViewA.setVisibility(View.VISIBLE);
            imageViewC.setVisibility(View.VISIBLE);
        }

        imageViewB.setImageResource(FileUtils.getFileIconRes((File) null, name));
        imageViewA.setImageResource(FileUtils.getFileIconRes((File) null, name));
        // An empty name falls back to the literal "附件".
        textView.setText(TextUtils.isEmpty(name) ? "附件" : name);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty href makes the tap do nothing; otherwise any exception, such as no app
                // able to handle the VIEW intent, is turned into the R.string.ld toast.
                if (!TextUtils.isEmpty(href)) {
                    try {
                        downloadAttachment(href);
                        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(href));
                        startActivity(viewIntent);
                    } catch (Exception e) {
                        showToast(R.string.ld);
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * 下载附件
     */
    private void downloadAttachment(final String href) {
        // Logs the download through DownloadLogController with type "approval"; the callback hides
        // the loading indicator whether or not logging succeeds.
        AppLog.debug("hrefUrl = " + href);
        DownloadLogView downloadLogView = new DownloadLogView() {

            @Override
            public String getType() {
                return "approval";
            }

            @Override
            public void onDownloadResult(boolean isSuccess) {
                hideLoading();
            }

            @Override
            public String getHrefUrl() {
                // Strips everything up to and including the last "/uploadfile" (11 chars): for
                // "x/uploadfile/a.doc" the index is 1, 1 + 11 = 12, giving "/a.doc"; if the marker
                // is absent or ends the string, href is returned unchanged.
                String resultUrl = href;
                if (!TextUtils.isEmpty(resultUrl)) {
                    String tempStr = "/uploadfile";
                    int tempIndex = tempStr.length();
                    int secondIndex = resultUrl.lastIndexOf("/uploadfile");
                    if (-1 != secondIndex && (tempIndex + secondIndex) < resultUrl.length()) {
                        resultUrl = resultUrl.substring(tempIndex + secondIndex, resultUrl.length());
                    }
                }
                return resultUrl;
            }
        };

        DownloadLogController mDownloadLogController = new DownloadLogController(this, downloadLogView);

        mDownloadLogController.request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            // 257 is the request code used when opening ApprovalActivity from the reply menu item.
            if (requestCode == 257) {
                // Must run before loadData, since showDetail adds attachment rows without removing
                // old ones and they would otherwise appear twice.
                clearAttachments();
                loadData();
                // Only doc type 1 tells the approval lists to refresh.
                if (docType == 1) {
                    // 发广播，进行刷新
                    Intent intent = new Intent();
                    intent.setAction(BroadcastActions.APPROVAL_LIST_REFRESH);
                    sendBroadcast(intent);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void clearAttachments() {
        attachmentLayout.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.u6:
                // isShown is true only when the panel and all its ancestors are visible; hiding
                // the panel shows the one-line summary and switches the button text to
                // R.string.gi, and showing it does the reverse with R.string.g5.
                if (detailPanel.isShown()) {
                    detailPanel.setVisibility(View.GONE);
                    summaryText.setVisibility(View.VISIBLE);
                    toggleButton.setText(getResources().getString(R.string.gi));
                } else {
                    detailPanel.setVisibility(View.VISIBLE);
                    summaryText.setVisibility(View.GONE);
                    toggleButton.setText(getResources().getString(R.string.g5));
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.j, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.x) {
            // 如果详情打开出错，则禁止跳转到回复页面
            if(approvalDetail!=null){
                Intent intent = new Intent(this, ApprovalActivity.class);
                // The doc type from the launching intent is written into the bean so
                // ApprovalActivity receives it with the detail.
                approvalDetail.setDocuType(docType);
                intent.putExtra(IntentKeys.EXTRA_DATA, approvalDetail);
                startActivityForResult(intent, 257);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Supplies reply rows for replyAdapter: createView inflates layout d3 and bindView fills it
     * from one ApprovalDetailReplyBean.
     */
    public class ReplyAdapter extends ItemHolder<ApprovalDetailReplyBean> {
        @Override
        public View createView(LayoutInflater layoutInflater, int i, ApprovalDetailReplyBean approvalDetailReplyBean) {
            return layoutInflater.inflate(R.layout.d3, null);
        }

        @Override
        public void bindView(View view, int i, ApprovalDetailReplyBean item) {
            if (item != null) {
                ImageView replyPhotoImageView = ViewFinder.findView(view, R.id.sp);
                TextView replyPersonText = ViewFinder.findView(view, R.id.sq);
                LinearLayout attachmentLinearLayout = ViewFinder.findView(view, R.id.su);
                TextView replyContText = ViewFinder.findView(view, R.id.st);
                TextView replyTimeText = ViewFinder.findView(view, R.id.sv);
                TextView replyToWhoText = ViewFinder.findView(view, R.id.sw);

                ImageLoaderHelper.getInstance(context).displayImage(replyPhotoImageView, item.getReplyUserPhoto(), item.getReplyUserName());

                replyPersonText.setText(item.getReplyUserName());
                replyContText.setText(item.getReplyContent());
                replyTimeText.setText(item.getReplyDate());
                // The receiver line is hidden when there is no receiver id; otherwise the raw id
                // is shown.
                if (TextUtils.isEmpty(item.getReceiveUserid())) {
                    replyToWhoText.setVisibility(View.GONE);
                } else {
                    replyToWhoText.setVisibility(View.VISIBLE);
                    replyToWhoText.setText(item.getReceiveUserid());
                }

                String attachmentPaths = item.getDocAuditFile();
                // Emptied first so a view bound again does not keep attachment rows from an
                // earlier reply.
                attachmentLinearLayout.removeAllViews();
                // The literal string "null" is treated the same as no attachments.
                if (!TextUtils.isEmpty(attachmentPaths) && !"null".equals(attachmentPaths)) {
                    attachmentLinearLayout.setVisibility(View.VISIBLE);
                    String[] paths = attachmentPaths.split(",");
                    // Names pair with paths by index; surplus paths get the R.string.g1 label.
                    String[] names = item.getFilenames() == null ? new String[0] : item.getFilenames().split(",");
                    for (int j = 0; j < paths.length; j++) {
                        String attName = j < names.length ? names[j] : getResources().getString(R.string.g1);
                        attachmentLinearLayout.addView(createAttachmentView(paths[j], attName, true));
                    }
                } else {
                    attachmentLinearLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
