/*
 * Binds one menu-group row. Each bind builds a fresh four-column grid of the group's menu items by
 * wrapping an AppMenuItemAdapter in a FooterAwareAdapter, then links the two so that item deletes
 * reach the shared list. Drag-to-reorder is attached through an ItemTouchHelper. The edit, add and
 * last-item clicks report the group's position to the ItemActionListener passed at construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppMenuBean;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.ItemActionListener;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.ItemMoveCallback;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.ItemMoveListener;
import android.support.v7.widget.helper.ItemTouchHelper;
import com.dorlevik.rssdk.app.adapter.BaseRecyclerViewItemDelegate;
import com.dorlevik.rssdk.app.adapter.ItemClickSupport;

public class AppMenuGroupAdapter extends BaseRecyclerViewItemDelegate {

    private ItemActionListener controller = null;

    public AppMenuGroupAdapter(ItemActionListener actionController) {
        controller = actionController;
    }

    public ItemViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.a8, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int itemType,
                                 Object data) {
        bindViewHolder((ItemViewHolder) holder, position, itemType, (AppMenuBean) data);
    }

    public void bindViewHolder(ItemViewHolder holder, final int position, int itemType,
                               AppMenuBean dataBean) {
        View itemView = holder.itemView;
        ImageView editImg = (ImageView) ViewFinder.findView(itemView, R.id.gf);
        ImageView addImg = (ImageView) ViewFinder.findView(itemView, R.id.ge);
        RecyclerView appRV = (RecyclerView) ViewFinder.findView(itemView, R.id.gg);
        // A vertical staggered grid with 4 spans. It is set again on every bind because the row
        // view may be recycled from another group.
        appRV.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager
                .VERTICAL));
        AppMenuItemAdapter itemAdapter = new AppMenuItemAdapter();
        final FooterAwareAdapter<AppMenuBean, ItemViewHolder> adapter = new FooterAwareAdapter<>(
                itemAdapter);
        // Gives the inner delegate a handle on the wrapping adapter. Without it, delete clicks in
        // the grid do nothing.
        itemAdapter.setParentAdapter(adapter);
        appRV.setAdapter(adapter);

        ItemMoveCallback callback = new ItemMoveCallback(new ItemMoveListener() {
            @Override
            public boolean onItemMove(int fromPosition, int toPosition) {
                // For example, moving 0 to 2 in [A,B,C,D] takes A and removes it by object,
                // leaving [B,C,D], then hands A and index 2 to insertItem. Returning true reports
                // that the move was made; a same-position move returns false and changes nothing.
                if (fromPosition != toPosition) {
                    AppMenuBean fromData = adapter.getItemList().get(fromPosition);
                    adapter.getItemList().remove(fromData);
                    adapter.insertItem(toPosition, fromData);
                    adapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                }
                return false;
            }
        });
        // Rows are recycled, so the helper from an earlier bind is kept in the RecyclerView's tag
        // and detached here. Otherwise each rebind would stack another helper on the same grid.
        Object oldHelper = appRV.getTag(R.id.gg);
        if (oldHelper instanceof ItemTouchHelper) {
            ((ItemTouchHelper) oldHelper).attachToRecyclerView(null);
        }
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(appRV);
        appRV.setTag(R.id.gg, touchHelper);

        adapter.setItemList(dataBean.menuGroupOrderList);
        adapter.notifyDataSetChanged();
        //edit
        editImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the group's adapter position captured at this bind, not read at
                // click time.
                controller.onItemEdited(position);
            }
        });
        //add
        addImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.onItemAdded(position);
            }
        });

        // a click on the last item of the group is passed to the controller
        adapter.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is an index within this group's grid, while the controller receives the
                // outer group position.
                if (pos == adapter.getItemCount() - 1) {
                    controller.onItemRemoved(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }
}
