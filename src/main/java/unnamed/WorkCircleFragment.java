/*
 * Shows a paged list of work-circle posts with praise, comment, reply and delete actions, plus one
 * shared emotion input box for writing comments. The list request is built with this fragment as
 * its view; the fragment gives it the user id, page number and page size through getUserId,
 * getImageUrl and getCreateTime, and showWorkCircleItems sets or appends each page. Row callbacks
 * store the clicked row in the shared position field. The reply popup, praise, send and getShareId
 * all read that field, so a row must be clicked before them. Vertical swipes seen by a
 * GestureDetector are forwarded to a host activity that implements ScrollDirectionListener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.RequestCallback;
import com.dorlevik.mobilefieldwork.ui.work.crm.view.ScrollDirectionListener;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleCommentBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.mobilefieldwork.utils.DeviceUtils;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionEditView;
import com.dorlevik.rssdk.bean.RsBaseField;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshBase;
import com.dorlevik.rssdk.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.json.JSONObject;

/**
 * 工作圈
 */
public class WorkCircleFragment extends BaseFragment implements PraiseView, CommentListener, ConfirmDialog.ConfirmListener, GestureDetector.OnGestureListener, View.OnClickListener, EmotionEditView.SendClickListener, CustomerDynamicListView {
  private PullToRefreshListView                     listView         = null;
  private com.dorlevik.rssdk.app.adapter.BaseListAdapter<WorkCircleItemBean> adapter          = null;
  private PopupWindow                               popupWindow      = null;
  private EmotionEditView                           emotionEditView  = null;
  private WorkCircleAdapter                                commentAdapter   = null;
  private RequestCallback                           praiseRequest    = null;
  private WorkCircleCommentBean                            replyComment     = null;
  private int                                       position         = -1;
  private ConfirmDialog                             loadingDialog2   = null;
  private int                                       pageNo           = 1;
  private int                                       pageSize         = 10;
  private String                                    type             = "1";
  private String                                    extraData        = "";
  private RequestCallback                           loader           = null;
  private LinearLayout                              emptyView        = null;
  private GestureDetector                           gestureDetector  = null;
  private ScrollDirectionListener listener = null;
  
