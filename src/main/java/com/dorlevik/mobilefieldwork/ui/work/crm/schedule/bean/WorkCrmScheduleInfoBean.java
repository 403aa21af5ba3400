package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

/**
 * 功能： CRM-日程信息
 * <p>
 * One schedule item as the server sends it (getScheduleInfo, the home list) and as the edit
 * screens hand it back. Callers read and write the public fields directly.
 */
public class WorkCrmScheduleInfoBean implements RsJsonTag {

    /**
     * 日程类型，value是服务端的scheduleType
     */
    public enum CrmScheduleType {
        REMIND(1), // 提醒
        REMARK(2), // 备忘
        CALL(3), // 通话记录
        AFFAIR(4), // 事务
        VISIT(5), // 拜访
        EMAIL(6); // 邮件

        private int value = 0;

        private CrmScheduleType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public String scheduleId; // 日程id
    public String scheduleType; // 日程类型
    public String foreignType; // "1"：客户反馈
    public String title; // 标题
    public String plan; // 计划
    public String result; // 结果
    public String state; // 状态，"3"为已完成
    public String handler; // 负责人
    public String handlerId; // 负责人id
    public String startTime; // 开始时间
    public String endTime; // 结束时间
    public String remindMothed; // 提醒方式，逗号分隔
    public String fileId; // 附件
    public String weightLevel; // 权重
    public String affairType; // 反馈方式
    public String visitType; // 拜访方式
    public String address; // 拜访地点
    public String linkUrl; // 负责人头像
    public List<WorkCrmScheduleRelateBean> relateList; // 关联数据

    @Override
    public String toString() {
        return "WorkCrmScheduleInfoBean{scheduleId=" + scheduleId + ", scheduleType=" + scheduleType + ", title=" + title
                + ", state=" + state + ", startTime=" + startTime + "}";
    }
}
