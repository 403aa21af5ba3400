/*
 * Same shape as ApplyListView: String keyword and date getters, showCcList for WorkFlowCcListBean
 * items, and refresh.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCcListBean;

import java.util.List;

public interface CcListView {
    void showCcList(List<WorkFlowCcListBean> workFlowCcListBeen);

    void refresh();

    String getKeyword();

    String getStartDate();

    String getEndDate();
}
