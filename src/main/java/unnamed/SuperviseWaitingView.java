/*
 * Supplies keyword, status and title as Strings; showWaitingList takes WFSuperviseWaitingBean
 * items, and clearFields is separate.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseWaitingBean;

import java.util.List;

public interface SuperviseWaitingView {
    void showWaitingList(List<WFSuperviseWaitingBean> wfSuperviseWaitingBeen);

    void clearFields();

    String getKeyword();

    String getStatus();

    String getTitle();
}
