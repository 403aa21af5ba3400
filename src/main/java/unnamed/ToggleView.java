/*
 * Receives a delete result and supplies the staff key.
 */
package unnamed;

public interface ToggleView {

    void onDeleteResult(boolean isOk);

    String getStaffKey();
}
