package unnamed;

/**
 * 日报详情/编辑：fields of one daily report for the add and delete requests.
 */
public interface DailyDetailView {
    String getDailyId();

    String getDate();

    String getPlanText();

    String getSummary();

    String getFinishDate();

    String getFinishState();

    String getProjectId();

    String getProjectName();

    void hideLoading();

    void onAddSuccess();

    void onDeleteSuccess();
}
