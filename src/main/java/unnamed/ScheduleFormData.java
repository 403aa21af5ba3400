/*
 * A getter-only contract for the fields of a schedule form, returned as strings along with three
 * related-record beans. setScheduleInfo takes a WorkCrmScheduleInfoBean the other way.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleInfoBean;
import com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean.WorkCrmScheduleRelateBean;

public interface ScheduleFormData {
	public String getScheduleTitle();
	public String getCode();
	public String getType();
	public String getStatus();
	public String getStartTime();
	public String getToUserId();
	public String getCreateTime();
	public String getAddress();
	public String getRegion();
	public String getProjectId();
	public String getProjectName();
	public String getCustomerId();
	public String getCustomerName();
	public String getContactId();
	public String getContactName();
	public String getContactPhone();
	public String getNote();
	public String getOwnerId();
	public String getOwnerName();
	public String getRemark();
	/**
	 * Related records come in three fixed slots, First to Third, rather than as a list.
	 */
	public WorkCrmScheduleRelateBean getRelateFirst();
	public WorkCrmScheduleRelateBean getRelateSecond();
	public WorkCrmScheduleRelateBean getRelateThird();
	
	/**
	 * The one method here that takes data instead of returning it.
	 */
	public void setScheduleInfo(WorkCrmScheduleInfoBean bean);
	
}
