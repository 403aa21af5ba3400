/*
 * Supplies the task title id and sign, and receives the raw reply and a completion call.
 */
package unnamed;

/**
 * describe：上报状态
 */
public interface ReportStateView {
    void onUpdateComplete();

    void showMessage(String result);

    String getTaskTitleId();

    String getSign();
}
