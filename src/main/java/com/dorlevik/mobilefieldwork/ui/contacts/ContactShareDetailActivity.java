/*
 * Shows one shared work-circle post passed in the launching intent, with its author, text, time,
 * photos, likes and comments, and lets the viewer like, comment, reply or, as its author, delete
 * it. onCreate fills the fixed views once, while refreshInteractionViews rebuilds the like and
 * comment rows from workItem whenever those lists change. Comments pass through pendingComment:
 * replyToComment seeds a reply target, onSendClick fills the rest, and submitComment posts it and
 * appends it to workItem only on success. Leaving by back, home or deletion hands the possibly
 * changed workItem back to the caller with a mode code.
 */
package com.dorlevik.mobilefieldwork.ui.contacts;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleCommentBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCirclePraiseBean;
import com.dorlevik.mobilefieldwork.utils.DateUtils;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionData;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionEditView;
import com.dorlevik.rssdk.bean.RsBaseField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.ConfirmDialog;
import unnamed.JsonUtils;
import unnamed.PraisePresenter;
import unnamed.PraiseView;
import unnamed.RequestConfig;
import unnamed.RequestHelper;
import unnamed.RsBaseCallback;
import unnamed.RsLogger;
import unnamed.ViewFinder;

/**
 * 分享详情
 */
