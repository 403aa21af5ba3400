package unnamed;

/**
 * Supplies the comma-separated staff ids to add and receives whether it succeeded.
 */
public interface StaffInsertView {
    String getStaffIds();

    void setInsertResult(boolean isSuccess);
}
