/*
 * View contract for a meeting's read statistics: it supplies the meeting id and displays reader
 * records.
 */
package unnamed;

import com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean.WorkMeetingReaderBean;

import java.util.List;

/**
 * 会议管理 会议列表 会议详情 阅读统计
 */

public interface MeetingReaderView {

    public String getMeetingId();

    public void showReaders(List<WorkMeetingReaderBean> list);
}
