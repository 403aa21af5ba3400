package unnamed;

/**
 * Holds staff ids as one string plus the other staff form fields.
 */
public interface StaffView {

    void setStaffIds(String ids);

    String getStaffIds();

    String getStaffId();

    String getStaffCode();

    String getDepartment();

    String getStartTime();

    String getEndTime();

    String getRemark();

    void clearSelection();
}
