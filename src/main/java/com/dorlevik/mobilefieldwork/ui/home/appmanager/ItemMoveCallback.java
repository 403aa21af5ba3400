package com.dorlevik.mobilefieldwork.ui.home.appmanager;

import android.support.v7.widget.RecyclerView;

import unnamed.ItemDragTouchHelper;

/**
 * 处理拖拽移动控制类
 */
public class ItemMoveCallback extends ItemDragTouchHelper.Callback{
    private ItemMoveListener moveListener = null;

    public ItemMoveCallback(ItemMoveListener moveListener){
        super();
        this.moveListener = moveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder){
        final int dragFlags;
        // A holder whose h() equals Integer.MIN_VALUE gets no drag flags, so it can never be
        // picked up.
        if(viewHolder.h() == Integer.MIN_VALUE){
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

        // Holders with different h() values never swap. In that case onMove returns false and the
        // listener is not called.
        if (srcViewHolder.h() != targetViewHolder.h()) {
            isMove = false;
        }else{
            // moveListener must be non-null by now, or this throws NullPointerException. The
            // listener's boolean result is not consulted; true is returned whenever the h() values
            // match.
            this.moveListener.onItemMove(srcViewHolder.e(), targetViewHolder.e());
            isMove = true;
        }

        return isMove;
    }
}
