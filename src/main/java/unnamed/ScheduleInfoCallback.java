/*
 * Callback that supplies a schedule id and receives the loaded schedule bean.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;

public interface ScheduleInfoCallback {
	public void onScheduleInfoLoaded(WorkCrmScheduleInfoBean bean);
	
	public String getScheduleId();
}
