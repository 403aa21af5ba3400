/*
 * Filter-and-list interface: keyword and start/end date come back as Strings, showApplyList
 * receives WorkFlowApplyListBean items, and refresh is a separate call.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowApplyListBean;

import java.util.List;

public interface ApplyListView {
    void showApplyList(List<WorkFlowApplyListBean> workFlowApplyListBeen);

    void refresh();

    String getKeyword();

    String getStartDate();

    String getEndDate();
}
