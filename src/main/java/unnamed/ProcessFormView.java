/*
 * Six String getters read input; setTitleValue and clearFields are the only writes.
 */
package unnamed;

public interface ProcessFormView {
    String getTitle();

    void setTitleValue(String templateName);

    String getStartDate();

    String getEndDate();

    String getType();

    String getStatus();

    String getReason();

    void clearFields();
}
