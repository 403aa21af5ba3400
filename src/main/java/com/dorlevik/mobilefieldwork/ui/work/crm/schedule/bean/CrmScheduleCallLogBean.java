/*
 * Serializable holder for one call-log entry attached to a CRM schedule. It holds the name and
 * number, the duration, the local call type as code and label, the call time as timestamp and
 * text, and the linked customer contact.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.mobilefieldwork.ui.work.crm.bean.CrmCusContacterBean;

import java.io.Serializable;

/**
 * 功能： CRM-日程-通话记录
 **/
public class CrmScheduleCallLogBean implements Serializable {

    /**
     * 姓名
     */
    public String name;
    /**
     * 号码
     */
    public String phoneNum;
    /**
     * 通话时长
     */
    public String duration;
    /**
     * 通话本地记录类型
     */
    public int callType;
    /**
     * 通话本地记录类型名称
     */
    public String callTypeStr;
    /**
     * 通话本地记录时间戳
     */
    public long callTimestamp;
    /**
     * 通话本地记录时间
     */
    public String callTimeStr;
    /**
     * 客户联系人
     */
    public CrmCusContacterBean contacterBean;

    /**
     * Prints every field, using the contact's own toString. Serializing an instance whose
     * contacterBean is non-null also requires that object's class to be Serializable, or Java
     * throws NotSerializableException.
     */
    @Override
    public String toString() {
        return "CrmScheduleCallLogBean{" +
                "name='" + name + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", duration='" + duration + '\'' +
                ", callType=" + callType +
                ", callTypeStr='" + callTypeStr + '\'' +
                ", callTimestamp=" + callTimestamp +
                ", callTimeStr='" + callTimeStr + '\'' +
                ", contacterBean=" + contacterBean +
                '}';
    }
}
