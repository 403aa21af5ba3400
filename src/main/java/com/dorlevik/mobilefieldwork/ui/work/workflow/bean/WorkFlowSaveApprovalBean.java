/*
 * Holds one workflow approval record as forty-eight string fields with the same access pattern as
 * the process-list bean: setters store values as given, and getters turn null into the empty
 * string. toMap exposes the raw fields under keys matching the field names, nulls included.
 * toString reads every field through its getter and joins them into quoted key-value text. The
 * fields are independent of one another: no method copies one into another or checks that they
 * agree, and the order of setter calls does not matter.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class WorkFlowSaveApprovalBean implements RsJsonTag {
   /**
    * Time fields such as createTime, acceptedTime and startTime are kept as unparsed text, so
    * their format is whatever the caller passed to the setter.
    */
   private String createTime;
   private String acceptedTime;
   /**
    * processEnd, hasAttach, inUse and isThrough are strings rather than booleans. This class gives
    * their values no meaning, so any comparison against flag values is left to callers.
    */
   private String processEnd;
   private String remark;
   /**
    * processId, taskId, activityId and defActivityId are separate strings. Setting one never
    * changes another, so callers must keep related ids consistent themselves.
    */
   private String processId;
   private String hasAttach;
   private String businessKey;
   private String currentState;
   private String userPhoto;
   private String processName;
   private String packageId;
   /**
    * chaoSongList and fileList are single strings, not collections. Any list structure inside them
    * is parsed or built by callers, not here.
    */
   private String chaoSongList;
   private String startTime;
   private String activityId;
   private String defActivityId;
   private String title;
   private String createUserName;
   private String participantName;
   private String inUse;
   private String formId;
   private String delegantName;
   private String priority;
   private String isThrough;
   private String createUserDeptName;
   private String processState;
   private String createUserId;
   private String taskId;
   private String fileList;
   private String applyUserPhoto;
   /**
    * The participant, delegate and from-user fields are plain independent values. No method here
    * derives a name from an id or the reverse.
    */
   private String participantId;
   private String delegantUserId;
   private String fromActivityId;
   private String fromActivityName;
   private String fromUserId;
   /**
    * msg and msgType are stored side by side, but nothing checks msgType against a fixed set of
    * values or ties it to msg.
    */
   private String msg;
   private String operator;
   /**
    * char1 to char5 and num1, num2 are not declared in numeric order, with char2 last. toMap and
    * toString follow this declaration order, so their key order differs from the getter order.
    */
   private String char1;
   private String participantType;
   private String num2;
   private String msgType;
   private String defProcessId;
   private String char5;
   private String fromUserName;
   private String num1;
   private String char4;
   private String activityName;
   private String char3;
   private String char2;


    /**
     * Each getter returns its field, or "" when the field is null. Getters and setters are listed
     * alphabetically, unlike the fields, so a new field needs its entries added in all four
     * places: field, getter, setter, and both serializers.
     */
    public String getAcceptedTime() {
        return acceptedTime==null?"":acceptedTime;
    }

    public String getActivityId() {
        return activityId==null?"":activityId;
    }

    public String getActivityName() {
        return activityName==null?"":activityName;
    }

    public String getApplyUserPhoto() {
        return applyUserPhoto==null?"":applyUserPhoto;
    }

    public String getBusinessKey() {
        return businessKey==null?"":businessKey;
    }

    public String getChaoSongList() {
        return chaoSongList==null?"":chaoSongList;
    }

    /**
     * The char slots share the same null handling. An unset slot and one set to "" read the same
     * through these getters, but toMap still tells them apart.
     */
    public String getChar1() {
        return char1==null?"":char1;
    }

    public String getChar2() {
        return char2==null?"":char2;
    }

    public String getChar3() {
        return char3==null?"":char3;
    }

    public String getChar4() {
        return char4==null?"":char4;
    }

    public String getChar5() {
        return char5==null?"":char5;
    }

    public String getCreateTime() {
        return createTime==null?"":createTime;
    }

    public String getCreateUserDeptName() {
        return createUserDeptName==null?"":createUserDeptName;
    }

    public String getCreateUserId() {
        return createUserId==null?"":createUserId;
    }

    public String getCreateUserName() {
        return createUserName==null?"":createUserName;
    }

    public String getCurrentState() {
        return currentState==null?"":currentState;
    }

    public String getDefActivityId() {
        return defActivityId==null?"":defActivityId;
    }

    public String getDefProcessId() {
        return defProcessId==null?"":defProcessId;
    }

    public String getDelegantName() {
        return delegantName==null?"":delegantName;
    }

    public String getDelegantUserId() {
        return delegantUserId==null?"":delegantUserId;
    }

    /**
     * Returns the file list as one opaque string, or "" when unset. An empty result does not show
     * whether a list was sent empty or never set.
     */
    public String getFileList() {
        return fileList==null?"":fileList;
    }

    public String getFormId() {
        return formId==null?"":formId;
    }

    public String getFromActivityId() {
        return fromActivityId==null?"":fromActivityId;
    }

    public String getFromActivityName() {
        return fromActivityName==null?"":fromActivityName;
    }

    public String getFromUserId() {
        return fromUserId==null?"":fromUserId;
    }

    public String getFromUserName() {
        return fromUserName==null?"":fromUserName;
    }

    public String getHasAttach() {
        return hasAttach==null?"":hasAttach;
    }

    public String getInUse() {
        return inUse==null?"":inUse;
    }

    public String getIsThrough() {
        return isThrough==null?"":isThrough;
    }

    public String getMsg() {
        return msg==null?"":msg;
    }

    public String getMsgType() {
        return msgType==null?"":msgType;
    }

    public String getNum1() {
        return num1==null?"":num1;
    }

    public String getNum2() {
        return num2==null?"":num2;
    }

    public String getOperator() {
        return operator==null?"":operator;
    }

    public String getPackageId() {
        return packageId==null?"":packageId;
    }

    public String getParticipantId() {
        return participantId==null?"":participantId;
    }

    public String getParticipantName() {
        return participantName==null?"":participantName;
    }

    public String getParticipantType() {
        return participantType==null?"":participantType;
    }

    public String getPriority() {
        return priority==null?"":priority;
    }

    public String getProcessEnd() {
        return processEnd==null?"":processEnd;
    }

    /**
     * processId reads as "" when unset, so a caller checking for a missing id must test for the
     * empty string, not null.
     */
    public String getProcessId() {
        return processId==null?"":processId;
    }

    public String getProcessName() {
        return processName==null?"":processName;
    }

    public String getProcessState() {
        return processState==null?"":processState;
    }

    public String getRemark() {
        return remark==null?"":remark;
    }

    public String getStartTime() {
        return startTime==null?"":startTime;
    }

    /**
     * As with processId, an unset taskId comes back as "" rather than null.
     */
    public String getTaskId() {
        return taskId==null?"":taskId;
    }

    public String getTitle() {
        return title==null?"":title;
    }

    public String getUserPhoto() {
        return userPhoto==null?"":userPhoto;
    }

    /**
     * Setters accept null and store it. Such a value then reads back as "" through the getter, but
     * as null in toMap.
     */
    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setApplyUserPhoto(String applyUserPhoto) {
        this.applyUserPhoto = applyUserPhoto;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * Replaces the whole list text. Calling it again overwrites the earlier value rather than
     * appending to it.
     */
    public void setChaoSongList(String chaoSongList) {
        this.chaoSongList = chaoSongList;
    }

    public void setChar1(String char1) {
        this.char1 = char1;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public void setChar3(String char3) {
        this.char3 = char3;
    }

    public void setChar4(String char4) {
        this.char4 = char4;
    }

    public void setChar5(String char5) {
        this.char5 = char5;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserDeptName(String createUserDeptName) {
        this.createUserDeptName = createUserDeptName;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setCurrentState(String currentState) {
        this.currentState = currentState;
    }

    public void setDefActivityId(String defActivityId) {
        this.defActivityId = defActivityId;
    }

    public void setDefProcessId(String defProcessId) {
        this.defProcessId = defProcessId;
    }

    public void setDelegantName(String delegantName) {
        this.delegantName = delegantName;
    }

    public void setDelegantUserId(String delegantUserId) {
        this.delegantUserId = delegantUserId;
    }

    /**
     * Like setChaoSongList, this stores the entire file list as one value and overwrites any
     * earlier one.
     */
    public void setFileList(String fileList) {
        this.fileList = fileList;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public void setFromActivityName(String fromActivityName) {
        this.fromActivityName = fromActivityName;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public void setHasAttach(String hasAttach) {
        this.hasAttach = hasAttach;
    }

    public void setInUse(String inUse) {
        this.inUse = inUse;
    }

    public void setIsThrough(String isThrough) {
        this.isThrough = isThrough;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNum1(String num1) {
        this.num1 = num1;
    }

    public void setNum2(String num2) {
        this.num2 = num2;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public void setParticipantType(String participantType) {
        this.participantType = participantType;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setProcessEnd(String processEnd) {
        this.processEnd = processEnd;
    }

    /**
     * Only the field changes. Related ids such as taskId or activityId are left as they were.
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setProcessState(String processState) {
        this.processState = processState;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Creates a new HashMap on every call, with all 48 keys always present. For a bean with only
     * taskId set, map.get("taskId") returns that id and every other key maps to null. containsKey
     * is therefore true even for unset fields.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("createTime", this.createTime);
        map.put("acceptedTime", this.acceptedTime);
        map.put("processEnd", this.processEnd);
        map.put("remark", this.remark);
        map.put("processId", this.processId);
        map.put("hasAttach", this.hasAttach);
        map.put("businessKey", this.businessKey);
        map.put("currentState", this.currentState);
        map.put("userPhoto", this.userPhoto);
        map.put("processName", this.processName);
        map.put("packageId", this.packageId);
        map.put("chaoSongList", this.chaoSongList);
        map.put("startTime", this.startTime);
        map.put("activityId", this.activityId);
        map.put("defActivityId", this.defActivityId);
        map.put("title", this.title);
        map.put("createUserName", this.createUserName);
        map.put("participantName", this.participantName);
        map.put("inUse", this.inUse);
        map.put("formId", this.formId);
        map.put("delegantName", this.delegantName);
        map.put("priority", this.priority);
        map.put("isThrough", this.isThrough);
        map.put("createUserDeptName", this.createUserDeptName);
        map.put("processState", this.processState);
        map.put("createUserId", this.createUserId);
        map.put("taskId", this.taskId);
        map.put("fileList", this.fileList);
        map.put("applyUserPhoto", this.applyUserPhoto);
        map.put("participantId", this.participantId);
        map.put("delegantUserId", this.delegantUserId);
        map.put("fromActivityId", this.fromActivityId);
        map.put("fromActivityName", this.fromActivityName);
        map.put("fromUserId", this.fromUserId);
        map.put("msg", this.msg);
        map.put("operator", this.operator);
        map.put("char1", this.char1);
        map.put("participantType", this.participantType);
        map.put("num2", this.num2);
        map.put("msgType", this.msgType);
        map.put("defProcessId", this.defProcessId);
        map.put("char5", this.char5);
        map.put("fromUserName", this.fromUserName);
        map.put("num1", this.num1);
        map.put("char4", this.char4);
        map.put("activityName", this.activityName);
        map.put("char3", this.char3);
        map.put("char2", this.char2);
        return map;
    }

    @Override
    public String toString() {
        // Every value is read through its getter, so null fields print as "". The text begins with
        // a space, as in the process-list bean.
        StringBuffer mBuff = new StringBuffer();
        mBuff.append(" {\"createTime\":\"").append(getCreateTime());
        mBuff.append("\"}");
        // From here on, each append starts with the quote that closes the previous value and then
        // writes the next key. Keys are emitted in the same order as toMap inserts them, although
        // HashMap itself keeps no order.
        mBuff.append("\",\"acceptedTime\":\"").append(getAcceptedTime());
        mBuff.append("\",\"processEnd\":\"").append(getProcessEnd());
        mBuff.append("\",\"remark\":\"").append(getRemark());
        mBuff.append("\",\"processId\":\"").append(getProcessId());
        mBuff.append("\",\"hasAttach\":\"").append(getHasAttach());
        mBuff.append("\",\"businessKey\":\"").append(getBusinessKey());
        mBuff.append("\",\"currentState\":\"").append(getCurrentState());
        mBuff.append("\",\"userPhoto\":\"").append(getUserPhoto());
        mBuff.append("\",\"processName\":\"").append(getProcessName());
        mBuff.append("\",\"packageId\":\"").append(getPackageId());
        mBuff.append("\",\"chaoSongList\":\"").append(getChaoSongList());
        mBuff.append("\",\"startTime\":\"").append(getStartTime());
        mBuff.append("\",\"activityId\":\"").append(getActivityId());
        mBuff.append("\",\"defActivityId\":\"").append(getDefActivityId());
        mBuff.append("\",\"title\":\"").append(getTitle());
        mBuff.append("\",\"createUserName\":\"").append(getCreateUserName());
        mBuff.append("\",\"participantName\":\"").append(getParticipantName());
        mBuff.append("\",\"inUse\":\"").append(getInUse());
        mBuff.append("\",\"formId\":\"").append(getFormId());
        mBuff.append("\",\"delegantName\":\"").append(getDelegantName());
        mBuff.append("\",\"priority\":\"").append(getPriority());
        mBuff.append("\",\"isThrough\":\"").append(getIsThrough());
        mBuff.append("\",\"createUserDeptName\":\"").append(getCreateUserDeptName());
        mBuff.append("\",\"processState\":\"").append(getProcessState());
        mBuff.append("\",\"createUserId\":\"").append(getCreateUserId());
        mBuff.append("\",\"taskId\":\"").append(getTaskId());
        mBuff.append("\",\"fileList\":\"").append(getFileList());
        mBuff.append("\",\"applyUserPhoto\":\"").append(getApplyUserPhoto());
        mBuff.append("\",\"participantId\":\"").append(getParticipantId());
        mBuff.append("\",\"delegantUserId\":\"").append(getDelegantUserId());
        mBuff.append("\",\"fromActivityId\":\"").append(getFromActivityId());
        mBuff.append("\",\"fromActivityName\":\"").append(getFromActivityName());
        mBuff.append("\",\"fromUserId\":\"").append(getFromUserId());
        mBuff.append("\",\"msg\":\"").append(getMsg());
        mBuff.append("\",\"operator\":\"").append(getOperator());
        mBuff.append("\",\"char1\":\"").append(getChar1());
        mBuff.append("\",\"participantType\":\"").append(getParticipantType());
        mBuff.append("\",\"num2\":\"").append(getNum2());
        mBuff.append("\",\"msgType\":\"").append(getMsgType());
        mBuff.append("\",\"defProcessId\":\"").append(getDefProcessId());
        mBuff.append("\",\"char5\":\"").append(getChar5());
        mBuff.append("\",\"fromUserName\":\"").append(getFromUserName());
        mBuff.append("\",\"num1\":\"").append(getNum1());
        mBuff.append("\",\"char4\":\"").append(getChar4());
        mBuff.append("\",\"activityName\":\"").append(getActivityName());
        mBuff.append("\",\"char3\":\"").append(getChar3());
        mBuff.append("\",\"char2\":\"").append(getChar2());
        // Closes the quote around char2's value and ends the text with a closing brace.
        mBuff.append("\"}");
        return mBuff.toString();
    }
}
