package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 部门树中的人员
 */
public class OrgDeptTreeAndUsersItemBean implements RsJsonTag {

    /** 用户ID */
    public String userId;
    /** 用户名 */
    public String userName;
    /** 头像 */
    public String userPhoto;
    /** 职位 */
    public String postName;
    /** 手机 */
    public String mobile;
    /** 邮箱 */
    public String eMail;
    /** 部门名称 */
    public String deptName;
    /** 所属单位 */
    public String belongUnitOrgName;
    /** 上级 */
    public String bossName;
    /** IM ID */
    public String chatId;
}
