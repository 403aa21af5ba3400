/*
 * Screen contract that exposes an item id and shows or hides an empty-state display.
 */
package unnamed;

public interface SimpleListView {

    String getItemId();

    void showEmpty();

    void hideEmpty();
}
