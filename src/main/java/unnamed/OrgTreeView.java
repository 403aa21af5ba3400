/*
 * Supplies the page to load and receives the department tree list, or null.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgWeekDeptTreeBean;

import java.util.List;

public interface OrgTreeView {
    int getPage();

    void onOrgTreeLoaded(List<OrgWeekDeptTreeBean> result);
}
