/*
 * Loads one affair and lets the user reply to it. onCreate reads the affair id, builds a detail
 * presenter and a reply presenter with this activity as the view of both, and asks for the detail.
 * showAffairDetail rebuilds the header, the attachment rows and one inflated row per reply. The
 * send button checks the trimmed reply, then the reply presenter reads the body, hand-on user and
 * attachment through the getters below. showResult clears the form, broadcasts a list refresh and
 * requests the detail again, so the same views are filled anew.
 */
package com.dorlevik.mobilefieldwork.ui.home.affair.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseFormActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairDetailInfoBean;
import com.dorlevik.mobilefieldwork.ui.home.affair.bean.AffairDetailReplyListBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;

import java.io.File;
import java.util.List;

import unnamed.AffairDetailPresenter;
import unnamed.AffairDetailView;
import unnamed.AffairReplyPresenter;
import unnamed.AffairReplyView;
import unnamed.DownloadLogController;
import unnamed.DownloadLogView;
import unnamed.DownloadPrompter;
import unnamed.ImagePicker;
import unnamed.RequestConfig;
import unnamed.StorageUtils;
import unnamed.ViewFinder;

/**
 * <p>
 * 类说明：事务-----事务详情: the affair whose id came under EXTRA.DATA, with its replies, and a
 * box to reply to it; a reply may hand the affair on to a user picked in the organisation tree,
 * and carry a picture, uploaded as it is picked. Its attachments and its replies' are downloaded
 * (the download logged) into the download folder and opened.
 */
public class AffairDetailActivity extends BaseFormActivity implements AffairDetailView, AffairReplyView {

    private TextView titleText = null;
    private TextView senderText = null;
    private TextView dateText = null;
    private TextView contentText = null;
    private LinearLayout replyLayout = null;
    private LinearLayout attachmentLayout = null;
    private EditText replyInput = null;
    private TextView handOnText = null;

