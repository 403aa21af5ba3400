package unnamed;

import java.util.List;
import com.dorlevik.mobilefieldwork.ui.work.workschedule.bean.WorkAdjustStaffManageBean;

/**
 * Pages through the managed staff list.
 */
public interface StaffListView {
    int getPage();

    int getPageSize();

    /**
     * null when the request failed.
     */
    void showStaffs(List<WorkAdjustStaffManageBean> staffs);
}
