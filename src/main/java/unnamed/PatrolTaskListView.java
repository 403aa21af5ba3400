/*
 * Supplies the user, paging values and list type for a patrol task query, and receives the loaded
 * list plus an end-of-request call.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.PatrolTaskListBean;

import java.util.List;

/**
 * describe：巡检任务列表
 */
public interface PatrolTaskListView {
    String getSubUserId();

    String getPage();

    String getPageSize();

    String getType();

    void onListLoaded(List<PatrolTaskListBean> list);

    void onRequestEnd();
}
