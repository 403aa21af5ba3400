/*
 * Gives a String leave id and takes the detail through showDetail as a whole bean, through nine
 * single-value String setters, and through showFiles for a file list; showEmpty is separate.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveDetailBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveDetailFileBean;

import java.util.List;

public interface LeaveDetailView {
    String getLeaveId();

    void showDetail(WorkFlowLeaveDetailBean workFlowLeaveDetailBeen);

    void showEmpty();

    void setLeaveType(String leaveType);

    void setStartDate(String fromtime);

    void setEndDate(String totime);

    /**
     * Days arrive as a String, not a number.
     */
    void setDays(String days);

    void setReason(String reason);

    void setStatus(String statusMc);

    void setApplicant(String creator);

    void setApprover(String spr);

    void setRemark(String remark);

    void showFiles(List<WorkFlowLeaveDetailFileBean> workFlowLeaveDetailFileBeen);
}
