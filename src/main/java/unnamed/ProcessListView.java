/*
 * Filters are keyword, status and start date, all Strings, with no end date; showProcessList takes
 * WorkFlowProcessListBean items.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessListBean;

import java.util.List;

public interface ProcessListView {
    String getKeyword();

    String getStatus();

    String getStartDate();

    void refresh();

    void showProcessList(List<WorkFlowProcessListBean> workFlowProcessListBeen);
}
