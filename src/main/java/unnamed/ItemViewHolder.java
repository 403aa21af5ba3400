/*
 * Plain RecyclerView holder that only wraps an item view, adding no fields or view lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 类名：ItemViewHolder 类描述：转换器viewHolder封装类
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

	public ItemViewHolder(View itemView) {
		super(itemView);
	}

}
