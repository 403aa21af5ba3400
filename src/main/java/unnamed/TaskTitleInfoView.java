/*
 * Supplies the task title id, and receives the raw reply and a completion call.
 */
package unnamed;

/**
 * describe：巡检任务标题信息
 */
public interface TaskTitleInfoView {
    String getTaskTitleId();

    void showMessage(String result);

    void finishRequest();
}
