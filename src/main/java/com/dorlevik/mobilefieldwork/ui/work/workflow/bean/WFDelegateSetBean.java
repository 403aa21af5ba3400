/*
 * Holds whether each of three delegation kinds (full powers, by process type, by process) is on,
 * each as a string where "0" means no; the getters return "" when a field is absent.
 */
package com.dorlevik.mobilefieldwork.ui.work.workflow.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 委托设置：全权委托、按流程类型、按流程
 */
public class WFDelegateSetBean implements RsJsonTag {

    /**
     * 全权委托，"0"为否
     */
    private String fullPowers;
    /**
     * 按流程类型委托，"0"为否
     */
    private String processType;
    /**
     * 按流程委托，"0"为否
     */
    private String process;

    public String getFullPowers() {
        return fullPowers == null ? "" : fullPowers;
    }

    public String getProcessType() {
        return processType == null ? "" : processType;
    }

    public String getProcess() {
        return process == null ? "" : process;
    }
}
