package com.dorlevik.mobilefieldwork.ui.work.workingcircle.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 工作圈点赞人
 */
public class WorkCirclePraiseBean implements RsJsonTag {

    /** 点赞人ID */
    public String praiseUserId;
    /** 点赞人 */
    public String praiseUserName;
    /** 点赞人部门 */
    public String praiseUserDeptName;
    /** 点赞人头像 */
    public String praiseUserPhoto;
}
