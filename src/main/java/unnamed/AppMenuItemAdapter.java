/*
 * Binds one menu item cell in a group's grid. It shows the item's name, picks an icon drawable by
 * name from the item's menuId, and shows a delete button on every item except the one whose menuId
 * is "add". Deleting acts on the parent FooterAwareAdapter's list, which setParentAdapter must
 * supply.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppMenuBean;
import com.dorlevik.rssdk.app.adapter.BaseRecyclerViewItemDelegate;

public class AppMenuItemAdapter extends BaseRecyclerViewItemDelegate {

    /**
     * Null until setParentAdapter is called. The group adapter sets it right after creating this
     * delegate.
     */
    private FooterAwareAdapter<AppMenuBean, ItemViewHolder> adapter = null;

    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.a9, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int itemType,
                                 Object data) {
        bindViewHolder((ItemViewHolder) holder, position, itemType, (AppMenuBean) data);
    }

    public void bindViewHolder(ItemViewHolder holder, final int position, int itemType,
                               final AppMenuBean dataBean) {
        final View itemView = holder.itemView;
        TextView titleTv = (TextView) ViewFinder.findView(itemView, R.id.gi);
        titleTv.setText(dataBean.menuName);
        ImageView deleteImg = (ImageView) ViewFinder.findView(itemView, R.id.gk);
        ImageView logoImg = (ImageView) ViewFinder.findView(itemView, R.id.gh);
        int resourceId = 0;
        //图标文件和menuId的关系：
        //drawable: home_tab_icon_[menuId]
        if ("add".equals(dataBean.menuId)) {
            deleteImg.setVisibility(View.GONE);
            resourceId = R.drawable.g1;
        } else {
            deleteImg.setVisibility(View.VISIBLE);
            // getIdentifier returns 0 when no drawable has that name, so a menuId with no matching
            // icon falls through to the default below.
            resourceId = itemView.getContext().getResources().getIdentifier("home_tab_icon_" + dataBean.menuId,
                    "drawable", itemView.getContext().getPackageName());
        }

        // A lookup miss gives 0, so such items get the shared default icon.
        if(resourceId == 0) {
            resourceId = R.drawable.home_tab_icon_process_ios;
        }
        logoImg.setBackgroundResource(resourceId);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete does nothing until setParentAdapter has been called. Otherwise the bound
                // bean is removed from the parent's list at its current place and the whole grid is
                // redrawn.
                if(null != adapter){
                    // The index is looked up at click time because drags may have moved the bean,
                    // and indexOf matches by equals. For example, after a drag turns [A,B,C] into
                    // [B,A,C], deleting A finds index 1.
                    int currentPosition = adapter.getItemList().indexOf(dataBean);
                    // A value of -1 means the bean is already gone from the list, so a repeated
                    // click does nothing.
                    if (currentPosition >= 0) {
                        adapter.getItemList().remove(currentPosition);
                        adapter.notifyItemRemoved(currentPosition);
                        // The full refresh after notifyItemRemoved rebinds every cell. That also
                        // recomputes the footer view type for the new last position.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    public void setParentAdapter(FooterAwareAdapter<AppMenuBean, ItemViewHolder> adapter){
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }
}
