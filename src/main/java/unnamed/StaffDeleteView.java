package unnamed;

/**
 * Supplies the staff-management id to delete and receives whether it succeeded.
 */
public interface StaffDeleteView {
    String getStaffManageId();

    void setDeleteResult(boolean isSuccess);
}
