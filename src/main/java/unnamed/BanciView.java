/*
 * Supplies the page number and page size for a paged request, and receives the loaded
 * WorkAdjustBanciBean list.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustBanciBean;

import java.util.List;

public interface BanciView {

    void onBanciLoaded(List<WorkAdjustBanciBean> bancis);

    int getPage();

    int getPageSize();
}
