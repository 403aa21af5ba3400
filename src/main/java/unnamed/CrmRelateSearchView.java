/*
 * Screen contract supplying keyword, type, owner, region and sort inputs for a relate search, and
 * showing its results.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmRelateSearchBean;

import java.util.List;

public interface CrmRelateSearchView {

    String getKeyword();
    String getType();
    String getSearchOwnerId();
    String getSearchRegion();

    void search();

    void showSearchResults(List<WorkCrmRelateSearchBean> beanList);

    String getSortType();
}
