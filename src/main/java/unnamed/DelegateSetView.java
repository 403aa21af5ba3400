/*
 * Only receives: showSetDetail takes one WFDelegateSetBean, and refresh takes nothing.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetBean;

public interface DelegateSetView {
    void refresh();

    void showSetDetail(WFDelegateSetBean wfDelegateSetBean);
}
