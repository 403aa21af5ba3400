/*
 * UI contract for the daily report's project list: it supplies a title and receives the project
 * items.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.dailyweek.daily.beans.WorkDailyProjectItemBean;

import java.util.ArrayList;

/**
 * 日报
 * 项目列表UI接口
 */
public interface DailyProjectView {

    public String getTitle();

    public void setProjectItems(ArrayList<WorkDailyProjectItemBean> projectItems);
}
