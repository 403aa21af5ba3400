/*
 * Supplies the handover id to look up, then receives the loaded details or null.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsDetailBean;

/**
 * describe：交班详情
 */
public interface ChangeShiftsDetailView {
    String getShiftingDutyId();

    void onDetailLoaded(WorkShiftsDetailBean detailBean);
}
