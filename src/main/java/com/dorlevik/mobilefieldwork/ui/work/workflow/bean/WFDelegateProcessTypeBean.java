/*
 * Holds one process that can be delegated, together with the package (process type) it belongs to.
 * WFDelegateSetListActivity fills its spinner with these, showing packageName for package
 * delegations and processName otherwise; every getter returns an empty string for null.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 可委托的流程类型
 */
public class WFDelegateProcessTypeBean implements RsJsonTag {

    /**
     * 流程类型id
     */
    private String packageId;
    /**
     * 流程类型名称
     */
    private String packageName;
    /**
     * 流程定义id
     */
    private String defProcessId;
    /**
     * 流程名称
     */
    private String processName;

    public String getPackageId() {
        return packageId == null ? "" : packageId;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public String getDefProcessId() {
        return defProcessId == null ? "" : defProcessId;
    }

    public String getProcessName() {
        return processName == null ? "" : processName;
    }
}
