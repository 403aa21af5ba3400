/*
 * Holds the editable fields of a CRM customer record for the create and edit forms and turns them
 * into request parameters. Setters store values as given, while every getter turns a null field
 * into an empty string, so form code can read the bean without null checks. toMap reads the raw
 * fields and toString reads the getters, so an unset field goes into the map as a null value but
 * into the string as an empty pair of quotes. Neither output depends on the order in which the
 * setters were called.
 */
package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能： 客户数据Bean-【crm新建客户、编辑使用】
 */
public class WorkCrmCustInfoBean implements RsJsonTag {
    // 客户名称
    private String customerName = null;
    // 简称
    private String shortName = null;
    // 地址
    private String customerAddr = null;
    // 电话
    private String customerTel = null;
    // 电子邮件
    private String customerEmail = null;
    // 网址
    private String customerWebsate = null;
    // 备注
    private String customerDesc = null;
    // 当前阶段
    private String nowPhase = null;
    // 人员规模
    private String peopleScale = null;
    // 报备来源
    private String customerFrom = null;
    // 类型
    private String customerType = null;
    // 所属人
    private String userId = null;

    /**
     * Each getter below follows the same rule: null becomes "", and any other value, including an
     * empty or blank string, comes back unchanged.
     */
    public String getCustomerAddr() {
        return customerAddr == null ? "" : customerAddr;
    }

    public String getCustomerDesc() {
        return customerDesc == null ? "" : customerDesc;
    }

    public String getCustomerEmail() {
        return customerEmail == null ? "" : customerEmail;
    }

    public String getCustomerFrom() {
        return customerFrom == null ? "" : customerFrom;
    }

    public String getCustomerName() {
        return customerName == null ? "" : customerName;
    }

    public String getCustomerTel() {
        return customerTel == null ? "" : customerTel;
    }

    public String getCustomerType() {
        return customerType == null ? "" : customerType;
    }

    public String getCustomerWebsate() {
        return customerWebsate == null ? "" : customerWebsate;
    }

    public String getNowPhase() {
        return nowPhase == null ? "" : nowPhase;
    }

    public String getPeopleScale() {
        return peopleScale == null ? "" : peopleScale;
    }

    public String getShortName() {
        return shortName == null ? "" : shortName;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Setters accept null as well as text; a null stored here reads back as "" through the
     * matching getter but stays null in toMap.
     */
    public void setCustomerAddr(String customerAddr) {
        this.customerAddr = customerAddr;
    }

    public void setCustomerDesc(String customerDesc) {
        this.customerDesc = customerDesc;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public void setCustomerFrom(String customerFrom) {
        this.customerFrom = customerFrom;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setCustomerWebsate(String customerWebsate) {
        this.customerWebsate = customerWebsate;
    }

    public void setNowPhase(String nowPhase) {
        this.nowPhase = nowPhase;
    }

    public void setPeopleScale(String peopleScale) {
        this.peopleScale = peopleScale;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Bean to map
     */
    public Map<String, String> toMap() {
        // Reads the fields directly rather than through the getters, so all twelve keys are always
        // present and a field never set maps to null. For example, a bean with only customerName
        // set gives twelve entries, eleven of them null. Key names match the field names.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("customerName", customerName);
        params.put("shortName", shortName);
        params.put("customerAddr", customerAddr);
        params.put("customerTel", customerTel);
        params.put("customerEmail", customerEmail);
        params.put("customerWebsate", customerWebsate);
        params.put("customerDesc", customerDesc);
        params.put("nowPhase", nowPhase);
        params.put("peopleScale", peopleScale);
        params.put("customerFrom", customerFrom);
        params.put("customerType", customerType);
        return params;
    }

    @Override
    public String toString() {
        // Builds a JSON-like object string in a fixed key order starting with userId. Values come
        // from the getters, so a bean with nothing set prints every key with "" as its value.
        StringBuffer buffer = new StringBuffer();
        buffer.append(" {\"userId\":\"").append(getUserId());
        buffer.append("\",\"customerName\":\"").append(getCustomerName());
        buffer.append("\",\"shortName\":\"").append(getShortName());
        buffer.append("\",\"customerAddr\":\"").append(getCustomerAddr());
        buffer.append("\",\"customerTel\":\"").append(getCustomerTel());
        buffer.append("\",\"customerEmail\":\"").append(getCustomerEmail());
        buffer.append("\",\"customerWebsate\":\"").append(getCustomerWebsate());
        buffer.append("\",\"customerDesc\":\"").append(getCustomerDesc());
        buffer.append("\",\"nowPhase\":\"").append(getNowPhase());
        buffer.append("\",\"peopleScale\":\"").append(getPeopleScale());
        buffer.append("\",\"customerFrom\":\"").append(getCustomerFrom());
        buffer.append("\",\"customerType\":\"").append(getCustomerType());
        buffer.append("\"}");
        return buffer.toString();
    }
}