  /**
   * onViewCreated reads both values back into type and extraData. A type of "0" selects the
   * picture-post row adapter.
   */
  public static Fragment newInstance(String type, String userId) {
    WorkCircleFragment fragment = new WorkCircleFragment();
    Bundle bundle = new Bundle();
    bundle.putString(EXTRA.DATA, type);
    bundle.putString("extra_data1", userId);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Only the first page calls listView.k() before the request; later pages go straight to loader.
   */
  private void loadData() {
    if (1 == pageNo) {
      listView.k();
    }
    loader.request();
  }

  /**
   * onSendClick has already appended this comment to its post. On error, the comment is removed
   * again from whichever post's list holds it, which undoes that local add. On success, the input
   * box is cleared and hidden, and the reply target is reset.
   */
  private void sendComment(final WorkCircleCommentBean commentBean) {
    RsLogger.debug("commentBean = " + commentBean.toString());
    showLoading();

    JSONObject obj = new JSONObject();
    JsonUtils.safePut(obj, "shareId", commentBean.shareId);
    JsonUtils.safePut(obj, "shareComment", commentBean.shareComment);
    // replyUserId is sent only when replying to a comment; a plain comment leaves the key out.
    if (!TextUtils.isEmpty(commentBean.replyUserId)) {
      JsonUtils.safePut(obj, "replyUserId", commentBean.replyUserId);
    }

    RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=shareComments");
    builder.setTag(obj.toString());
    RequestHelper.sendRequestWithListener(getActivity(), builder, new RsBaseCallback() {
      @Override
      public void onError(RsBaseField arg0) {
        showToast(R.string.sq);
        for (WorkCircleItemBean item : adapter.getData()) {
          if (item.shareComments != null) {
            item.shareComments.remove(commentBean);
          }
        }
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onSuccess(String arg0) {
        showToast(R.string.sr);

        emotionEditView.clearInput();
        emotionEditView.setHint("");
        emotionEditView.hide();
        replyComment = null;
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onFinish() {
        dismissLoading();
      }
    });
  }

  @Override
  public void onCommentClick(final int position, WorkCircleCommentBean commentBean) {
    RsLogger.debug("position = " + position + ", commentBean = " + commentBean.toString());

    this.position = position;
    replyComment = new WorkCircleCommentBean();
    replyComment.replyUserId = commentBean.commentUserId;
    replyComment.replyUserName = commentBean.commentUserName;
    emotionEditView.setHint(String.format("%s%s:", getString(R.string.sw), commentBean.commentUserName));
    emotionEditView.show2();
  }

  @Override
  public void onReplyClick(View v, final int position) {
    RsLogger.debug("onShareComments position = " + position);
    this.position = position;
    int screenWidth = DeviceUtils.getScreenWidth(getActivity());
    int[] location = new int[2];
    v.getLocationInWindow(location);
    // The popup is created once and reused. Its width is half the screen width.
    if (popupWindow == null) {
      View popView = getActivity().getLayoutInflater().inflate(R.layout.ms, null);
      popView.findViewById(R.id.at4).setOnClickListener(this);
      popView.findViewById(R.id.at5).setOnClickListener(this);
      popupWindow = new PopupWindow(screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.setBackgroundDrawable(new BitmapDrawable());
      popupWindow.setContentView(popView);
    }
    // The popup's right edge lines up 16 px right of the clicked view's left edge, and its top
    // sits 8 px above the view. Example: on a 1080 px screen with the view at x=900, the popup
    // spans x=376 to 916.
    popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0] - (screenWidth / 2) + 16, location[1] - 8);
  }

  @Override
  public void onSendClick(String content) {
    RsLogger.debug("content = " + content);

    if (-1 != position) {
      WorkCircleItemBean shareInfo = adapter.getItem(position);
      WorkCircleCommentBean commentBean = new WorkCircleCommentBean();
      if (replyComment != null) {
        commentBean.replyUserId = replyComment.replyUserId;
        commentBean.replyUserName = replyComment.replyUserName;
      }

      commentBean.shareId = shareInfo.shareId;
      commentBean.shareComment = content;
      commentBean.commentUserId = session.getUserId();
      commentBean.commentUserName = session.getUserName();
      shareInfo.shareComments.add(commentBean);

      sendComment(commentBean);
    }
  }

  @Override
  public void showWorkCircleItems(List<WorkCircleItemBean> result) {
    if (null == result || 0 == result.size()) {
      if (1 == pageNo) {
        if (emptyView != null) {
          emptyView.setVisibility(View.VISIBLE);
        }
      }
      else {
        showToast(R.string.a2l);
      }
    }
    else {
      if (emptyView != null) {
        emptyView.setVisibility(View.GONE);
      }
    }

    if (1 == pageNo) {
      adapter.setData(result);
    }
    else {
      adapter.addData(result);
    }

    adapter.notifyDataSetChanged();
  }

  @Override
  public void setLoading(boolean isLoading) {
    dismissLoading();
    adapter.notifyDataSetChanged();
  }

  /**
   * Selects which list layer feeds the gesture detector: 2 means the pull-to-refresh wrapper, 1
   * means the inner ListView, and any other value means neither.
   */
  public void setTouchMode(int mode) {
    this.touchMode = mode;
  }

  @Override
  public String getContent() {
    return TextUtils.isEmpty(ReminderUtils.emptyText) ? session.getUserId() : ReminderUtils.emptyText;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    // onViewCreated has already built loader and listView, which loadData needs. The detector used
    // by the list touch listeners is created here.
    super.onActivityCreated(savedInstanceState);

    // gesture detector
    gestureDetector = new GestureDetector(getActivity(), this);

    // load data
    loadData();
  }
  
  @Override
  public void onAttach(Activity activity) {
  	super.onAttach(activity);
  	if(activity instanceof ScrollDirectionListener){
  		listener = (ScrollDirectionListener) activity;
  	}
  }

  @Override
  public void onClick(View v) {
    // Praise is refused with a toast when isPraise is already "2". Otherwise the request goes out
    // and the post is updated locally at once. For example, praiseUsers "Ann" becomes "Ann,Bob"
    // for user Bob.
    if (v.getId() == R.id.at4) {
      if (-1 != position) {
        if (popupWindow != null && popupWindow.isShowing()) {
          popupWindow.dismiss();
        }

        WorkCircleItemBean shareInfo = adapter.getItem(position);
        if ("2".equals(shareInfo.isPraise)) {
          showToast(R.string.sv);
        }
        else {
          // praise
          showLoading();
          // praiseRequest is built with this fragment, whose getShareId returns the share id at
          // position.
          praiseRequest.request();
          shareInfo.isPraise = "2";
          if (!TextUtils.isEmpty(shareInfo.praiseUsers)) {
            shareInfo.praiseUsers += ",";
          }
          shareInfo.praiseUsers += session.getUserName();
        }
      }
    }
    else if (v.getId() == R.id.at5) {
      emotionEditView.show2();
      if (popupWindow != null && popupWindow.isShowing()) {
        popupWindow.dismiss();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.ke, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (getArguments() != null) {
      type = getArguments().getString(EXTRA.DATA);
      extraData = getArguments().getString("extra_data1");
    }

    loader = new CustomerDynamicListRequest(getActivity(), this);
    praiseRequest = new PraisePresenter(getActivity(), this);

    // Confirms deletes. onConfirm reads the row position stored on this dialog as its tag.
    loadingDialog2 = new ConfirmDialog(getActivity(), this);
    loadingDialog2.getDialog().setCanceledOnTouchOutside(true);
    loadingDialog2.setCancelable(false);
    loadingDialog2.setMessage(R.string.st);

    emptyView = (LinearLayout) ViewFinder.findView(view, R.id.hq);
    listView = (PullToRefreshListView) ViewFinder.findView(view, R.id.a4k);
    commentAdapter = new WorkCircleAdapter(getActivity(), session, this);
    // Invalidating the outer adapter makes the list lay its rows out again after a row expands or
    // collapses.
    commentAdapter.setExpandListener(new WorkCircleAdapter.ExpandListener() {

      @Override
      public void onExpandChanged() {
        adapter.notifyDataSetInvalidated();
      }

    });
    // The whole circle (type "0") lists posts with their pictures; a customer's dynamics are WorkCircleAdapter's rows.
    adapter = new com.dorlevik.rssdk.app.adapter.BaseListAdapter<WorkCircleItemBean>(getActivity().getLayoutInflater(),
        "0".equals(type) ? new CommentAdapter(getActivity(), session, this) : commentAdapter);
    listView.setAdapter(adapter);

    emotionEditView = (EmotionEditView) ViewFinder.findView(view, R.id.a4l);
    emotionEditView.setOnSendClickListener(this);

    // A pull from the start resets to page 1, and a pull from the end moves to the next page; two
    // pulls from the end after a fresh load give pageNo 3.
    listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
          pageNo = 1;
        }
        else {
          pageNo++;
        }
        loadData();
      }
    });

    // Only one of these two listeners feeds the detector, chosen by touchMode. The gesture methods
    // below all return false, so the list keeps handling the touch itself.
    listView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (WORK_CIRCLE_LIST_VIEW == touchMode) {
          return gestureDetector.onTouchEvent(event);
        }
        return false;
      }
    });

    listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (LIST_VIEW == touchMode) {
          return gestureDetector.onTouchEvent(event);
        }
        return false;
      }
    });
  }

  @Override
  public void onCancel() {

  }

  @Override
  public String getUserId() {
    return extraData;
  }

  /**
   * Carries the page number as a string, for example "3" on the third page. getCreateTime carries
   * the page size the same way, "10".
   */
  @Override
  public String getImageUrl() {
    return String.valueOf(pageNo);
  }

  @Override
  public String getCreateTime() {
    return String.valueOf(pageSize);
  }

  @Override
  public void onLongPress(MotionEvent e) {

  }

  @Override
  public boolean onDown(MotionEvent e) {
    return false;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // distanceY is the previous Y minus the current Y for each scroll callback, so it is positive
    // when the finger moves up. For example, a step from y=500 to y=440 gives 60 and calls
    // onScrollUp; steps of 50 px or less call nothing.
    if (distanceY > 50) { // 上拉
      RsLogger.debug("up.");
      if (listener != null) {
          listener.onScrollUp();
      }
    }
    else if (distanceY < -50) { // 下拉
      RsLogger.debug("down.");
      if (listener != null) {
          listener.onScrollDown();
      }
    }

    return false;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }
  
  @Override
  public void onShowPress(MotionEvent e) {
  }
  
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    return false;
  }

  @Override
  public void onDeleteClick(int position) {
    WorkCircleItemBean shareInfo = adapter.getItem(position);
    RsLogger.debug("onDelShareInfo = " + shareInfo.toString());
    // The position is kept on the dialog so onConfirm knows which item was confirmed.
    loadingDialog2.setTag(Integer.valueOf(position));
    loadingDialog2.show();
  }

  @Override
  public void onConfirm() {
    // The tag is null when no delete was started. The item captured here is removed from the
    // adapter data only after the server reports success.
    final Integer i = (Integer) loadingDialog2.getTag();
    if (null != i) {
      final WorkCircleItemBean item = adapter.getItem(i);
      if (null != item) {
        RsLogger.debug("del info = " + adapter.getItem(i).toString());
        showLoading();
        JSONObject obj = new JSONObject();
        JsonUtils.safePut(obj, "shareId", item.shareId);
        RequestConfig.Builder builder = new RequestConfig.Builder("/DorlevikPlatform/MobileInterface/ios.mb?method=delShareInfo");
        builder.setTag(obj.toString());
        RequestHelper.sendRequestWithListener(getActivity(), builder, new RsBaseCallback() {
          @Override
          public void onError(RsBaseField arg0) {
            showToast(R.string.ss);
          }

          @Override
          public void onSuccess(String arg0) {
            showToast(R.string.su);
            adapter.getData().remove(item);
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onFinish() {
            dismissLoading();
          }
        });
      }
    }
  }

  @Override
  public String getShareId() {
    // Reads the post at the last clicked row; position stays -1 until a row callback sets it.
    return adapter.getItem(position).shareId;
  }
  @Override
  public void refresh() {
  	listView.j();
  }
  
  /**
   * The default of 1 routes gestures through the inner ListView's listener, matching LIST_VIEW;
   * WORK_CIRCLE_LIST_VIEW (2) selects the wrapper instead.
   */
  private int touchMode = 1;		// 0 no, 1 list, 2 list view
  private final int WORK_CIRCLE_LIST_VIEW = 2;
  private final int LIST_VIEW = 1;
}
