/*
 * A generic list adapter over a RecyclerViewItemDelegate. Only its view-type lookup differs from
 * the parent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.dorlevik.rssdk.app.adapter.RecyclerViewCommonAdapter;
import com.dorlevik.rssdk.app.adapter.RecyclerViewItemDelegate;

public class FooterAwareAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerViewCommonAdapter<T, V> {

    public FooterAwareAdapter(RecyclerViewItemDelegate<T, V> delegate) {
        super(delegate);
    }

    // the last position gets its own view type
    @Override
    public int getItemViewType(final int position) {
        final int type = super.getItemViewType(position);
        // With 5 items, position 4 returns Integer.MIN_VALUE and positions 0 to 3 keep the
        // delegate's type. A single item is its own last position.
        if (position == getItemCount() - 1) {
            return Integer.MIN_VALUE;
        }
        return type;
    }
}
