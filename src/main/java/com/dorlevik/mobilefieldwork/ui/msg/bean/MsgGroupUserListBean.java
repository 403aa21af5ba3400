package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 群组成员: one member of an IM group; userPhotoPath is the local file of the downloaded photo.
 */
public class MsgGroupUserListBean implements RsJsonTag {

    private String userNick;      // 昵称
    private String userPhoto;     // 头像URL
    private String userPhotoPath; // 头像本地路径

    public String getUserNick() {
        return userNick;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getUserPhotoPath() {
        return userPhotoPath;
    }

    public void setUserPhotoPath(String userPhotoPath) {
        this.userPhotoPath = userPhotoPath;
    }
}
