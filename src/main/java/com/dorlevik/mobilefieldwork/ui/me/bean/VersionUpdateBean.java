/*
 * Version-update record whose getters turn a missing field into an empty string, so callers can
 * display or compare values without null checks. Setters store whatever they receive, including
 * null.
 */
package com.dorlevik.mobilefieldwork.ui.me.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class VersionUpdateBean implements RsJsonTag {

    /**
     * Getters map null to "", while toString reads these fields directly and prints null for unset
     * ones.
     */
    private String apk_size;
    private String crrent_version;
    private String crrent_version_name;
    private String download_url;
    private String update_content;
    private String update_time;

    public String getApk_size() {
        // MeAboutVersionActivity reads "" here as no package size and then skips the update
        // dialog.
        return apk_size==null?"":apk_size;
    }

    public String getCrrent_version() {
        return crrent_version==null?"":crrent_version;
    }

    public String getCrrent_version_name() {
        return crrent_version_name==null?"":crrent_version_name;
    }

    public String getDownload_url() {
        return download_url==null?"":download_url;
    }

    public String getUpdate_content() {
        return update_content==null?"":update_content;
    }

    public String getUpdate_time() {
        return update_time==null?"":update_time;
    }


    public void setApk_size(String apk_size) {
        this.apk_size = apk_size;
    }

    public void setCrrent_version(String crrent_version) {
        this.crrent_version = crrent_version;
    }

    public void setCrrent_version_name(String crrent_version_name) {
        this.crrent_version_name = crrent_version_name;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public void setUpdate_content(String update_content) {
        this.update_content = update_content;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    @Override
    public String toString() {
        return "VersionUpdateBean{" +
                "crrent_version='" + crrent_version + '\'' +
                ", update_time='" + update_time + '\'' +
                ", download_url='" + download_url + '\'' +
                ", update_content='" + update_content + '\'' +
                ", crrent_version_name='" + crrent_version_name + '\'' +
                ", apk_size='" + apk_size + '\'' +
                '}';
    }
}
