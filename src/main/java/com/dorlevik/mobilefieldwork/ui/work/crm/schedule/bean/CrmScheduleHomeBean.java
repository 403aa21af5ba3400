/*
 * Holds one schedule result, split into entries that cross days and entries that do not, together
 * with the date the data belongs to. The list getters create an empty list on first access when
 * none is set, so callers can iterate or add without null checks. Items added to a returned list
 * stay in the bean.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.schedule.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： CRM-日程结构体
 */
public class CrmScheduleHomeBean implements RsJsonTag {

    /**
     * 未跨天代办集合
     */
    private List<WorkCrmScheduleInfoBean> unKuaTianList;
    /**
     * 跨天代办集合
     */
    private List<WorkCrmScheduleInfoBean> kuaTianList;
    /**
     * 数据所在日期
     */
    private String searchDate;

    public List<WorkCrmScheduleInfoBean> getKuaTianList() {
        // A setter call with null is undone here on the next read, which replaces the null with a
        // new empty list.
        if (null == this.kuaTianList) {
            this.kuaTianList = new ArrayList<WorkCrmScheduleInfoBean>();
        }
        return kuaTianList;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public List<WorkCrmScheduleInfoBean> getUnKuaTianList() {
        if (null == this.unKuaTianList) {
            this.unKuaTianList = new ArrayList<WorkCrmScheduleInfoBean>();
        }
        return unKuaTianList;
    }

    public void setKuaTianList(List<WorkCrmScheduleInfoBean> kuaTianList) {
        this.kuaTianList = kuaTianList;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public void setUnKuaTianList(List<WorkCrmScheduleInfoBean> unKuaTianList) {
        this.unKuaTianList = unKuaTianList;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a list never fetched through its getter prints as null
        // rather than [].
        return "CrmScheduleHomeBean{" +
                "unKuaTianList=" + unKuaTianList +
                ", kuaTianList=" + kuaTianList +
                ", searchDate='" + searchDate + '\'' +
                '}';
    }
}
