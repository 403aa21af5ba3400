/*
 * Callbacks that CommentAdapter fires with the list row position for comment taps, reply clicks
 * and delete clicks.
 */
package unnamed;

import android.view.View;

import com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean.WorkCircleCommentBean;

public interface CommentListener {

    public void onCommentClick(int position, WorkCircleCommentBean comment);

    public void onReplyClick(View button, int position);

    public void onDeleteClick(int position);
}
