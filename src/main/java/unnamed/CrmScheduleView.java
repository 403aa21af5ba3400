/*
 * Screen contract supplying a schedule id and displaying the loaded schedule info bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;

public interface CrmScheduleView {

    String getScheduleId();

    void refresh();

    void showSchedule(WorkCrmScheduleInfoBean infoBean);
}
