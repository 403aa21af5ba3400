package unnamed;

/**
 * Reports loading state and exposes the staff name, id and code.
 */
public interface StaffQueryView {

    void setLoading(boolean loading);

    String getStaffName();

    String getStaffId();

    String getStaffCode();
}
