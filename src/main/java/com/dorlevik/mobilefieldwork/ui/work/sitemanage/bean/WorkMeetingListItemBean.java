package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.List;

/**
 * 会议信息
 */
public class WorkMeetingListItemBean implements RsJsonTag {
    public String meetingId; // 会议id
    public String meetingTheme; // 主题
    public String meetingKeys; // 关键字
    public String meetingPlace; // 地点
    public String startDate; // 开始时间
    public String endDate; // 结束时间
    public String meetingProcedure; // 议程
    public String meetingContent; // 内容
    public String accUserName; // 参会人员
    public String accUserId; // 参会人员id
    public String status; // 状态
    public List<WorkMeetingFileBean> fileList; // 附件
}
