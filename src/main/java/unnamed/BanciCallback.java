package unnamed;

/**
 * Form of one roster entry (排班) that PaibanSavePresenter sends, and the outcome of the save.
 */
public interface BanciCallback {
    String getPbId();

    String getType();

    /**
     * 排班人员ID
     */
    String getPlaceStaffId();

    String getBcId();

    String getStartTime();

    String getEndTime();

    /**
     * 排班日期，yyyy-MM-dd
     */
    String getDate();

    String getWorkPlaceId();

    String getWorkPlaceName();

    String getRestTime();

    String getRemark();

    void onSaveResult(boolean isSuccess);
}
