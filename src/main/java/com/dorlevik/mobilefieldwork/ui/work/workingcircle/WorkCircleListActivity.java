package com.dorlevik.mobilefieldwork.ui.work.workingcircle;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleCommentBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionEditView;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionShareView;
import com.dorlevik.mobilefieldwork.view.emotions.MentionsEditText;
import com.dorlevik.rssdk.app.adapter.BaseListAdapter;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.CommentAdapter;
import unnamed.CommentListener;
import unnamed.ConfirmDialog;
import unnamed.JsonUtils;
import unnamed.PraisePresenter;
import unnamed.PraiseView;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.SharePresenter;
import unnamed.ShareView;
import unnamed.ViewFinder;
import unnamed.WorkCircleListPresenter;
import unnamed.WorkCircleView;

/**
 * 工作圈: the posts of the work circle, newest first, with their comments and likes. A post can
 * be liked, commented on (or a comment answered) and, by its author, deleted; a new post is
 * written in the box above the list, with an optional place from {@link WqbLocationActivity}.
 */
public class WorkCircleListActivity extends BaseActivity implements WorkCircleView, CommentListener, PraiseView,
        ConfirmDialog.ConfirmListener, EmotionEditView.SendClickListener, View.OnClickListener {

    private PullToRefreshListView listView = null;
    private View emptyView = null;
    private BaseListAdapter<WorkCircleItemBean> adapter = null;
    private EmotionEditView commentInput = null;
    private MentionsEditText shareInput = null;
    private TextView locationText = null;
    private PopupWindow popupWindow = null;
    private ConfirmDialog deleteDialog = null;

    private RequestCallback loader = null;
    private RequestCallback praiseRequest = null;
    private RequestCallback shareRequest = null;

    private int pageNo = 1;
    private int pageSize = 10;
    private int position = -1;
    private WorkCircleCommentBean replyComment = null;
    private String shareAddr = "";
    private double shareLatitude = 0;
    private double shareLongitude = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_work_circle);

        emptyView = ViewFinder.findView(this, R.id.hq);
        listView = ViewFinder.findView(this, R.id.bc_circle_list);
        adapter = new BaseListAdapter<WorkCircleItemBean>(getLayoutInflater(), new CommentAdapter(this, dataManager, this));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the top reloads page 1, pulling from the bottom asks for the next one.
                pageNo = refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START ? 1 : pageNo + 1;
                loader.request();
            }
        });

        commentInput = ViewFinder.findView(this, R.id.bc_circle_comment);
        commentInput.setOnSendClickListener(this);

        shareInput = ViewFinder.findView(this, R.id.bc_share_input);
        ((EmotionShareView) ViewFinder.findView(this, R.id.bc_share_emotion)).setEditText(shareInput);
        locationText = ViewFinder.findViewOnClick(this, R.id.bc_share_location, this);
        ViewFinder.findViewOnClick(this, R.id.bc_share_send, this);

        deleteDialog = new ConfirmDialog(this, this);
        deleteDialog.setMessage(R.string.st);

        loader = new WorkCircleListPresenter(this, this);
        praiseRequest = new PraisePresenter(this, this);
        shareRequest = new SharePresenter(this, new PostView());

        showLoading();
        loader.request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4103 && resultCode == RESULT_OK && data != null) {
            shareAddr = data.getStringExtra(EXTRA.data);
            shareLatitude = data.getDoubleExtra("extra_data1", 0);
            shareLongitude = data.getDoubleExtra("extra_data2", 0);
            locationText.setText(TextUtils.isEmpty(shareAddr) ? "" : shareAddr);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bc_share_location) {
            Navigator.startLocationForResult(this, 4103, shareAddr);
        } else if (id == R.id.bc_share_send) {
            if (TextUtils.isEmpty(shareInput.getText().toString().trim())) {
                showToast(R.string.m9);
            } else {
                showLoading();
                shareRequest.request();
            }
        } else if (id == R.id.at4) {
            // 点赞
            popupWindow.dismiss();
            WorkCircleItemBean shareInfo = adapter.getItem(position);
            if ("2".equals(shareInfo.isPraise)) {
                showToast(R.string.sv);
            } else {
                showLoading();
                praiseRequest.request();
                shareInfo.isPraise = "2";
                shareInfo.praiseUsers = TextUtils.isEmpty(shareInfo.praiseUsers) ? dataManager.getUserName()
                        : shareInfo.praiseUsers + "," + dataManager.getUserName();
            }
        } else if (id == R.id.at5) {
            // 评论
            popupWindow.dismiss();
            replyComment = null;
            commentInput.setHint("");
            commentInput.show2();
        }
    }

    // ---- 列表 ----

    @Override
    public String getShareUserId() {
        // No user: the whole circle.
        return "";
    }

    @Override
    public int getPage() {
        return pageNo;
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void onLoadFailed() {
        hideLoading();
        listView.onRefreshComplete();
    }

    @Override
    public void showList(List<WorkCircleItemBean> list) {
        if (1 == pageNo) {
            adapter.setData(list);
        } else if (list.size() == 0) {
            showToast(R.string.a2l);
        } else {
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    // ---- 点赞、评论、删除 ----

    @Override
    public void onReplyClick(View button, int position) {
        this.position = position;
        int screenWidth = (int) DeviceUtils.getScreenWidth(this);
        int[] location = new int[2];
        button.getLocationInWindow(location);
        if (popupWindow == null) {
            View popView = getLayoutInflater().inflate(R.layout.ms, null);
            popView.findViewById(R.id.at4).setOnClickListener(this);
            popView.findViewById(R.id.at5).setOnClickListener(this);
            popupWindow = new PopupWindow(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setContentView(popView);
        }
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0] - (screenWidth / 2) + 16, location[1] - 8);
    }

    @Override
    public void onCommentClick(int position, WorkCircleCommentBean comment) {
        this.position = position;
        replyComment = new WorkCircleCommentBean();
        replyComment.replyUserId = comment.commentUserId;
        replyComment.replyUserName = comment.commentUserName;
        commentInput.setHint(String.format("%s%s:", getString(R.string.sw), comment.commentUserName));
        commentInput.show2();
    }

    @Override
    public void onSendClick(String content) {
        if (-1 == position) {
            return;
        }
        final WorkCircleItemBean shareInfo = adapter.getItem(position);
        final WorkCircleCommentBean comment = replyComment == null ? new WorkCircleCommentBean() : replyComment;
        comment.shareId = shareInfo.shareId;
        comment.shareComment = content;
        comment.commentUserId = dataManager.getUserId();
        comment.commentUserName = dataManager.getUserName();

        JSONObject obj = new JSONObject();
        JsonUtils.safePut(obj, "shareId", comment.shareId);
        JsonUtils.safePut(obj, "shareComment", comment.shareComment);
        if (!TextUtils.isEmpty(comment.replyUserId)) {
            JsonUtils.safePut(obj, "replyUserId", comment.replyUserId);
        }
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=shareComments");
        builder.setTag(obj.toString());
        showLoading();
        RequestHelper.sendRequestWithListener(this, builder, new RsBaseCallback() {
            @Override
            public void onError(RsBaseField field) {
                showToast(R.string.sq);
            }

            @Override
            public void onSuccess(String result) {
                showToast(R.string.sr);
                if (shareInfo.shareComments == null) {
                    shareInfo.shareComments = new ArrayList<>();
                }
                shareInfo.shareComments.add(comment);
                commentInput.clearInput();
                commentInput.setHint("");
                commentInput.hide();
                replyComment = null;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onDeleteClick(int position) {
        this.position = position;
        deleteDialog.show();
    }

    @Override
    public void onConfirm() {
        final WorkCircleItemBean item = adapter.getItem(position);
        JSONObject obj = new JSONObject();
        JsonUtils.safePut(obj, "shareId", item.shareId);
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delShareInfo");
        builder.setTag(obj.toString());
        showLoading();
        RequestHelper.sendRequestWithListener(this, builder, new RsBaseCallback() {
            @Override
            public void onError(RsBaseField field) {
                showToast(R.string.ss);
            }

            @Override
            public void onSuccess(String result) {
                showToast(R.string.su);
                adapter.getData().remove(item);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    public void onCancel() {
    }

    @Override
    public String getShareId() {
        return adapter.getItem(position).shareId;
    }

    @Override
    public void setLoading(boolean isSuccess) {
        hideLoading();
        adapter.notifyDataSetChanged();
    }

    /**
     * 发布动态: the new post's fields as SharePresenter asks for them.
     */
    class PostView implements ShareView {

        @Override
        public String getShareContent() {
            return shareInput.getText().toString().trim();
        }

        @Override
        public String getShareLocType() {
            // "1" with a place, "0" without.
            return TextUtils.isEmpty(shareAddr) ? "0" : "1";
        }

        @Override
        public String getShareLongitude() {
            return TextUtils.isEmpty(shareAddr) ? "" : String.valueOf(shareLongitude);
        }

        @Override
        public String getShareLatitude() {
            return TextUtils.isEmpty(shareAddr) ? "" : String.valueOf(shareLatitude);
        }

        @Override
        public String getShareAddr() {
            return shareAddr == null ? "" : shareAddr;
        }

        @Override
        public String getSharePhoto() {
            return "";
        }

        @Override
        public void setLoading(boolean isSuccess) {
            hideLoading();
            if (isSuccess) {
                shareInput.setText("");
                shareAddr = "";
                locationText.setText("");
                // The new post is shown first on page 1.
                pageNo = 1;
                loader.request();
            }
        }
    }
}
