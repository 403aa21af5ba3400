/*
 * WaitingListPresenter reads getTitle, getPage and getPageSize into each request, calls
 * showWaitingList with a decoded list, and calls refresh from onFinish.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WorkFlowWaitingListBean;

import java.util.List;

public interface WaitingListView {
    void showWaitingList(List<WorkFlowWaitingListBean> workFlowWaitingListBeen );

    void refresh();

    String getPage();

    String getPageSize();

    String getTitle();
}
