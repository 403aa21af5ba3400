package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 我的群组: one IM group of the current user.
 */
public class MsgMyGroupsBean implements RsJsonTag {

    private String groupId;       // 群组ID
    private String groupName;     // 群组名称

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
