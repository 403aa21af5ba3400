/*
 * Screen contract used by the daily list and reply controllers. It supplies the user id, date and
 * reply content, receives today's, tomorrow's and feedback lists, and is told when loading ends or
 * a reply succeeds.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyFeedbackItemBean;
import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyItemBean;

import java.util.ArrayList;

public interface DailyWeekView {
    public void showDailyLists(ArrayList<WorkDailyItemBean> todayDailys,
                               ArrayList<WorkDailyItemBean> tomorrowDaily,
                               ArrayList<WorkDailyFeedbackItemBean> feekbackList);

    public String getUserId();
    public String getDate();
    public String getContent();

    public void onReplySuccess();

    public void onLoadFinished();

}
