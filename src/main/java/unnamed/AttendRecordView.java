/*
 * Supplies the query user and date range, and receives attendance record results.
 */
package unnamed;

public interface AttendRecordView {
    String getUserId2();

    void setStartDate(String startDate);

    String getStartDate();

    String getEndDate();

    void onRecordsLoaded();
}
