package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 部门树及人员: one department with its sub-departments and its users.
 */
public class OrgDeptTreeAndUsersBean implements RsJsonTag {

    /** 组织ID */
    public String struId;
    /** 上级组织ID */
    public String parentStruId;
    /** 组织名称 */
    public String struName;
    /** 组织类型: a value containing "1" is a unit, not a department */
    public String struType;
    /** 人数 */
    public int userCount;
    /** 下级部门 */
    public List<OrgDeptTreeAndUsersBean> subList;
    /** 本部门人员 */
    public List<OrgDeptTreeAndUsersItemBean> userList;
}
