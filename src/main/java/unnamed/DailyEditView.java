/*
 * Screen contract for editing a daily report: it receives each daily field to fill in, exposes the
 * project id and offers a save action.
 */
package unnamed;

public interface DailyEditView {

    void setPlanText(String planText);

    void setSummary(String summary);

    void setFinishDate(String finishDate);

    void setDate(String date);

    void setFinishState(String finishState);

    void setProjectName(String projectName);

    String getProjectId();

    void setProjectId(String projectId);

    void save();

    void setDailyId(String dailyId);
}
