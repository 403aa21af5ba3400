package com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 工作圈评论: a comment on a post, or a reply to another comment when replyUserId is set.
 */
public class WorkCircleCommentBean implements RsJsonTag {

    /** 动态ID */
    public String shareId;
    /** 评论内容 */
    public String shareComment;
    /** 评论时间 (yyyy-MM-dd HH:mm:ss) */
    public String commentDate;
    /** 评论人ID */
    public String commentUserId;
    /** 评论人 */
    public String commentUserName;
    /** 评论人头像 */
    public String commentUserPhoto;
    /** 被回复人ID */
    public String replyUserId;
    /** 被回复人 */
    public String replyUserName;
}
