package com.dorlevik.mobilefieldwork.ui.msg.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * IM联系人: one user of the address book (userReadList) as cached for IM; pinyinStr is the
 * index letter set on the phone, isSelected marks a picked user.
 */
public class MsgIMContactsUserBean implements RsJsonTag {

    private String userId;        // 用户ID
    private String chatId;        // IM ID
    private String userName;      // 用户名
    private String userPhoto;     // 头像
    private String pinyinStr;     // 拼音首字母
    private boolean isSelected;   // 是否选中

    public String getUserId() {
        return userId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getPinyinStr() {
        return pinyinStr;
    }

    public void setPinyinStr(String pinyinStr) {
        this.pinyinStr = pinyinStr;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
