/*
 * Gives a String leave id; receives a WFLeaveCancelDetailBean through showDetail, or a showEmpty
 * call.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelDetailBean;

public interface LeaveCancelDetailView {
    String getLeaveId();

    void showDetail(WFLeaveCancelDetailBean wfLeaveCancelDetailBean);

    void showEmpty();
}
