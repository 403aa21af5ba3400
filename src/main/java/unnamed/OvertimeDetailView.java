/*
 * Gives a String overtime id; receives a WorkFlowOvertimeDetailBean through showDetail, or a
 * showEmpty call.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeDetailBean;

public interface OvertimeDetailView {
    String getOvertimeId();

    void showDetail(WorkFlowOvertimeDetailBean workFlowOvertimeDetailBean);

    void showEmpty();
}
