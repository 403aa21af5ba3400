/*
 * Receives schedule query rows, or null on error, and supplies the start and end date strings.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustQueryBean;

import java.util.List;

public interface QueryView {

    void showQueryResults(List<WorkAdjustQueryBean> list);

    String getStartTime();

    String getEndTime();
}
