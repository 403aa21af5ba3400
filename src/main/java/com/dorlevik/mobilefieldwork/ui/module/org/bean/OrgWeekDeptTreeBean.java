package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 下属部门树: a node is a department or, when struType is "4", a staff member. level, parent and
 * isFold are set on the phone while the tree is flattened for a list.
 */
public class OrgWeekDeptTreeBean implements RsJsonTag {

    /** 节点类型, "4" for a staff member */
    public String struType;
    /** 部门名称 (department node) */
    public String stru_name;
    /** 下级数 */
    public String subSize;
    /** 下级节点 */
    public List<OrgWeekDeptTreeBean> subList;
    /** 用户ID (staff node) */
    public String user_id;
    /** 用户名 (staff node) */
    public String user_name;
    /** 部门名称 (staff node) */
    public String dept_name;
    /** 头像 (staff node) */
    public String userPhoto;

    /** 层级, 1 for a root */
    public int level;
    /** 上级节点, null for a root */
    public OrgWeekDeptTreeBean parent;
    /** 是否折叠 */
    public boolean isFold;

    /**
     * @return true when some node above this one is folded, so this row is hidden
     */
    public boolean isParentFold() {
        for (OrgWeekDeptTreeBean p = parent; p != null; p = p.parent) {
            if (p.isFold) {
                return true;
            }
        }
        return false;
    }
}
