/*
 * Supplies the title id, sign and parameters to save, and receives a success flag.
 */
package unnamed;

/**
 * describe：巡检任务标题编辑
 */
public interface PatrolTaskTitleEditView {
    String getTaskTitleId();

    void onResult(boolean success);

    String getSign();

    String getParamArray();
}
