/*
 * Holds the icon and title views of one file row, looked up once in the constructor so binding
 * code can reuse them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;

public class FileItemHolder extends ItemViewHolder {
    public ImageView icon;
    public TextView title;

    public FileItemHolder(View view) {
        super(view);

        icon = (ImageView) ViewFinder.findView(view, R.id.zp);
        title = (TextView) ViewFinder.findView(view, R.id.zq);
    }
}
