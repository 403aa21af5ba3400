/*
 * Supplies title, leave type and remark as Strings and the date rows as an ArrayList of
 * WFLeaveDateListBean; showSubmitResult receives a WorkFlowLeaveAddBean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveDateListBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowLeaveAddBean;

import java.util.ArrayList;

public interface LeaveAddView {
    String getTitle();

    void showSubmitResult(WorkFlowLeaveAddBean workFlowLeaveAddBean);

    String getLeaveType();

    String getRemark();

    ArrayList<WFLeaveDateListBean> getDates();

    void refresh();
}
