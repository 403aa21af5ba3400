/*
 * Holds one row of the archive-borrowing list. Each getter maps a null field to an empty string,
 * so a row whose borrow id, type, users, staff or end time is missing binds as blank text instead
 * of failing on null.
 */
package com.dorlevik.mobilefieldwork.ui.work.archive.borrow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * <p>档案借阅列表项</p>
 */
public class ArchiveBrowListBean implements RsJsonTag {

    /**
     * 借阅id
     */
    private String borrowId;
    /**
     * 借阅说明
     */
    private String borrowText;
    /**
     * 申请人
     */
    private String applicantName;
    /**
     * 借阅类型
     */
    private String borrowTypesName;
    /**
     * 借阅人员
     */
    private String borrowUsersName;
    /**
     * 截止时间
     */
    private String endTime;
    /**
     * 状态
     */
    private String state;
    /**
     * 借阅档案的员工
     */
    private String staffId;

    public String getBorrowId() {
        return borrowId == null ? "" : borrowId;
    }

    public String getBorrowTypesName() {
        return borrowTypesName == null ? "" : borrowTypesName;
    }

    public String getBorrowUsersName() {
        return borrowUsersName == null ? "" : borrowUsersName;
    }

    public String getStaffId() {
        return staffId == null ? "" : staffId;
    }

    public String getEndTime() {
        return endTime == null ? "" : endTime;
    }
}
