/*
 * Search box contract: read, set or clear the search text.
 */
package unnamed;

public interface SearchView {
    String getSearchText();

    void setSearchText(String val);

    void clearSearch();
}
