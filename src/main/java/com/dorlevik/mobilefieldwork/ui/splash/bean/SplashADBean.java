package com.dorlevik.mobilefieldwork.ui.splash.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * A splash ad from getStartPageList: a start-screen ad (char2 "1") or a home banner (char2 "2").
 */
public class SplashADBean implements RsJsonTag {

    private String startPageId;// start page id
    private String url;// image URLs, comma-separated
    private String filePath;// local image paths, comma-separated
    private String char1;// page opened when the ad is tapped
    private String char2;// kind: "1" start screen, "2" home banner
    private String startTime;// campaign start, yyyy-MM-dd HH:mm:ss
    private String endTime;// campaign end, yyyy-MM-dd HH:mm:ss
    private String showStartTime;// daily show start, HH:mm
    private String showEndTime;// daily show end, HH:mm
    private String duration;// show time in seconds

    public String getStartPageId() {
        return startPageId;
    }

    public void setStartPageId(String startPageId) {
        this.startPageId = startPageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getChar1() {
        return char1;
    }

    public String getChar2() {
        return char2;
    }

    public void setChar2(String char2) {
        this.char2 = char2;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public String getDuration() {
        return duration;
    }
}
