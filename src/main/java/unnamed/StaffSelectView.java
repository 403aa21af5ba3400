/*
 * Receives a save result and supplies staff details, a time range, a remark and the selected ids.
 */
package unnamed;

public interface StaffSelectView {

    void onSaveResult(boolean isOk);

    String getStaffName();

    String getStaffId();

    String getStaffCode();

    String getDepartment();

    String getStartTime();

    String getEndTime();

    String getRemark();

    String getSelectedIds();
}
