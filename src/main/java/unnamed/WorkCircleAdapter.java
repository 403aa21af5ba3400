/*
 * Builds work-circle feed rows: poster, time, a headline from two string arrays, either a link row
 * or a list of CRM field changes, device type, address, praise and comments. createItemView
 * inflates a row and stores a ViewHolder as its tag, and bindItemView fills it, clearing
 * containers first since a view may be bound more than once. Comment taps and the reply button are
 * forwarded to the CommentListener. The expand toggle flips isExpand on the bean and calls the
 * optional ExpandListener, and the row only changes on the next bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmCooperationBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleCommentBean;
import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleItemBean;
import com.dorlevik.mobilefieldwork.utils.ImageLoaderHelper;
import com.dorlevik.mobilefieldwork.utils.Navigator;
import com.dorlevik.mobilefieldwork.view.emotions.EmotionData;
import com.dorlevik.rssdk.app.adapter.ItemListAdapter;

public class WorkCircleAdapter extends ItemListAdapter<WorkCircleItemBean> {
    private ImageLoaderHelper avatarLoader = null;
    private Context context = null;
    private CommentListener commentListener = null;
    private ExpandListener expandListener = null;
    private EmotionData emotionParser = null;
    /**
     * Used to tell the current user's own comments apart; taps on those are ignored.
     */
    private UserSession userSession = null;
    /**
     * Headline names indexed by dynamicType minus one; the same array labels CRM change rows.
     */
    private String[] dynamicTypes;
    /**
     * Names indexed by relateDataType minus one, appended after the dynamic-type name.
     */
    private String[] relateTypes;

    public WorkCircleAdapter(Context context, UserSession userSession, CommentListener commentListener) {
        this.context = context;
        this.userSession = userSession;

        this.commentListener = commentListener;
        this.avatarLoader = ImageLoaderHelper.getInstance(context);
        this.emotionParser = EmotionData.getInstance(context);

        dynamicTypes = context.getResources().getStringArray(R.array.bb);
        relateTypes = context.getResources().getStringArray(R.array.bc);
    }

    private View createCooperationView(int type, WorkCrmCooperationBean cooperationBean) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.iz, null);
        TextView infoText = (TextView) ViewFinder.findView(convertView, R.id.aa1);
        TextView beforeText = (TextView) ViewFinder.findView(convertView, R.id.aa2);
        TextView afterText = (TextView) ViewFinder.findView(convertView, R.id.aa3);

        // 类型设置
        if (type <= dynamicTypes.length) {
            infoText.setText(dynamicTypes[type - 1]);
        }
        SpannableString spannableInfo = new SpannableString(cooperationBean.field);
        applyColorSpan(spannableInfo, 0, spannableInfo.length());
        infoText.append(spannableInfo);

        // 之前状态
        beforeText.setText(context.getString(R.string.ts, cooperationBean.before));
        beforeText.getPaint().setAntiAlias(true);
        // The old value is drawn struck through by setting the strike-through and anti-alias paint
        // flags; the new value below stays plain.
        beforeText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // 当前状态
        afterText.setText(context.getString(R.string.tr, cooperationBean.after));
        return convertView;
    }

    /**
     * Used for every item whose dynamicType is not 2: one row with an icon chosen from
     * relateDataType and the title as given.
     */
    private View createLinkView(int relateDataType, String linkTitle) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.iy, null);
        ImageView iconImg = (ImageView) ViewFinder.findView(convertView, R.id.a_z);
        TextView linkText = (TextView) ViewFinder.findView(convertView, R.id.aa0);
        iconImg.setImageResource(getIconRes(relateDataType));
        linkText.setText(linkTitle);
        return convertView;
    }

    /**
     * Builds one comment line as a colored name, an optional reply word with a colored target
     * name, then the text run through EmotionData.toSpannable; a reply reads "A <reply> B: text",
     * a direct comment "A: text".
     */
    private View createCommentView(final ViewHolder holder, final int position, final WorkCircleCommentBean comment) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.mt, null);
        TextView commentText = (TextView) itemView.findViewById(R.id.at6);

        if (TextUtils.isEmpty(comment.replyUserId)) {// 针对该工作圈发表的评论
            // 评人
            SpannableString commentSpan = new SpannableString(comment.commentUserName + ": ");
            applyColorSpan(commentSpan, 0, commentSpan.length());
            commentText.append(commentSpan);
            // 内容
            commentText.append(emotionParser.toSpannable(comment.shareComment));
        } else {// 回复人的评论
            // 评人
            SpannableString commentSpan = new SpannableString(comment.commentUserName);
            applyColorSpan(commentSpan, 0, commentSpan.length());
            commentText.append(commentSpan);

            // 回复
            commentText.append(" " + context.getString(R.string.sw) + " ");

            // 被评人
            SpannableString repliedSpan = new SpannableString(comment.replyUserName + ": ");
            applyColorSpan(repliedSpan, 0, repliedSpan.length());
            commentText.append(repliedSpan);

            // 内容
            commentText.append(emotionParser.toSpannable(comment.shareComment));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the current user's own comment do nothing; others are passed to the
                // listener with the row position and the comment.
                if (!comment.commentUserId.equals(userSession.getUserId())) {
                    commentListener.onCommentClick(position, comment);
                }
            }
        });
        return itemView;
    }

    private void applyColorSpan(SpannableString spannable, int start, int end) {
        // Colors the whole given range with R.color.ec; if the color lookup or setSpan throws, the
        // stack trace is printed and the text stays uncolored.
        try {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ec)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * relateDataType 2, 3 and 4 each get their own icon; 1 and any other value fall back to
     * R.drawable.gm.
     */
    private int getIconRes(int relateDataType) {
        int resId = R.drawable.gm;
        if (2 == relateDataType) {
            resId = R.drawable.gk;
        } else if (3 == relateDataType) {
            resId = R.drawable.gj;
        } else if (4 == relateDataType) {
            resId = R.drawable.gl;
        }
        return resId;
    }

    @Override
    public View createItemView(LayoutInflater inflater, final int position, WorkCircleItemBean itemBean) {
        View convertView = inflater.inflate(R.layout.j0, null);
        // All child views are looked up once here and kept on the tag, so bindItemView can fill
        // the row without further lookups.
        final ViewHolder holder = new ViewHolder();
        holder.avatar = (ImageView) convertView.findViewById(R.id.aa4);
        holder.nameText = (TextView) convertView.findViewById(R.id.aa5);
        holder.timeText = (TextView) convertView.findViewById(R.id.aa9);
        holder.contentText = (TextView) convertView.findViewById(R.id.aa6);
        holder.typeText = (TextView) convertView.findViewById(R.id.aa_);
        holder.addressText = (TextView) convertView.findViewById(R.id.aab);
        holder.hiddenText = (TextView) convertView.findViewById(R.id.aaa);
        holder.commentButton = (TextView) convertView.findViewById(R.id.aac);
        holder.praiseText = (TextView) convertView.findViewById(R.id.aad);
        holder.commentsContainer = (LinearLayout) convertView.findViewById(R.id.aae);
        holder.linkContainer = (LinearLayout) convertView.findViewById(R.id.aa7);
        holder.expandText = (TextView) convertView.findViewById(R.id.aa8);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindItemView(View itemView, final int position, final WorkCircleItemBean itemBean) {
        final ViewHolder holder = (ViewHolder) itemView.getTag();
        holder.nameText.setText(String.format("%s (%s)", itemBean.shareUserName, itemBean.deptName));
        holder.timeText.setText(itemBean.shareDate);
        avatarLoader.displayImage(holder.avatar, itemBean.userImg, itemBean.shareUserName);
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startContactDetail(context, itemBean.shareUserId);
            }
        });

        // Both codes are parsed as integers and used 1-based: dynamicType 1 with relateDataType 3
        // gives dynamicTypes[0] followed by relateTypes[2]; a code above its array's length just
        // adds nothing.
        int dynamicType = Integer.valueOf(itemBean.dynamicType);
        int workCircleType = Integer.valueOf(itemBean.relateDataType);
        StringBuilder contentSpan = new StringBuilder();
        if (dynamicType <= dynamicTypes.length) {
            contentSpan.append(dynamicTypes[dynamicType - 1]);
        }
        if (workCircleType <= relateTypes.length) {
            contentSpan.append(relateTypes[workCircleType - 1]);
        }
        holder.contentText.setText(contentSpan);

        // 构建关联文本
        holder.linkContainer.removeAllViews();
        holder.expandText.setVisibility(View.GONE);
        // Type 2 items list CRM field changes; every other type shows a single link row with an
        // icon for the related data.
        if (2 != dynamicType) {
            View linkView = createLinkView(workCircleType, itemBean.linkTitle);
            holder.linkContainer.addView(linkView);
        } else {
            if (null != itemBean.cooperationContent && itemBean.cooperationContent.size() > 0) {
                // The toggle appears only with two or more changes; with exactly one, that change
                // is shown and nothing can be toggled.
                holder.expandText.setVisibility(itemBean.cooperationContent.size() > 1 ? View.VISIBLE : View.GONE);// 数量大于1才会显示
                holder.expandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the bean's flag changes here; the row is rebuilt when the listener
                        // causes a rebind, and nothing changes on screen if no listener is set.
                        itemBean.isExpand = !itemBean.isExpand;
                        if (expandListener != null) {
                            expandListener.onExpandChanged();
                        }
                    }
                });
                // Expanded shows every change, collapsed only the first; three changes give three
                // rows or one.
                if (itemBean.isExpand) {// 条数展开
                    holder.expandText.setText(R.string.tq);
                    for (WorkCrmCooperationBean cooperationBean : itemBean.cooperationContent) {
                        View coperationView = createCooperationView(dynamicType, cooperationBean);
                        holder.linkContainer.addView(coperationView);
                    }
                } else {// 条数收起
                    holder.expandText.setText(R.string.tt);
                    View coperationView = createCooperationView(dynamicType, itemBean.cooperationContent.get(0));
                    holder.linkContainer.addView(coperationView);
                }
            }
        }

        // Device type, address and praise text each hide their view when empty and show it
        // otherwise.
        holder.typeText.setVisibility(TextUtils.isEmpty(itemBean.mobileType) ? View.GONE : View.VISIBLE);
        holder.typeText.setText(itemBean.mobileType);

        holder.addressText.setVisibility(TextUtils.isEmpty(itemBean.shareAddr) ? View.GONE : View.VISIBLE);
        holder.addressText.setText(itemBean.shareAddr);

        holder.praiseText.setVisibility(TextUtils.isEmpty(itemBean.praiseUsers) ? View.GONE : View.VISIBLE);
        holder.praiseText.setText(itemBean.praiseUsers);

        if (null != itemBean.shareComments && itemBean.shareComments.size() > 0) {
            // 回复批评数显示处理
            holder.commentsContainer.setVisibility(View.VISIBLE);
            holder.commentsContainer.removeAllViews();

            for (int i = 0; i < itemBean.shareComments.size(); i++) {
                // Each comment gets the item's shareId copied in, so a comment passed to
                // onCommentClick carries the item it belongs to.
                itemBean.shareComments.get(i).shareId = itemBean.shareId;
                View commentView = createCommentView(holder, position, itemBean.shareComments.get(i));
                holder.commentsContainer.addView(commentView);
            }
        } else {
            holder.commentsContainer.setVisibility(View.GONE);
        }
        holder.hiddenText.setVisibility(View.GONE);
        // The reply button passes itself and the row position to the listener.
        holder.commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentListener.onReplyClick(holder.commentButton, position);
            }
        });
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Cached child views of one row, stored as the row view's tag by createItemView and read back
     * in bindItemView.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
        TextView typeText;
        TextView addressText;
        TextView hiddenText;
        TextView commentButton;
        TextView praiseText;
        LinearLayout commentsContainer;
        LinearLayout linkContainer;
        TextView expandText;
    }

    /**
     * 条数状态改变
     */
    public interface ExpandListener {
        /**
         * Called after a row's isExpand flag has been flipped.
         */
        void onExpandChanged();
    }
}
