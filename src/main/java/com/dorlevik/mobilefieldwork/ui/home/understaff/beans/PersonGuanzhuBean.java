/*
 * Carries two user ids, userId and attentionUserId, as an RsJsonTag bean. The getters turn a null
 * id into an empty string, while toMap passes the raw fields through, so the two outputs differ
 * for an unset id.
 */
package com.dorlevik.mobilefieldwork.ui.home.understaff.beans;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.HashMap;
import java.util.Map;

public class PersonGuanzhuBean implements RsJsonTag {
    private String attentionUserId;
    private String userId;

    public String getAttentionUserId() {
        return this.attentionUserId == null ? "" : this.attentionUserId;
    }

    public String getUserId() {
        return this.userId == null ? "" : this.userId;
    }

    public void setAttentionUserId(String attentionUserId) {
        this.attentionUserId = attentionUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", this.userId);
        map.put("attentionUserId", this.attentionUserId);
        return map;
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        // Reads the fields through the getters, so with userId unset and attentionUserId "7" the
        // result is  {"userId":"","attentionUserId":"7"} with a leading space.
        stringBuffer.append(" {\"userId\":\"").append(getUserId());
        stringBuffer.append("\",\"attentionUserId\":\"").append(getAttentionUserId());
        stringBuffer.append("\"}");
        return stringBuffer.toString();
    }
}
