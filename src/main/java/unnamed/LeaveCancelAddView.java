/*
 * Like LeaveAddView but keyed by a leave id, with a boolean all-day flag and a plain List of
 * dates; showSubmitResult takes a WFLeaveCancelAddBean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelAddBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveDateListBean;

import java.util.List;

public interface LeaveCancelAddView {
    String getTitle();

    void showSubmitResult(WFLeaveCancelAddBean wfLeaveCancelAddBean);

    String getLeaveId();

    String getRemark();

    boolean isAllDay();

    List<WFLeaveDateListBean> getDates();

    void refresh();
}
