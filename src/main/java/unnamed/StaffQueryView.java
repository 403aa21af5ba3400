/*
 * Receives a save result and supplies the staff name, id and code.
 */
package unnamed;

public interface StaffQueryView {

    void onSaveResult(boolean isOk);

    String getStaffName();

    String getStaffId();

    String getStaffCode();
}
