/*
 * Name and keyword come back as Strings and the page index as an int; showDelegates takes
 * WFDelegateListBean items.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workflow.bean.WFDelegateListBean;

import java.util.List;

public interface DelegateListView {
    String getName();

    void showDelegates(List<WFDelegateListBean> wfDelegateListContents);

    void clearText();

    String getKeyword();

    int getPageIndex();
}
