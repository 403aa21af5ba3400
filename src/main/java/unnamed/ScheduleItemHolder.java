/*
 * Holds the name, time, icon and status views of one schedule list item, found once from the
 * item's root view when the holder is built, so an adapter binding the row can set them without
 * further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

/**
 * [排班列表 Item ViewHolder]<br/>
 */
public class ScheduleItemHolder extends ItemViewHolder {
    public TextView nameView = null;
    public TextView timeView = null;
    public ImageView iconView = null;
    public TextView statusView = null;

    public ScheduleItemHolder(View root) {
        super(root);
        nameView = (TextView) ViewFinder.findView(root, R.id.atl);
        timeView = (TextView) ViewFinder.findView(root, R.id.atm);
        iconView = (ImageView) ViewFinder.findView(root, R.id.atn);
        statusView = (TextView) ViewFinder.findView(root, R.id.ato);
    }
}
