/*
 * Holds one attendance day's clock-in and clock-out record as public String fields that are filled
 * and read directly, with no getters or checks. The class implements RsJsonTag from the SDK, and
 * its only behaviour is the toString below, which prints the whole record for logging.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.bean;

import com.dorlevik.rssdk.bean.RsJsonTag;

public class AttendDKMainBean implements RsJsonTag {
    public String day;//:日期
    /**
     * timeNum and time_num are two separate fields; both are kept and both are printed.
     */
    public String timeNum;
    public String kq_status;
    public String qj_type;
    public String work_day;
    public String cd_status;
    public String time_num;
    public String zt_status;
    public String sb_time;//上班时间
    public String yt_status;
    public String sb_dk_time2;
    public String sb_dk_address;//上班打卡地址
    public String xb_time;//下班时间
    public String sb_dk_address2;
    public String xb_dk_time2;
    public String sbStatus1;//上班状态1
    public String xb_dk_address;//下班状态1地址
    public String sbStatus2;//上班状态2
    public String xb_dk_address2;//:下班状态2地址
    public String xbStatus1;//下班状态1
    /**
     * date is a separate field from day at the top; toString prints them apart.
     */
    public String date;
    public String xbStatus2;//下班状态2

    @Override
    public String toString() {
        // Prints every field in declaration order, each as name='value'. A null field shows as the
        // text null inside the quotes, so an unset value can still be told apart from an empty
        // string.
        return "AttendDKMainBean{" +
                "day='" + day + '\'' +
                ", timeNum='" + timeNum + '\'' +
                ", kq_status='" + kq_status + '\'' +
                ", qj_type='" + qj_type + '\'' +
                ", work_day='" + work_day + '\'' +
                ", cd_status='" + cd_status + '\'' +
                ", time_num='" + time_num + '\'' +
                ", zt_status='" + zt_status + '\'' +
                ", sb_time='" + sb_time + '\'' +
                ", yt_status='" + yt_status + '\'' +
                ", sb_dk_time2='" + sb_dk_time2 + '\'' +
                ", sb_dk_address='" + sb_dk_address + '\'' +
                ", xb_time='" + xb_time + '\'' +
                ", sb_dk_address2='" + sb_dk_address2 + '\'' +
                ", xb_dk_time2='" + xb_dk_time2 + '\'' +
                ", sbStatus1='" + sbStatus1 + '\'' +
                ", xb_dk_address='" + xb_dk_address + '\'' +
                ", sbStatus2='" + sbStatus2 + '\'' +
                ", xb_dk_address2='" + xb_dk_address2 + '\'' +
                ", xbStatus1='" + xbStatus1 + '\'' +
                ", date='" + date + '\'' +
                ", xbStatus2='" + xbStatus2 + '\'' +
                '}';
    }
}
