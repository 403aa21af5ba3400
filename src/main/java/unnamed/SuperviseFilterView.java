/*
 * Five String getters read filters; setKeyword writes the keyword, and refresh is separate.
 */
package unnamed;

public interface SuperviseFilterView {
    void refresh();

    void setKeyword(String keyword);

    String getTitle();

    String getStartDate();

    String getEndDate();

    String getDeptName();

    String getStatus();
}
