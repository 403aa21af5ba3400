/*
 * View contract for a meeting list: it reports the total count and the current page and displays a
 * list of meeting beans.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;

import java.util.List;

/**
 * 会议管理 会议列表
 */

public interface MeetingListView {

    public int getTotalCount();

    public int getCurrentPage();

    public void showMeetings(List<WorkMeetingListItemBean> list);
}
