/*
 * Supplies String keyword and status; showFormList takes WorkFlowFormListBean items, with
 * showEmpty as the alternative.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowFormListBean;

import java.util.List;

public interface FormListView {
    String getKeyword();

    String getStatus();

    void showEmpty();

    void showFormList(List<WorkFlowFormListBean> workFlowFormListBeen);
}
