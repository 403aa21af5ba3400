/*
 * View contract for a meeting detail screen: it renders a meeting bean and supplies the meeting
 * id.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingListItemBean;

/**
 * 会议管理 会议列表 会议详情
 */

public interface MeetingDetailView {

    public void showMeeting(WorkMeetingListItemBean meetingBean);

    public String getMeetingId();
}
