/*
 * Wraps the complaint-filing reply's attendance records; the list stays null until set.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;
import java.util.ArrayList;

/**
 * 考勤申诉备案的回复：申诉的考勤记录
 */
public class WFKqComplaintBeiAnReply implements RsJsonTag {
    public ArrayList<WFKqComplaintBean> kqComplaintBeanArrayList; // 考勤记录
}
