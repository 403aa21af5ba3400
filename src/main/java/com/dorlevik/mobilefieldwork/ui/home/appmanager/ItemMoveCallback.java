package com.dorlevik.mobilefieldwork.ui.home.appmanager;

import android.support.v7.widget.RecyclerView;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 处理拖拽移动控制类
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback{
    private ItemMoveListener moveListener = null;

    public ItemMoveCallback(ItemMoveListener moveListener){
        super();
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        final int dragFlags;
        // A holder whose getItemViewType() equals Integer.MIN_VALUE gets no drag flags, so it can never be
        // picked up.
        if(viewHolder.getItemViewType() == Integer.MIN_VALUE){
            dragFlags = 0;
        }else{
            // 上、下、左、右四个方向均可拖拽
            dragFlags = 15;
        }

        // 关闭左右滑
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Do nothing
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        final boolean isMove;

        // Holders with different getItemViewType() values never swap. In that case onMove returns false and the
        // listener is not called.
        if (srcViewHolder.getItemViewType() != targetViewHolder.getItemViewType()) {
            isMove = false;
        }else{
            // moveListener must be non-null by now, or this throws NullPointerException. The
            // listener's boolean result is not consulted; true is returned whenever the getItemViewType() values
            // match.
            this.moveListener.onItemMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
            isMove = true;
        }

        return isMove;
    }
}
