package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 交接班检查项
 */
public class WorkShiftsDetailItemBean implements RsJsonTag {
    public String checkItemId; // 检查项id
    public String checkItemName; // 检查项
    public String descriptions; // 说明
    public boolean isQualified; // 是否合格
    public String handOverPeopleName; // 交班人
    public String handOverPeoplePhoto; // 交班人头像
    public String shiftingContent; // 交班内容
    public String shiftingPicPath; // 交班图片
    public String takeOverPeopleName; // 接班人
    public String takeOverPeoplePhoto; // 接班人头像
    public String receiveContent; // 接班内容
    public String receivePicPath; // 接班图片
}
