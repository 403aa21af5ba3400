/*
 * Callback contract for a keyword query that supplies the keyword and is told when the query
 * finishes or the list should reload.
 */
package unnamed;

/**
 * 联系人模糊查询.
 */
public interface ContactQueryView {
    void onQueryFinish();
    String getKeyword();
    void reloadList();
}
