/*
 * View contract that displays one shift set list bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsSetListBean;

/**
 * 班次
 */

public interface ShiftSetView {

    public void showShiftSet(WorkShiftsSetListBean set);
}
