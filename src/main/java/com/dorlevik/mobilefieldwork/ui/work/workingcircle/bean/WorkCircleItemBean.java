package com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.WorkCrmCooperationBean;
import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 工作圈动态: one post of the work circle with its comments and praises. month, day,
 * isShowDate and isExpand are set on the phone for display.
 */
public class WorkCircleItemBean implements RsJsonTag {

    /** 动态ID */
    public String shareId;
    /** 发布人ID */
    public String shareUserId;
    /** 发布人 */
    public String shareUserName;
    /** 发布人头像 */
    public String userImg;
    /** 发布人部门 */
    public String deptName;
    /** 内容 */
    public String shareContent;
    /** 发布时间 (yyyy-MM-dd HH:mm:ss) */
    public String shareDate;
    /** 图片, comma separated URLs */
    public String photoImage;
    /** 发布地址 */
    public String shareAddr;
    /** 发布终端 */
    public String mobileType;
    /** 是否已赞: "2" when the current user has praised it */
    public String isPraise;
    /** 点赞人, comma separated names */
    public String praiseUsers;
    /** 点赞人列表 */
    public List<WorkCirclePraiseBean> praiseUserList;
    /** 评论列表 */
    public List<WorkCircleCommentBean> shareComments;
    /** 动态类型 (a number) */
    public String dynamicType;
    /** 关联数据类型 (a number) */
    public String relateDataType;
    /** 关联数据标题 */
    public String linkTitle;
    /** 协作内容 */
    public List<WorkCrmCooperationBean> cooperationContent;

    /** 月, set from shareDate for display */
    public String month;
    /** 日, set from shareDate for display */
    public String day;
    /** 是否显示日期: shown unless the list finds the row before it has the same day */
    public boolean isShowDate = true;
    /** 协作内容是否展开 */
    public boolean isExpand;
}
