/*
 * Holds one patrol task's header fields, its list of PatrolTaskDetailItemBean entries, and a
 * saveTime value. Every String getter turns a null field into an empty string. getTaskItem returns
 * the list as stored, so callers must be ready for null there. toMap and toString give two flat
 * views of the header fields. toMap copies raw field values, so unset fields appear as null
 * entries, while toString reads through the getters and writes them as empty quoted strings.
 * Neither view includes saveTime, and only toString carries the task items.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GsonUtils;

public class PatrolTaskDetailBean implements RsJsonTag {

    private String belongUnitOrgId;
    private String schemeId;
    private String portalType;
    private String patrolStatus;
    private String schemeLeaderId;
    private String portalDate;
    private String schemeName;
    private String taskName;
    private String operator;
    private String operateDate;
    private String portalResult;
    private String isInspectionOfficer;
    /**
     * Nested entries for this task. The field stays null until set, and its getter does not
     * replace null with an empty list.
     */
    private List<PatrolTaskDetailItemBean> taskItem;
    private String taskTitleId;
    private String schemeLeaderName;
    private String baseName;
    private String baseId;
    private String belongUnitOrgName;

    /**
     * Primitive long, so it reads 0 until setSaveTime is called. Only its setter writes it, and it
     * is left out of both toMap and toString.
     */
    private long saveTime;

    /**
     * Like every String getter in this class, this maps null to "" so callers can display or
     * compare without a null check. Through the getter, a field holding "" and one never set look
     * the same.
     */
    public String getIsInspectionOfficer() {
        return isInspectionOfficer == null ? "" : isInspectionOfficer;
    }

    public String getBelongUnitOrgId() {
        return belongUnitOrgId == null ? "" : belongUnitOrgId;
    }

    public String getSchemeId() {
        return schemeId == null ? "" : schemeId;
    }

    public String getPortalType() {
        return portalType == null ? "" : portalType;
    }

    public String getPatrolStatus() {
        return patrolStatus == null ? "" : patrolStatus;
    }

    public String getSchemeLeaderId() {
        return schemeLeaderId == null ? "" : schemeLeaderId;
    }

    public String getPortalDate() {
        return portalDate == null ? "" : portalDate;
    }

    public String getSchemeName() {
        return schemeName == null ? "" : schemeName;
    }

    public String getTaskName() {
        return taskName == null ? "" : taskName;
    }

    public String getOperator() {
        return operator == null ? "" : operator;
    }

    public String getOperateDate() {
        return operateDate == null ? "" : operateDate;
    }

    public String getPortalResult() {
        return portalResult == null ? "" : portalResult;
    }

    /**
     * Returns the stored reference itself, null included, so changes made through the returned
     * list change this bean's items.
     */
    public List<PatrolTaskDetailItemBean> getTaskItem() {
        return taskItem;
    }

    public String getTaskTitleId() {
        return taskTitleId == null ? "" : taskTitleId;
    }

    public String getSchemeLeaderName() {
        return schemeLeaderName == null ? "" : schemeLeaderName;
    }

    public String getBaseName() {
        return baseName == null ? "" : baseName;
    }

    public String getBaseId() {
        return baseId == null ? "" : baseId;
    }

    public String getBelongUnitOrgName() {
        return belongUnitOrgName == null ? "" : belongUnitOrgName;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public void setIsInspectionOfficer(String isInspectionOfficer) {
        this.isInspectionOfficer = isInspectionOfficer;
    }

    public void setBelongUnitOrgId(String belongUnitOrgId) {
        this.belongUnitOrgId = belongUnitOrgId;
    }


    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }


    public void setPortalType(String portalType) {
        this.portalType = portalType;
    }


    public void setPatrolStatus(String patrolStatus) {
        this.patrolStatus = patrolStatus;
    }


    public void setSchemeLeaderId(String schemeLeaderId) {
        this.schemeLeaderId = schemeLeaderId;
    }


    public void setPortalDate(String portalDate) {
        this.portalDate = portalDate;
    }


    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }


    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }


    public void setOperator(String operator) {
        this.operator = operator;
    }


    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }


    public void setPortalResult(String portalResult) {
        this.portalResult = portalResult;
    }


    /**
     * Stores the caller's list reference without copying, so the caller and this bean share the
     * same list afterwards.
     */
    public void setTaskItem(List<PatrolTaskDetailItemBean> taskItem) {
        this.taskItem = taskItem;
    }


    public void setTaskTitleId(String taskTitleId) {
        this.taskTitleId = taskTitleId;
    }


    public void setSchemeLeaderName(String schemeLeaderName) {
        this.schemeLeaderName = schemeLeaderName;
    }


    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }


    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }


    public void setBelongUnitOrgName(String belongUnitOrgName) {
        this.belongUnitOrgName = belongUnitOrgName;
    }


    /**
     * Builds a new HashMap of 17 header fields keyed by their field names. It reads the fields
     * directly rather than through the getters, so a field never set maps to null, not "". For
     * example, with schemeId unset the map holds schemeId -> null. taskItem and saveTime are not
     * included. Each call returns a fresh map, so changing it does not touch this bean.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("belongUnitOrgId", belongUnitOrgId);
        map.put("schemeId", schemeId);
        map.put("portalType", portalType);
        map.put("patrolStatus", patrolStatus);
        map.put("schemeLeaderId", schemeLeaderId);
        map.put("portalDate", portalDate);
        map.put("schemeName", schemeName);
        map.put("taskName", taskName);
        map.put("operator", operator);
        map.put("operateDate", operateDate);
        map.put("portalResult", portalResult);
        map.put("isInspectionOfficer", isInspectionOfficer);
        map.put("taskTitleId", taskTitleId);
        map.put("schemeLeaderName", schemeLeaderName);
        map.put("baseName", baseName);
        map.put("baseId", baseId);
        map.put("belongUnitOrgName", belongUnitOrgName);

        return map;
    }

    /**
     * Writes a JSON-shaped string field by field in a fixed order. Each value is read through its
     * getter, so null becomes an empty quoted value: with schemeId null the output holds
     * "schemeId":"". String values are placed between quotes exactly as they are. saveTime is not
     * written.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{").append("\"belongUnitOrgId\":\"").append(getBelongUnitOrgId()).append("\"");
        sb.append(",").append("\"schemeId\":\"").append(getSchemeId()).append("\"");
        sb.append(",").append("\"portalType\":\"").append(getPortalType()).append("\"");
        sb.append(",").append("\"patrolStatus\":\"").append(getPatrolStatus()).append("\"");
        sb.append(",").append("\"schemeLeaderId\":\"").append(getSchemeLeaderId()).append("\"");
        sb.append(",").append("\"portalDate\":\"").append(getPortalDate()).append("\"");
        sb.append(",").append("\"schemeName\":\"").append(getSchemeName()).append("\"");
        sb.append(",").append("\"taskName\":\"").append(getTaskName()).append("\"");
        sb.append(",").append("\"operator\":\"").append(getOperator()).append("\"");
        sb.append(",").append("\"operateDate\":\"").append(getOperateDate()).append("\"");
        sb.append(",").append("\"portalResult\":\"").append(getPortalResult()).append("\"");
        sb.append(",").append("\"isInspectionOfficer\":\"").append(getIsInspectionOfficer()).append("\"");
        // taskItem is the only value passed through GsonUtils.toJson; all the others are appended
        // as plain text. The list handed over here may be null.
        sb.append(",").append("\"taskItem\":").append(GsonUtils.toJson(getTaskItem()));
        sb.append(",").append("\"taskTitleId\":\"").append(getTaskTitleId()).append("\"");
        sb.append(",").append("\"schemeLeaderName\":\"").append(getSchemeLeaderName()).append("\"");
        sb.append(",").append("\"baseName\":\"").append(getBaseName()).append("\"");
        sb.append(",").append("\"baseId\":\"").append(getBaseId()).append("\"");
        // The last field closes the object with the brace inside the same append, so a field added
        // after belongUnitOrgName must take that brace along.
        sb.append(",").append("\"belongUnitOrgName\":\"").append(getBelongUnitOrgName()).append("\"}");

        return sb.toString();
    }
}
