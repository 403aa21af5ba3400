/*
 * Supplies a String process id and name; results arrive through showProcessTypes with
 * WFDelegateProcessTypeBean items, or through showEmpty.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateProcessTypeBean;

import java.util.List;

public interface DelegateProcessTypeView {
    String getProcessId();

    String getProcessName();

    void showEmpty();

    void showProcessTypes(List<WFDelegateProcessTypeBean> wfDelegateProcessTypeContents);
}
