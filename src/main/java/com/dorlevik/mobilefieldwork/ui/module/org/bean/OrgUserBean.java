package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 人员: one user of the organisation as the server sends it; isSelected marks a picked user.
 */
public class OrgUserBean implements RsJsonTag {

    /** 用户ID */
    public String userId;
    /** 员工ID */
    public String staffId;
    /** 用户名 */
    public String userName;
    /** 部门名称 */
    public String deptName;
    /** 头像 */
    public String userPhoto;
    /** 是否选中 */
    public boolean isSelected;
}