    /**
     * Null when the intent carries no EXTRA.DATA; the detail presenter reads it through
     * getAffairId.
     */
    private String affairId = null;
    /**
     * Empty means the reply is not handed on to anyone; it is reset to empty after each successful
     * reply.
     */
    private String handOnId = "";
    private RequestCallback detailPresenter = null;
    private RequestCallback replyPresenter = null;
    private ImageLoaderHelper imageLoader = null;
    private DownloadPrompter downloadPrompter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_affair_detail);

        titleText = ViewFinder.findView(this, R.id.bc_affair_title);
        senderText = ViewFinder.findView(this, R.id.bc_affair_sender);
        dateText = ViewFinder.findView(this, R.id.bc_affair_date);
        contentText = ViewFinder.findView(this, R.id.bc_affair_content);
        replyLayout = ViewFinder.findView(this, R.id.bc_affair_replies);
        attachmentLayout = ViewFinder.findView(this, R.id.c2_affair_files);
        replyInput = ViewFinder.findView(this, R.id.bc_affair_reply_input);
        ViewFinder.findViewOnClick(this, R.id.bc_affair_reply_send, this);
        handOnText = ViewFinder.findViewOnClick(this, R.id.bc_affair_hand_on, this);
        // attachText, imagePicker and attachment are not declared here, so they come from
        // BaseFormActivity.
        attachText = ViewFinder.findViewOnClick(this, R.id.c2_affair_attach, this);

        // Must be set before the request below, because the presenter asks for the id through
        // getAffairId.
        affairId = getIntent().getStringExtra(EXTRA.DATA);
        imageLoader = ImageLoaderHelper.getInstance(this);
        downloadPrompter = new DownloadPrompter(this);
        detailPresenter = new AffairDetailPresenter(this, this);
        replyPresenter = new AffairReplyPresenter(this, this);
        imagePicker = new ImagePicker(this);

        // No loading dialog here: the detail request tells the screen nothing when it fails.
        detailPresenter.request();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bc_affair_reply_send) {
            // getAffairBody trims, so a reply of only spaces counts as empty and sends nothing.
            if (TextUtils.isEmpty(getAffairBody())) {
                showToast(R.string.m9);
                return;
            }
            showLoading();
            replyPresenter.request();
        } else if (v.getId() == R.id.bc_affair_hand_on) {
            // The picked user comes back through onUsersPicked, which here does not look at the
            // request code.
            Navigator.startOrgUserTree(this, false, 4101);
        } else if (v.getId() == R.id.c2_affair_attach) {
            imagePicker.show3();
        }
    }

    /**
     * The reply box has its own send button, so the form's send item is left out.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The user the affair is handed on to (request 4101).
     */
    @Override
    protected void onUsersPicked(int requestCode, List<OrgUserBean> users) {
        // Expects at least one picked user; only the first is kept, and a later pick replaces it.
        handOnId = users.get(0).userId;
        handOnText.setText(users.get(0).userName);
    }

    @Override
    public String getAffairId() {
        return affairId;
    }

    @Override
    public void showAffairDetail(AffairDetailInfoBean info) {
        titleText.setText(info.getTitle());
        senderText.setText(info.getSendUserName());
        dateText.setText(info.getInputDate());
        contentText.setText(info.getContent());

        // The views are cleared first because showResult requests the detail again, and the rows
        // would otherwise appear twice.
        attachmentLayout.removeAllViews();
        addAttachments(attachmentLayout, info.getAffairFile(), info.getFilenames());

        replyLayout.removeAllViews();
        // A null reply list leaves the reply area empty.
        if (info.getReplyList() != null) {
            for (AffairDetailReplyListBean reply : info.getReplyList()) {
                View item = LayoutInflater.from(this).inflate(R.layout.d3, null);
                imageLoader.displayImage((ImageView) ViewFinder.findView(item, R.id.sp), reply.getUserPhoto(), reply.getUserName());
                ((TextView) ViewFinder.findView(item, R.id.sq)).setText(reply.getUserName());
                ((TextView) ViewFinder.findView(item, R.id.st)).setText(reply.getAffairBody());
                ((TextView) ViewFinder.findView(item, R.id.sv)).setText(reply.getTime());
                addAttachments((LinearLayout) ViewFinder.findView(item, R.id.su), reply.getAffairDetAllFile(), reply.getFilenames());
                replyLayout.addView(item);
            }
        }
    }

    /**
     * The attachments into layout. Paths and names are comma lists paired by index; a path without
     * a name gets R.string.g1.
     */
    private void addAttachments(LinearLayout layout, String files, String filenames) {
        if (!TextUtils.isEmpty(files)) {
            String[] paths = files.split(",");
            // An empty filenames string maps to no names at all, because "".split(",") would give
            // one empty name and label the first row with nothing.
            String[] names = TextUtils.isEmpty(filenames) ? new String[0] : filenames.split(",");
            // For example, files "a.jpg,b.pdf" with filenames "One" give two rows: "One" and the
            // R.string.g1 text.
            for (int i = 0; i < paths.length; i++) {
                layout.addView(createAttachmentView(paths[i], i < names.length ? names[i] : getString(R.string.g1)));
            }
        }
    }

    /**
     * 附件: a row that logs the download and downloads the file into the download folder.
     */
    private View createAttachmentView(final String href, final String name) {
        View view = LayoutInflater.from(this).inflate(R.layout.d0, null);
        ((ImageView) ViewFinder.findView(view, R.id.ry)).setImageResource(FileUtils.getFileIconRes((File) null, name));
        ViewFinder.findView(view, R.id.rz).setVisibility(View.GONE);
        TextView nameText = ViewFinder.findView(view, R.id.s1);
        nameText.setText(name);
        nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the download as type "affair" for this href; its result is ignored, and the
                // download below starts without waiting for it.
                new DownloadLogController(AffairDetailActivity.this, new DownloadLogView() {
                    @Override
                    public String getType() {
                        return "affair";
                    }

                    @Override
                    public String getHrefUrl() {
                        return href;
                    }

                    @Override
                    public void onDownloadResult(boolean isSuccess) {
                    }
                }).request();
                // new File(name).getName() keeps only the last path segment, so "docs/report.pdf"
                // is saved as report.pdf in the download folder.
                String savePath = new File(StorageUtils.getDownloadDir(AffairDetailActivity.this), new File(name).getName()).getAbsolutePath();
                downloadPrompter.downloadFile(AffairDetailActivity.this, new RequestConfig.Builder(href), savePath);
            }
        });
        return view;
    }

    // ---- 回复 ----

    @Override
    public String getAffairBody() {
        return replyInput.getText().toString().trim();
    }

    @Override
    public String getManageToUserId() {
        return handOnId;
    }

    @Override
    public String getAffairDetailFile() {
        // An empty string, not null, when no picture was attached.
        return attachment == null ? "" : attachment.hrefUrl;
    }

    @Override
    public String getFileNames() {
        return attachment == null ? "" : attachment.fileName;
    }

    @Override
    public void showResult(String result) {
        hideLoading();
        // A null result means the reply failed; the form keeps its input so the user can send
        // again.
        if (result == null) {
            showToast(R.string.ln);
            return;
        }
        showToast(R.string.ls);
        // On success the reply text, the hand-on user and the attachment are all reset, so the
        // next reply starts empty.
        replyInput.setText("");
        handOnId = "";
        handOnText.setText("");
        attachment = null;
        attachText.setText("");
        // The lists show the affair as handled; the detail shows the new reply.
        sendBroadcast(new Intent(BroadcastActions.AFFAIR_LIST_REFRESH));
        detailPresenter.request();
    }
}
