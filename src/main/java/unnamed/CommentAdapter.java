/*
 * Renders work-circle share posts in a list. createItemView inflates each row once and stores its
 * child views in an ItemHolder tag, and bindItemView fills that holder from a WorkCircleItemBean.
 * Each post's comments are rebuilt as separate rows inside a LinearLayout, and its comma-separated
 * photo URLs feed a PhotoAdapter in a GridView whose height is set after layout. Delete, reply and
 * comment clicks go to the CommentListener with the row position, while avatar and photo clicks
 * open screens through Navigator. The UserSession's user id decides whether delete is shown and
 * whether a comment click is forwarded.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleCommentBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionData;

import java.util.Arrays;
import java.util.List;

public class CommentAdapter extends com.dorlevik.rssdk.app.adapter.ItemViewAdapter<WorkCircleItemBean> {

    private ImageLoaderHelper avatarLoader = null;
    private Context context = null;
    private CommentListener callback = null;
    private EmotionData emotionParser = null;
    private UserSession userSession = null;

    /**
     * Both helpers are fetched once as singletons from the context. callback must not be null,
     * because every delete, reply and comment click calls it without a check.
     */
    public CommentAdapter(Context context,UserSession userSession, CommentListener callback) {
        this.context = context;
        this.userSession = userSession;
        this.callback = callback;
        avatarLoader = ImageLoaderHelper.getInstance(context);
        emotionParser = EmotionData.getInstance(context);
    }

    @Override
    public View createItemView(LayoutInflater inflater, int count, WorkCircleItemBean data) {
        // Inflated with a null parent, so no parent layout params are applied here. The holder
        // stored as the tag is what bindItemView reads back, so both methods must agree on the
        // ItemHolder type.
        View convertView = inflater.inflate(R.layout.mv, null);
        ItemHolder holder = new ItemHolder();

        holder.avatar = (ImageView) convertView.findViewById(R.id.aa4);
        holder.nameText = (TextView) convertView.findViewById(R.id.aa5);
        holder.timeText = (TextView) convertView.findViewById(R.id.aa9);
        holder.contentText = (TextView) convertView.findViewById(R.id.aa6);
        holder.mobileTypeText = (TextView) convertView.findViewById(R.id.aa_);
        holder.addressText = (TextView) convertView.findViewById(R.id.aab);
        holder.deleteText = (TextView) convertView.findViewById(R.id.aaa);
        holder.replyText = (TextView) convertView.findViewById(R.id.aac);
        holder.praiseText = (TextView) convertView.findViewById(R.id.aad);
        holder.commentsContainer = (LinearLayout) convertView.findViewById(R.id.aae);
        holder.photoGrid = (GridView) convertView.findViewById(R.id.ji);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindItemView(View convertView, final int position, final WorkCircleItemBean item) {
        // Relies on createItemView having set an ItemHolder tag on this view.
        final ItemHolder holder = (ItemHolder) convertView.getTag();
        // Example: shareUserName "X" and deptName "Y" display as "X(Y)". A null part prints as
        // "null".
        holder.nameText.setText(String.format("%s(%s)", item.shareUserName, item.deptName));
        holder.timeText.setText(item.shareDate);
        avatarLoader.displayImage(holder.avatar, item.userImg, item.shareUserName);
        // The listener is replaced on every bind, so a recycled row opens the contact of the item
        // bound now, not the one bound before.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startContactDetail(context, item.shareUserId);
            }
        });

        if(TextUtils.isEmpty(item.shareContent)){
            holder.contentText.setVisibility(View.GONE);
        }else{
            holder.contentText.setVisibility(View.VISIBLE);
            SpannableString spannableString = EmotionData.getInstance(context).toSpannable(item.shareContent);
            holder.contentText.setText(spannableString);
        }
        // Text is set even when the view is hidden, so a recycled row never keeps an old value
        // behind a GONE view.
        holder.mobileTypeText.setVisibility(TextUtils.isEmpty(item.mobileType) ? View.GONE : View.VISIBLE);
        holder.mobileTypeText.setText(item.mobileType);
        holder.addressText.setVisibility(TextUtils.isEmpty(item.shareAddr) ? View.GONE : View.VISIBLE);
        holder.addressText.setText(item.shareAddr);
        holder.praiseText.setVisibility(TextUtils.isEmpty(item.praiseUsers) ? View.GONE : View.VISIBLE);
        holder.praiseText.setText(item.praiseUsers);

        // A null or empty comment list hides the whole container.
        if (item.shareComments != null && item.shareComments.size() > 0) {
            holder.commentsContainer.setVisibility(View.VISIBLE);
            // The container is reused across binds, so old comment rows are cleared first; without
            // this a rebind would append duplicates.
            holder.commentsContainer.removeAllViews();

            // add comment.
            for (int i = 0; i < item.shareComments.size(); i++) {
                // Each comment is stamped with the parent share id before its row is built, so the
                // comment later handed to onCommentClick carries the post it belongs to.
                item.shareComments.get(i).shareId = item.shareId;
                View sub = createCommentView(holder, position, item.shareComments.get(i));
                holder.commentsContainer.addView(sub);
            }
        } else {
            holder.commentsContainer.setVisibility(View.GONE);
        }
        // Only the post's author sees delete. getUserId() must not be null, since equals is called
        // on it.
        holder.deleteText.setVisibility(userSession.getUserId().equals(item.shareUserId) ? View.VISIBLE : View.GONE);
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDeleteClick(position);
            }
        });

        if (TextUtils.isEmpty(item.photoImage)) {
            holder.photoGrid.setVisibility(View.GONE);
        } else {
            holder.photoGrid.setVisibility(View.VISIBLE);
            // A new PhotoAdapter is made on each bind, so rows never share grid contents.
            final PhotoAdapter photoAdapter = new PhotoAdapter();
            holder.photoGrid.setAdapter(photoAdapter);
            photoAdapter.setPhotoUrls(item.photoImage.split(","));
            photoAdapter.notifyDataSetChanged();
            // Height is set in a posted Runnable because getWidth() is 0 until the grid is laid
            // out; the cast assumes the grid's parent is a RelativeLayout. Example: 7 photos give
            // trow = (7-1)/3+1 = 3. A 300px grid gives 100px per row, so the height is 3*100 +
            // 2*dl.
            holder.photoGrid.post(new Runnable() {
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.photoGrid.getLayoutParams();
                    int width = holder.photoGrid.getWidth() / 3;
                    int trow = (photoAdapter.getCount() - 1) / 3 + 1;
                    int height = (int) (width * trow + (trow - 1) * context.getResources().getDimension(R.dimen.dl));
                    params.height = height;
                    holder.photoGrid.setLayoutParams(params);
                }
            });

            // The URLs are split again into a list in the same order as the adapter's array, so a
            // tap passes the full list and the tapped index.
            final List<String> photoList = Arrays.asList(item.photoImage.split(","));
            holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Navigator.startPhotoBrowser(context, photoList, position, false);
                }
            });
        }

        holder.replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the reply view itself along with the row position.
                callback.onReplyClick(holder.replyText, position);
            }
        });
    }

    /**
     * Builds one comment row by appending to a freshly inflated TextView. A plain comment shows
     * "name: body". A reply shows "name <sw text> replied-name: body". Every name gets the color
     * span, and the body goes through EmotionData. Example: commentUserName "A" with no
     * replyUserId and body "hi" shows "A: hi", with "A: " colored.
     */
    private View createCommentView(final ItemHolder holder, final int position, final WorkCircleCommentBean comment) {
        View view = LayoutInflater.from(context).inflate(R.layout.mt, null);
        TextView contentText = (TextView) view.findViewById(R.id.at6);
        // An empty replyUserId marks a plain comment; any value makes the row render in reply
        // form.
        if (TextUtils.isEmpty(comment.replyUserId)) {
            SpannableString headerText = new SpannableString(comment.commentUserName + ": ");
            applyColorSpan(headerText, 0, headerText.length());
            contentText.append(headerText);
            contentText.append(emotionParser.toSpannable(comment.shareComment));
        } else {
            SpannableString userText = new SpannableString(comment.commentUserName);
            applyColorSpan(userText, 0, userText.length());
            contentText.append(userText);
            contentText.append(" "+context.getString(R.string.sw)+" ");
            SpannableString replyText = new SpannableString(comment.replyUserName + ": ");
            applyColorSpan(replyText, 0, replyText.length());
            contentText.append(replyText);
            contentText.append(emotionParser.toSpannable(comment.shareComment));
        }

        // Clicks on one's own comment are ignored. commentUserId must not be null, since equals is
        // called on it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!comment.commentUserId.equals(userSession.getUserId())) {
                    callback.onCommentClick(position, comment);
                }
            }
        });
        return view;
    }

    /**
     * Any exception while resolving the color or setting the span is printed and swallowed, which
     * leaves the text uncolored. The span covers start to end only.
     */
    private void applyColorSpan(SpannableString spannableString, int start, int end) {
        try {
            ForegroundColorSpan colorBlue = new ForegroundColorSpan(context.getResources().getColor(R.color.ec));
            spannableString.setSpan(colorBlue, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds one row's child views so bindItemView avoids repeated findViewById calls. Its fields
     * are filled only in createItemView.
     */
    class ItemHolder {
        public ImageView avatar = null;
        public TextView nameText = null;
        public TextView timeText = null;
        public TextView contentText = null;
        public TextView mobileTypeText = null;
        public TextView addressText = null;

        public TextView deleteText = null;
        public TextView replyText = null;
        public TextView praiseText = null;

        public LinearLayout commentsContainer = null;
        public GridView photoGrid = null;
    }

    /**
     * Shows one square ImageView per photo URL. The URL array starts empty, so getCount is 0 until
     * setPhotoUrls is called.
     */
    class PhotoAdapter extends BaseAdapter {
        private unnamed.ImageLoaderHelper imageLoader = null;
        private String[] photoUrls = new String[0];

        public PhotoAdapter() {
            imageLoader = unnamed.ImageLoaderHelper.getInstance();
        }

        /**
         * The array is stored as given. Callers must call notifyDataSetChanged afterwards, as
         * bindItemView does.
         */
        public void setPhotoUrls(String[] photoUrls) {
            this.photoUrls = photoUrls;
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
            ImageView holder = null;
            // A cell is rebuilt when none is recycled, or when the recycled one was made with zero
            // width before the parent was measured. This lets 0x0 cells from an early pass get
            // real sizes later.
            if (convertView == null || convertView.getLayoutParams().width == 0) {
                holder = new ImageView(context);
                int width = parent.getMeasuredWidth();
                if (width != 0) {
                    // 设置每个图片的宽高为 父组件的 1/3
                    int size = (int) ((width - context.getResources().getDimension(R.dimen.dl)) / 3);
                    holder.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    holder.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    holder.setImageResource(R.drawable.kb);
                } else {
                    // Zero-size placeholder used while the parent is unmeasured. Its zero width is
                    // what the check above uses to rebuild it later.
                    holder.setLayoutParams(new AbsListView.LayoutParams(0, 0));
                }
            } else {
                holder = (ImageView) convertView;
            }

            // The image is requested on every call, for both new and recycled cells.
            imageLoader.display(photoUrls[position], holder);
            return holder;
        }
    }
}
