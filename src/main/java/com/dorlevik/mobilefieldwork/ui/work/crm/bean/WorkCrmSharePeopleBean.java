package com.dorlevik.mobilefieldwork.ui.work.crm.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * CRM-客户共享人员
 */
public class WorkCrmSharePeopleBean implements RsJsonTag {

    private String userId;
    private String userName;
    private String userPost;
    private String mobile;
    private String imageUrl;

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getUserPost() {
        return userPost == null ? "" : userPost;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }
}
