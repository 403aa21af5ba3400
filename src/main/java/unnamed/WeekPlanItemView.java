package unnamed;

/**
 * 周计划项目编辑：fields of one plan project for the add and delete requests.
 */
public interface WeekPlanItemView {
    String getLeaderProjectId();

    String getTitle();

    String getPlanText();

    String getSummary();

    String getFinishDate();

    String getToUserId();

    String getDate();

    void refreshList();

    void hideLoading();

    void onDeleteSuccess();
}