public class ContactShareDetailActivity extends BaseActivity implements PraiseView,
        ConfirmDialog.ConfirmListener , View.OnClickListener  , EmotionEditView.SendClickListener{
    private ImageView avatarView = null;
    private TextView nameView = null;
    private TextView contentView = null;
    private TextView locationView = null;
    private TextView timeView = null;
    private TextView deleteView = null;
    private GridView photoGrid = null;

    private LinearLayout interactionLayout = null;
    private LinearLayout praiseLayout = null;
    private LinearLayout praiseContainer = null;
    private LinearLayout commentLayout = null;
    private LinearLayout commentContainer = null;

    private EmotionEditView emotionEditView = null;
    private PhotoGridAdapter photoAdapter = null;
    private PopupWindow morePopup = null;
    private ConfirmDialog actionDialog = null;
    private ImageLoaderHelper imageLoader = null;
    private RequestCallback likeHelper = null;
    private EmotionData emotionHelper = null;

    private WorkCircleItemBean workItem = null;
    private WorkCircleCommentBean pendingComment = null;

    /**
     * Returns workItem, including likes and comments added on this screen, under EXTRA.DATA, with
     * "extra_model" set to 1 for back or home and 2 after a successful delete.
     */
    private void finishWithResult(int model) {
        Intent data = new Intent();
        data.putExtra(EXTRA.DATA, workItem);
        data.putExtra("extra_model", model);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Colours characters from start up to end with R.color.ec; any failure, such as an
     * out-of-range index, is only printed, so the text still shows unstyled.
     */
    private void highlightRange(SpannableString ss, int start, int end) {
        try {
            ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ec)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one comment row: the commenter's highlighted name, then, when replyUserId is set, the
     * R.string.sw text and the highlighted reply target; the body goes through EmotionData to
     * become a spannable.
     */
    private View createCommentView(final WorkCircleCommentBean comment) {
        View view = LayoutInflater.from(context).inflate(R.layout.b0, null);
        ImageView avatarView = (ImageView) ViewFinder.findView(view, R.id.js);
        TextView nameView = (TextView) view.findViewById(R.id.jt);
        TextView timeView = (TextView) view.findViewById(R.id.ju);
        TextView contentView = (TextView) view.findViewById(R.id.jv);

        SpannableString ss = new SpannableString(comment.commentUserName);
        highlightRange(ss, 0, ss.length());
        nameView.append(ss);

        if (!TextUtils.isEmpty(comment.replyUserId)) {
            nameView.append(" " + context.getString(R.string.sw) + " ");
            ss = new SpannableString(comment.replyUserName);
            highlightRange(ss, 0, ss.length());
            nameView.append(ss);
        }

        ss = emotionHelper.toSpannable(comment.shareComment);
        contentView.append(ss);
        // commentDate must be in yyyy-MM-dd HH:mm:ss form; it is parsed to milliseconds and
        // reformatted into a shorter month, day and time pattern.
        timeView.setText(DateUtils.formatMillis(
                DateUtils.parseToMillis(comment.commentDate, "yyyy-MM-dd HH:mm:ss"), "MM\u6708dd\u65e5 HH:mm"));
        imageLoader.displayImage(avatarView, comment.commentUserPhoto, comment.commentUserName);

        // Tapping a comment written by someone else starts a reply to its author; taps on the
        // user's own comments are ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!comment.commentUserId.equals(dataManager.getUserId())) {
                    replyToComment(comment);
                }
            }
        });
        return view;
    }

    /**
     * Clears and rebuilds every comment row on each call, so appending to shareComments and
     * calling this again never duplicates views.
     */
    private void showComments(boolean isShow) {
        if (isShow) {
            commentLayout.setVisibility(View.VISIBLE);
            commentContainer.removeAllViews();
            for (int i = 0; i < workItem.shareComments.size(); i++) {
                final WorkCircleCommentBean commentBean = workItem.shareComments.get(i);
                // Stamps each comment with the post's id before it is shown.
                commentBean.shareId = workItem.shareId;
                View cView = createCommentView(commentBean);
                commentContainer.addView(cView);
            }
        } else {
            commentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts one comment to the shareComments method; replyUserId goes into the JSON only when
     * non-empty, so a plain comment is sent without that key.
     */
    private void submitComment(WorkCircleCommentBean commentBean) {
        RsLogger.debug("commentBean = " + commentBean.toString());

        showLoading();
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "shareId", commentBean.shareId);
        JsonUtils.safePut(json, "shareComment", commentBean.shareComment);
        if (!TextUtils.isEmpty(commentBean.replyUserId)) {
            JsonUtils.safePut(json, "replyUserId", commentBean.replyUserId);
        }

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=shareComments");
        // The JSON body reaches RequestHelper as the builder's tag.
        requestBuilder.setTag(json.toString());
        RequestHelper.sendRequestWithListener(this, requestBuilder, new RsBaseCallback() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(RsBaseField baseField) {
                showToast(R.string.sq);
            }

            @Override
            public void onSuccess(String result) {
                // On success the input is cleared and hidden, and pendingComment, the same object
                // that was sent, is appended locally and reset; on error it is kept, so a retry
                // still carries the same reply target.
                showToast(R.string.sr);
                emotionEditView.clearInput();
                emotionEditView.setHint("");
                emotionEditView.hide();
                workItem.shareComments.add(pendingComment);
                pendingComment = null;
                refreshInteractionViews();
            }
        });
    }

    /**
     * Rebuilds the like row from scratch: each entry in praiseUserList gets a 64x64-pixel avatar
     * with 4 pixels of padding.
     */
    private void showPraises(boolean isShow) {
        if (isShow) {
            praiseLayout.setVisibility(View.VISIBLE);
            praiseContainer.removeAllViews();
            for (int i = 0; i < workItem.praiseUserList.size(); i++) {
                WorkCirclePraiseBean praiseBean = workItem.praiseUserList.get(i);
                ImageView imageView = new ImageView(this);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(64, 64);
                imageView.setLayoutParams(params);
                imageView.setPadding(4, 4, 4, 4);
                imageLoader.displayImage(imageView, praiseBean.praiseUserPhoto, praiseBean.praiseUserName);
                praiseContainer.addView(imageView);
            }
        } else {
            praiseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the views; deleteView and locationView get this activity as their click listener, and
     * the emotion input reports sends to onSendClick.
     */
    private void initViews() {
        avatarView = (ImageView) ViewFinder.findView(this, R.id.jf);
        nameView = (TextView) ViewFinder.findView(this, R.id.jg);
        contentView = (TextView) ViewFinder.findView(this, R.id.jh);
        timeView = (TextView) ViewFinder.findView(this, R.id.jj);
        deleteView = (TextView) ViewFinder.findViewOnClick(this, R.id.jk, this);
        photoGrid = (GridView) ViewFinder.findView(this, R.id.ji);
        locationView = (TextView) ViewFinder.findViewOnClick(this, R.id.jl, this);
        interactionLayout = (LinearLayout) ViewFinder.findView(this, R.id.jm);
        praiseLayout = (LinearLayout) ViewFinder.findView(this, R.id.jn);
        praiseContainer = (LinearLayout) ViewFinder.findView(this, R.id.jo);
        commentLayout = (LinearLayout) ViewFinder.findView(this, R.id.jp);
        commentContainer = (LinearLayout) ViewFinder.findView(this, R.id.jq);
        emotionEditView = (EmotionEditView) findViewById(R.id.jr);
        emotionEditView.setOnSendClickListener(this);

        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the photo browser at the tapped position over every URL the adapter
                // currently holds.
                List<String> photoList = Arrays.asList(photoAdapter.getPhotoUrls());
                Navigator.startPhotoBrowser(ContactShareDetailActivity.this,
                        photoList, position);
            }
        });
    }

    /**
     * The block is visible when either list is non-empty; for example no comments and two likes
     * show the block with only the like row. Null lists count as empty, so showComments and
     * showPraises only iterate when their list is non-null.
     */
    private void refreshInteractionViews() {
        boolean hasComments = false;
        if (workItem.shareComments != null && workItem.shareComments.size() > 0) {
            hasComments = true;
        }

        boolean hasPrises = false;
        if (workItem.praiseUserList != null && workItem.praiseUserList.size() > 0) {
            hasPrises = true;
        }

        interactionLayout.setVisibility(hasComments || hasPrises ? View.VISIBLE : View.GONE);
        showComments(hasComments);
        showPraises(hasPrises);
    }

    /**
     * Starts a reply: a fresh pendingComment takes the target user, replacing any earlier unsent
     * one, and the input opens with a hint naming that user.
     */
    public void replyToComment(WorkCircleCommentBean commentBean) {
        RsLogger.debug("commentBean = " + commentBean.toString());

        pendingComment = new WorkCircleCommentBean();
        pendingComment.replyUserId = commentBean.commentUserId;
        pendingComment.replyUserName = commentBean.commentUserName;

        emotionEditView.setHint(String.format("%s%s:", getString(R.string.sw), commentBean.commentUserName));
        emotionEditView.show2();
    }

    @Override
    public void onSendClick(String content) {
        RsLogger.debug("content = " + content);

        if (pendingComment == null) {
            pendingComment = new WorkCircleCommentBean();
        }
        pendingComment.shareId = workItem.shareId;
        pendingComment.shareComment = content;
        pendingComment.commentUserId = dataManager.getUserId();
        pendingComment.commentUserName = dataManager.getUserName() ;

        submitComment(pendingComment);
    }

    @Override
    public void setLoading(boolean bool) {
        hideLoading();
        refreshInteractionViews();
    }

    @Override
    public void onConfirm() {
        showLoading();
        JSONObject json = new JSONObject();
        JsonUtils.safePut(json, "shareId", workItem.shareId);

        RequestConfig.Builder requestBuilder = new RequestConfig.Builder(
                "/DorlevikPlatform/MobileInterface/ios.mb?method=delShareInfo");
        requestBuilder.setTag(json.toString());
        RequestHelper.sendRequestWithListener(this, requestBuilder, new RsBaseCallback() {
            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onError(RsBaseField baseField) {
                showToast(R.string.ss);
            }

            @Override
            public void onSuccess(String result) {
                showToast(R.string.su);
                finishWithResult(2);
            }
        });
    }

    @Override
    public void onCancel() {
    }

    /**
     * The popup is built once and then reused; it is half the screen wide and placed to the left
     * of locationView. Example: on a 1080-pixel screen with the anchor at x=1000, x = 1000 - 540 +
     * 16 = 476, and y sits 8 pixels above the anchor's top.
     */
    public void showMorePopup() {
        int screenWidthPx = DeviceUtils.getScreenWidth(this);
        int[] xy = new int[2];
        locationView.getLocationInWindow(xy);

        if (morePopup == null) {
            View view = getLayoutInflater().inflate(R.layout.ms, null);
            view.findViewById(R.id.at4).setOnClickListener(this);
            view.findViewById(R.id.at5).setOnClickListener(this);
            morePopup = new PopupWindow(screenWidthPx / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            morePopup.setFocusable(true); // 弹出窗体可获取焦点
            morePopup.setOutsideTouchable(true);
            // Giving the popup a background drawable lets PopupWindow dismiss it on outside
            // touches.
            morePopup.setBackgroundDrawable(new BitmapDrawable());
            morePopup.setContentView(view);
        }

        morePopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,
                xy[0] - screenWidthPx / 2 + 16, xy[1] - 8);
    }

    @Override
    public String getShareId() {
        return workItem.shareId;
    }

    @Override
    public void onBackPressed() {
        // Back leaves through finishWithResult, so the caller receives the updated post with mode
        // 1.
        finishWithResult(1);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jl) {
            showMorePopup();
        } else if (id == R.id.at4) {
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            // "2" is the value stored below after a like, so a second like only shows a toast.
            if ("2".equals(workItem.isPraise)) {
                showToast(R.string.sv);
            } else {
                showLoading();
                likeHelper.request();
                // workItem is marked and the current user is appended as a liker right after the
                // request starts; the like row is redrawn when setLoading is called. The list is
                // created on the first like.
                workItem.isPraise = "2";

                WorkCirclePraiseBean praiseBean = new WorkCirclePraiseBean();
                praiseBean.praiseUserId = dataManager.getUserId();
                praiseBean.praiseUserName = dataManager.getUserName();
                praiseBean.praiseUserDeptName = dataManager.getDeptName();
                praiseBean.praiseUserPhoto = dataManager.getImageUrl();
                if (workItem.praiseUserList == null) {
                    workItem.praiseUserList = new ArrayList<>();
                }
                workItem.praiseUserList.add(praiseBean);
            }
        } else if (id == R.id.at5) {
            emotionEditView.show2();
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.az);

        if (getIntent() != null) {
            // Every later step reads workItem, so a WorkCircleItemBean is expected under
            // EXTRA.DATA.
            workItem = (WorkCircleItemBean) getIntent().getSerializableExtra(EXTRA.DATA);
        }

        initViews();

        imageLoader = ImageLoaderHelper.getInstance(this);
        likeHelper = new PraisePresenter(this, this);
        emotionHelper = EmotionData.getInstance(this);

        // Confirmation dialog for deletion; confirming it calls onConfirm.
        actionDialog = new ConfirmDialog(this, this);
        actionDialog.getDialog().setCanceledOnTouchOutside(true);
        actionDialog.setCancelable(false);
        actionDialog.setMessage(R.string.st);

        photoAdapter = new PhotoGridAdapter();
        photoGrid.setAdapter(photoAdapter);

        imageLoader.displayImage(avatarView, workItem.userImg, workItem.shareUserName);
        nameView.setText(workItem.shareUserName);

        SpannableString ss = emotionHelper.toSpannable(workItem.shareContent);
        contentView.setText(ss);

        String time = DateUtils.formatMillis(DateUtils.parseToMillis(workItem.shareDate,
                "yyyy-MM-dd HH:mm:ss"), "MM\u6708dd\u65e5 HH:mm");
        timeView.setText(time);

        // Delete is offered only when the current user is the post's author.
        deleteView.setVisibility(dataManager.getUserId().equals(workItem.shareUserId) ?
                View.VISIBLE : View.GONE);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionDialog.show();
            }
        });

        refreshInteractionViews();

        // photoImage is a comma-separated URL list; a value of only commas splits to an empty
        // array, which the length check catches, and the grid is only made visible past that
        // check.
        if (!TextUtils.isEmpty(workItem.photoImage)) {
            String[] photos = workItem.photoImage.split(",");
            if (photos != null && photos.length > 0) {
                photoGrid.setVisibility(View.VISIBLE);
                photoAdapter.setPhotoUrls(photos);
                photoAdapter.notifyDataSetChanged();

                // Runs after layout, once the grid's width is known: rows = (count - 1) / 3 + 1
                // and height = rows * (width / 3) plus (rows - 1) gaps of R.dimen.dl. Example: 5
                // photos in a 900-pixel grid give 2 rows, 600 pixels plus one gap.
                photoGrid.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photoGrid.getLayoutParams();
                        int oneHeight = photoGrid.getWidth() / 3;
                        int row = (photoAdapter.getCount() - 1) / 3 + 1;
                        int scrollY = (int) (oneHeight * row + ((row - 1) * context.getResources().getDimension(R.dimen.dl)));
                        params.height = scrollY;
                        photoGrid.setLayoutParams(params);
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home button leaves the same way as back, with mode 1.
        switch (item.getItemId()) {
            case android.R.id.home: {
                finishWithResult(1);
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    /**
     * Grid adapter over the post's photo URLs; it starts with an empty array, so it shows nothing
     * before setPhotoUrls.
     */
    class PhotoGridAdapter extends BaseAdapter {
        private unnamed.ImageLoaderHelper imageLoader = null;
        private String[] photoUrls = new String[0];

        public PhotoGridAdapter() {
            this.imageLoader = unnamed.ImageLoaderHelper.getInstance();
        }

        public void setPhotoUrls(String[] photoUrls) {
            this.photoUrls = photoUrls;
        }

        public String[] getPhotoUrls() {
            return photoUrls;
        }

        @Override
        public int getCount() {
            return photoUrls.length;
        }

        @Override
        public Object getItem(int position) {
            return photoUrls[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are squares a third of the parent's width after one gap is taken off, e.g.
            // (900 - 30) / 3 = 290 pixels. If the parent is not measured yet the cell gets 0x0
            // params, and such a view is not reused later, so a correctly sized cell replaces it.
            View itemView = null;
            if (convertView == null || convertView.getLayoutParams().width == 0) {
                itemView = new ImageView(context);
                if (parent.getMeasuredWidth() != 0) {
                    int width = (int) ((parent.getMeasuredWidth() - context.getResources().getDimension(R.dimen.dl)) / 3);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width);
                    itemView.setLayoutParams(params);
                    ((ImageView) itemView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ((ImageView) itemView).setImageResource(R.drawable.kb);
                } else {
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(0, 0);
                    itemView.setLayoutParams(params);
                }
            } else {
                itemView = convertView;
            }

            // Loads the URL on every bind, whether the view is new or recycled.
            imageLoader.display(photoUrls[position], (ImageView) itemView);
            return itemView;
        }
    }
}
