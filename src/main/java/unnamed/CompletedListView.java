/*
 * Same filter shape as ApplyListView, with showCompletedList taking WorkFlowCompletedListBean
 * items and refresh as a separate call.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowCompletedListBean;

import java.util.List;

public interface CompletedListView {
    void showCompletedList(List<WorkFlowCompletedListBean> workFlowCompletedListBeen);

    void refresh();

    String getKeyword();

    String getStartDate();

    String getEndDate();
}
