/*
 * UI contract shared by the plan list and feedback controllers. It supplies the user id, date,
 * item id and reply content, and receives the plan id, the three lists, an error signal and a
 * refresh request.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.week.bean.WorkWeekItemBean;

import java.util.ArrayList;

/**
 * 周计划UI接口
 */
public interface WeekPlanView {

    public String getUserId();

    public String getDate();

    public void showError();

    public void setLeaderPlanId(String id);

    public void setPlanLists(ArrayList<WorkWeekItemBean> itemsLast, ArrayList<WorkWeekItemBean> itemsNext, ArrayList<WorkDailyFeedbackItemBean> fbItems);

    //feedback
    public void refreshList();

    public String getContent();

    public String getId();

}
