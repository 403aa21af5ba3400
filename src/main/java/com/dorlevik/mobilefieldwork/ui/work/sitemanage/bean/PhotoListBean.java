/*
 * Groups a list of PhotoInfoBean entries under a parent name and carries a selection flag.
 * getParentName maps null to "", while getmListPhotoDate returns the stored list, null included.
 */
package com.dorlevik.mobilefieldwork.ui.work.sitemanage.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

import java.util.List;

public class PhotoListBean implements RsJsonTag {
    private String parentName;

    private List<PhotoInfoBean> mListPhotoDate;

    /**
     * Primitive boolean, false until setSelect(true) is called.
     */
    private boolean isSelect;

    public String getParentName() {
        return parentName == null ? "" : parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public List<PhotoInfoBean> getmListPhotoDate() {
        return mListPhotoDate;
    }

    public void setmListPhotoDate(List<PhotoInfoBean> mListPhotoDate) {
        this.mListPhotoDate = mListPhotoDate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
