/*
 * Contract for one shift row: it binds a shift bean and exposes its title, time and status text.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;

/**
 * 班次 时段列表项
 */

public interface ShiftItemView {

    public void bindShift(WorkShiftsListBean shift);

    public String getTitle();

    public String getTime();

    public String getStatus();
}
