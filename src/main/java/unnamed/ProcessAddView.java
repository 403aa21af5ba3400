/*
 * Supplies title, type, process name, remark, date and status, all as Strings; showAddResult takes
 * a WorkFlowProcessAddBean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowProcessAddBean;

public interface ProcessAddView {
    String getTitle();

    String getType();

    void refresh();

    void showAddResult(WorkFlowProcessAddBean workFlowProcessAddBeen);

    String getProcessName();

    String getRemark();

    String getDate();

    String getStatus();
}
