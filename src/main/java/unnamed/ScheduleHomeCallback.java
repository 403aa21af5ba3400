/*
 * Callback that supplies a search-time string and receives a list of CrmScheduleHomeBean results.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.CrmScheduleHomeBean;

import java.util.List;

public interface ScheduleHomeCallback {
	public String getSearchTime();
	
	public void onHomeDataLoaded(List<CrmScheduleHomeBean> list);
}
