package com.dorlevik.mobilefieldwork.ui.module.org.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 部门: one node of the department tree as the server sends it (struId, struName, struType,
 * subSize, userCount, subList). level, parent and isFold are set on the phone while the tree is
 * flattened for a list; isSelected marks a picked department.
 */
public class OrgDeptBean implements RsJsonTag {

    /** 部门ID, the key under which a picked department is kept */
    public String deptId;
    /** 组织ID */
    public String struId;
    /** 组织名称 */
    public String struName;
    /** 组织类型: a value containing "1" is a unit, not a department */
    public String struType;
    /** 下级部门数 */
    public int subSize;
    /** 人数 */
    public int userCount;
    /** 下级部门 */
    public List<OrgDeptBean> subList;

    /** 层级, 1 for a root */
    public int level;
    /** 上级部门, null for a root */
    public OrgDeptBean parent;
    /** 是否折叠 */
    public boolean isFold;
    /** 是否选中 */
    public boolean isSelected;

    /**
     * @return true when some department above this one is folded, so this row is hidden
     */
    public boolean isParentFold() {
        for (OrgDeptBean p = parent; p != null; p = p.parent) {
            if (p.isFold) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "OrgDeptBean{struId=" + struId + ", struName=" + struName + ", level=" + level + "}";
    }
}
