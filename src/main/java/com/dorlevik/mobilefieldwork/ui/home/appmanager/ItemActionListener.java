/*
 * Callback contract for reporting that the item at an integer position was removed, added or
 * edited.
 */
package com.dorlevik.mobilefieldwork.ui.home.appmanager;

public interface ItemActionListener {
    void onItemRemoved(int position);

    void onItemAdded(int position);

    void onItemEdited(int position);
}
