/*
 * Holds the left icon, label and right icon of one list item, found once from the item's root view
 * when the holder is created, so an adapter can bind them without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

/**
 * [图标 Item ViewHolder]<br/>
 */
public class ImageItemHolder extends ItemViewHolder {
    public ImageView leftIcon = null;
    public TextView labelView = null;
    public ImageView rightIcon = null;

    public ImageItemHolder(View root) {
        super(root);
        leftIcon = (ImageView) ViewFinder.findView(root, R.id.av2);
        labelView = (TextView) ViewFinder.findView(root, R.id.av3);
        rightIcon = (ImageView) ViewFinder.findView(root, R.id.av4);
    }
}
