package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowOvertimeAddBean;

/**
 * 加班申请表单：WfOvertimeAddPresenter reads the overtime and shows the add result.
 */
public interface WfOvertimeAddView {
    String getTitle();

    String getOtDate();

    String getStartTime();

    String getEndTime();

    String getOtLong();

    String getWorkOvertimeType();

    void showAddResult(WorkFlowOvertimeAddBean bean);

    void hideProgress();
}
