package unnamed;

/**
 * 调班申请：the staff ids, shift, day and roster entry to change, the change type, the other staff
 * and the reason, and the outcome of the application.
 */
public interface StaffView {

    void onApplySuccess(String result);

    String getStaffIds();

    String getBcId();

    String getDay();

    String getPbId();

    String getChangeType();

    String getChangeStaffId();

    String getAdjustReason();

    void clearSelection();
}
