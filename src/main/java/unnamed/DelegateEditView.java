/*
 * Dates come back as Strings but the day count as an int.
 */
package unnamed;

public interface DelegateEditView {
    void showSaved();

    void setId(String delegateId);

    String getStartDate();

    String getEndDate();

    int getDays();
}
