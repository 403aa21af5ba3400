/*
 * Supplies String id, name and keyword; showSetList takes WFDelegateSetListBean items, with
 * showEmpty as the other outcome.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateSetListBean;

import java.util.List;

public interface DelegateSetListView {
    String getId();

    String getName();

    String getKeyword();

    void showEmpty();

    void showSetList(List<WFDelegateSetListBean> wfDelegateSetListBeen);
}
