/*
 * View contract for a shift time list: it supplies the shifts id and displays shift beans.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkShiftsListBean;

import java.util.List;

/**
 * 班次 时段列表
 */

public interface ShiftListView {

    public String getShiftsId();

    public void showShifts(List<WorkShiftsListBean> list);
}
