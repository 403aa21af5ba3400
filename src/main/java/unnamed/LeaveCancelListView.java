/*
 * Supplies String keyword and title; showCancelList takes WFLeaveCancelListBean items, and refresh
 * is separate.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFLeaveCancelListBean;

import java.util.List;

public interface LeaveCancelListView {
    String getKeyword();

    String getTitle();

    void refresh();

    void showCancelList(List<WFLeaveCancelListBean> wfLeaveCancelListBeen);
}
