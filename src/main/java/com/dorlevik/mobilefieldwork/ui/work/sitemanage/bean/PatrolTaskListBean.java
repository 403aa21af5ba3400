/*
 * Holds one row of a patrol task list. It has the same header fields as PatrolTaskDetailBean,
 * minus isInspectionOfficer, the task items and saveTime, plus a schedule string. Every getter
 * maps a null field to "". toMap and toString both expose all 17 fields. toMap reads the raw
 * fields, so unset ones map to null, while toString reads through the getters and writes them as
 * empty quoted strings.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class PatrolTaskListBean implements RsJsonTag {

    private String belongUnitOrgId;
    private String schemeId;
    private String portalType;
    private String patrolStatus;
    private String schemeLeaderId;
    private String portalDate;
    private String schemeName;
    private String taskName;
    private String operator;
    /**
     * PatrolTaskDetailBean has no such field. It is kept as text and included in both toMap and
     * toString right after operator.
     */
    private String schedule;
    private String operateDate;
    private String portalResult;
    private String taskTitleId;
    private String schemeLeaderName;
    private String baseName;
    private String baseId;
    private String belongUnitOrgName;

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

    /**
     * Returns "" for an unset schedule, so no null check is needed before display.
     */
    public String getSchedule() {
        return schedule == null ? "" : schedule;
    }

    public String getOperateDate() {
        return operateDate == null ? "" : operateDate;
    }

    public String getPortalResult() {
        return portalResult == null ? "" : portalResult;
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

    /**
     * Setters store values as given, null included. The getters, not the setters, turn null into
     * "".
     */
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




    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }




    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }




    public void setPortalResult(String portalResult) {
        this.portalResult = portalResult;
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
     * Builds a new HashMap whose 17 keys are the field names, one per field, with values read
     * straight from the fields. An unset field becomes a null value under its key: with schedule
     * never set, the map holds "schedule" -> null, whereas getSchedule() would give "". Each call
     * makes a fresh map, so changes to it do not touch this bean.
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
        map.put("schedule", schedule);
        map.put("operateDate", operateDate);
        map.put("portalResult", portalResult);
        map.put("taskTitleId", taskTitleId);
        map.put("schemeLeaderName", schemeLeaderName);
        map.put("baseName", baseName);
        map.put("baseId", baseId);
        map.put("belongUnitOrgName", belongUnitOrgName);

        return map;
    }

    /**
     * Produces a JSON-shaped string of all 17 fields in declaration order, each value quoted and
     * read through its getter, so nulls appear as "". Unlike PatrolTaskDetailBean.toString, the
     * text starts with a space before the opening brace. For example, with only schemeId set to
     * S1, the result begins  {"belongUnitOrgId":"","schemeId":"S1".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // The opening brace is written here with no comma before the first key. Every later append
        // starts with a comma, so a field moved to the front must take this line's form.
        sb.append(" {").append("\"belongUnitOrgId\":\"").append(getBelongUnitOrgId()).append("\"");
        sb.append(",").append("\"schemeId\":\"").append(getSchemeId()).append("\"");
        sb.append(",").append("\"portalType\":\"").append(getPortalType()).append("\"");
        sb.append(",").append("\"patrolStatus\":\"").append(getPatrolStatus()).append("\"");
        sb.append(",").append("\"schemeLeaderId\":\"").append(getSchemeLeaderId()).append("\"");
        sb.append(",").append("\"portalDate\":\"").append(getPortalDate()).append("\"");
        sb.append(",").append("\"schemeName\":\"").append(getSchemeName()).append("\"");
        sb.append(",").append("\"taskName\":\"").append(getTaskName()).append("\"");
        sb.append(",").append("\"operator\":\"").append(getOperator()).append("\"");
        sb.append(",").append("\"schedule\":\"").append(getSchedule()).append("\"");
        sb.append(",").append("\"operateDate\":\"").append(getOperateDate()).append("\"");
        sb.append(",").append("\"portalResult\":\"").append(getPortalResult()).append("\"");
        sb.append(",").append("\"taskTitleId\":\"").append(getTaskTitleId()).append("\"");
        sb.append(",").append("\"schemeLeaderName\":\"").append(getSchemeLeaderName()).append("\"");
        sb.append(",").append("\"baseName\":\"").append(getBaseName()).append("\"");
        sb.append(",").append("\"baseId\":\"").append(getBaseId()).append("\"");
        // The final field also appends the closing brace, so a field added after belongUnitOrgName
        // has to move the brace with it.
        sb.append(",").append("\"belongUnitOrgName\":\"").append(getBelongUnitOrgName()).append("\"}");
        return sb.toString();
    }
}
