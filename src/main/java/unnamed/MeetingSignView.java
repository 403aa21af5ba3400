/*
 * View contract for a meeting's sign-in statistics: it supplies the meeting id and displays sign
 * records.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingSignBean;

import java.util.List;

/**
 * 会议管理 会议列表 会议详情 签到统计
 */

public interface MeetingSignView {

    public String getMeetingId();

    public void showSigns(List<WorkMeetingSignBean> list);
}
