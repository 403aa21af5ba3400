/*
 * Receives loaded WorkAdjustPaibanBean entries and supplies the start and end time strings for the
 * query.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustPaibanBean;

import java.util.List;

public interface PaibanView {

    void showPaibans(List<WorkAdjustPaibanBean> list);

    String getStartTime();

    String getEndTime();
}
