/*
 * Supplies the paging and the fields of an attendance complaint form as plain values, and receives
 * the loaded records, a load error, the add result and the end of the progress display.
 */
package unnamed;

import java.util.List;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFKqComplaintBean;
import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowKqComplaintAddOutputBean;

/**
 * 考勤记录列表（考勤申诉）：paging for the record list, the complaint form fields and their results.
 */
public interface KqListView {
    int getPage();

    int getPageSize();

    void showList(List<WFKqComplaintBean> list);

    void showError();

    String getTitle();

    String getNote();

    String getKqStatus();

    String getCdStatus();

    String getZtStatus();

    String getYtStatus();

    String getWorkDay();

    String getCountId();

    void showAddResult(WorkFlowKqComplaintAddOutputBean result);

    void hideProgress();
}
