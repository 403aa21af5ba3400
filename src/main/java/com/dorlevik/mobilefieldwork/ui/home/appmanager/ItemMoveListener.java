package com.dorlevik.mobilefieldwork.ui.home.appmanager;

public interface ItemMoveListener<T> {
    /**
     * ItemMoveCallback passes the getAdapterPosition() values of the dragged holder and the target holder here.
     */
    boolean onItemMove(int srcViewItemPosition, int targetViewItemPosition);
}
