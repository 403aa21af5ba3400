/*
 * Supplies keyword, start and end date, status and title as Strings; results come through
 * showSuperviseList with WFSuperviseListBean items, or through showEmpty.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFSuperviseListBean;

import java.util.List;

public interface SuperviseListView {
    String getKeyword();

    void showSuperviseList(List<WFSuperviseListBean> wfSuperviseListBeen);

    String getStartDate();

    String getEndDate();

    String getStatus();

    String getTitle();

    void showEmpty();
}
