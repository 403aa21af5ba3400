/*
 * Runs once per intent as a background service. When login data is stored, it reads the work hours
 * from the login JSON, decides whether the current time falls inside a work window, and if so
 * starts location tracking. Accepted fixes are recorded through AttendTrackRecorder, and the
 * recorded list is uploaded when more than an hour has passed since the stored upload time.
 * onHandleIntent fills curCal, atWorkCal and offWorkCal and must run before tryStartTrack compares
 * them. onLocation later reads curCal and startId. When no window applies, cancelAlarm cancels the
 * PendingIntent with request code 4353 that targets this service.
 */
package com.dorlevik.mobilefieldwork.ui.work.attend.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.dorlevik.mobilefieldwork.service.BackgroundService;
import com.dorlevik.mobilefieldwork.utils.DateUtils;

import java.util.Calendar;

import org.json.JSONObject;

import unnamed.AttendTrackRecorder;
import unnamed.GeoUtil;
import unnamed.JsonUtils;
import unnamed.LocationHelper;
import unnamed.LoginStorage;
import unnamed.RsLogger;
import unnamed.TrackUtils;

/**
 * 考勤轨迹记录Service
 */
public class AttendTrackService extends BackgroundService implements LocationHelper.LocationCallback {
    /**
     * Set at the start of each onHandleIntent; cancelAlarm, tryStartTrack and onLocation all
     * depend on it being set.
     */
    private Context context = null;
    private LocationHelper locationTracker = null;
    private AttendTrackRecorder trackRecorder = null;

    private Calendar curCal = null;  // 当前时间
    private Calendar atWorkCal = null; // 上班时间
    private Calendar offWorkCal = null; // 下班时间
    /**
     * Saved from the current intent so that onLocation can pass it to stopSelfIfDone once a fix is
     * accepted.
     */
    private int startId;
    /**
     * Interval in seconds, used two ways: as the minimum gap since the last recorded track start,
     * and as the amount curCal is moved forward when tracking starts.
     */
    private int traceTime = 30;//轨迹监听时间间隔,默认值 30s

    public AttendTrackService() {
        super(AttendTrackService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent, int startId) {
        RsLogger.debug("AttendTrackService start.");
        // Assigned before anything else because each later step, including the early cancelAlarm
        // paths, uses context.
        this.context = getBaseContext();

        this.startId = startId;
        String loginInfo = LoginStorage.loadLoginData(context);

        //判断是否登后才启用service;
        if (!TextUtils.isEmpty(loginInfo)) {
            //1.轨迹接口,进行消息数据汇总;
            trackRecorder = new AttendTrackRecorder(context);
            // All three calendars start at the current moment; the work calendars then have only
            // their time-of-day parts or millis replaced.
            curCal = Calendar.getInstance();
            atWorkCal = Calendar.getInstance();
            offWorkCal = Calendar.getInstance();
            RsLogger.debug("mCurCal.getTimeInMillis() = " + curCal.getTimeInMillis() / 1000);

            JSONObject loginObj = JsonUtils.toJsonObject(loginInfo);
            // The work hours come from the nested "result" object, while traceTime is read from
            // the top-level login object.
            JSONObject workTimeObj = loginObj.optJSONObject("result");

            //2.轨迹上班时间;
            String startHours = workTimeObj.optString("startTime");
            String endHours = workTimeObj.optString("endTime");
            try {
                // An empty or non-numeric value makes Integer.valueOf throw, so the interval falls
                // back to 30 seconds.
                traceTime = Integer.valueOf(loginObj.optString("traceTime"));
            } catch (Exception e) {
                traceTime = 30;//默认30s
            }

            //3.设置轨迹上传,默认时间;
            if (0 == TrackUtils.getUploadTime(context)) {
                TrackUtils.setUploadTime(context, (curCal.getTimeInMillis() / 1000));
            }

            //4.判断是否存在轨迹时间配置;
            long trackTime = TrackUtils.getTrackTime(context);
            // Skips all work when a track started recently. Example: trackTime 1000, now 1020,
            // traceTime 30 gives |1000-1020| = 20 < 30, so nothing is started and no alarm is
            // cancelled.
            if (0 != trackTime && Math.abs(trackTime - (curCal.getTimeInMillis() / 1000)) < traceTime) {
                //判断轨迹监听时间与不应期的大小关系;
                RsLogger.debug("trackTime interval less than " + traceTime + "s.");
            } else if (TextUtils.isEmpty(startHours) || TextUtils.isEmpty(endHours)) {
                // When either configured time is missing, the window defaults to 09:00:00 to
                // 18:00:00 today.
                atWorkCal.set(Calendar.HOUR_OF_DAY, 9);
                atWorkCal.set(Calendar.MINUTE, 0);
                atWorkCal.set(Calendar.SECOND, 0);
                offWorkCal.set(Calendar.HOUR_OF_DAY, 18);
                offWorkCal.set(Calendar.MINUTE, 0);
                offWorkCal.set(Calendar.SECOND, 0);

                //开始轨迹定位
                if (!tryStartTrack(loginInfo)) {
                    cancelAlarm();
                }
            } else {
                boolean hasTrack = false;
                // Builds "yyyy-MM-dd " + "HH:mm" + ":00", so each configured entry is expected in
                // HH:mm form, for example "08:30" becomes "<today> 08:30:00".
                String day = DateUtils.getCurrentDate("yyyy-MM-dd");
                day += " ";
                String[] starts = startHours.split(",");
                String[] ends = endHours.split(",");
                //1.获取时间戳(精确到毫秒)
                long start = DateUtils.parseToMillis(day + starts[0] + ":00", "yyyy-MM-dd HH:mm:ss");
                atWorkCal.setTimeInMillis(start);
                long end = DateUtils.parseToMillis(day + ends[0] + ":00", "yyyy-MM-dd HH:mm:ss");
                offWorkCal.setTimeInMillis(end);

                // An overnight window such as 22:00 to 06:00 parses with the end before the start,
                // so the end is moved to the next day.
                if (atWorkCal.after(offWorkCal)) {
                    offWorkCal.add(Calendar.DAY_OF_MONTH, 1);
                }
                //如果在指定时间段时，开启后台服务;
                hasTrack = tryStartTrack(loginInfo);
                // The second comma-separated window is only tried when the first did not start or
                // schedule anything and more than one end time is configured.
                if (!hasTrack && ends.length > 1) {
                    //2.第二个工作时间段
                    long workStart2 = DateUtils.parseToMillis(day + starts[1] + ":00", "yyyy-MM-dd HH:mm:ss");
                    atWorkCal.setTimeInMillis(workStart2);
                    long workEnd2 = DateUtils.parseToMillis(day + ends[1] + ":00", "yyyy-MM-dd HH:mm:ss");
                    offWorkCal.setTimeInMillis(workEnd2);
                    if (atWorkCal.after(offWorkCal)) {
                        // 下一天
                        offWorkCal.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    hasTrack = tryStartTrack(loginInfo);
                }
                // Neither window is current or upcoming, so the repeating trigger is cancelled.
                if (!hasTrack) {
                    cancelAlarm();
                }
            }
        }
    }

    /**
     * 取消闹钟
     */
    private void cancelAlarm() {
        RsLogger.debug("cancelAlarm.");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AttendTrackService.class);
        PendingIntent pi = PendingIntent.getService(context, 4353, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);
    }

    /**
     * 准备下一次闹钟的PendingIntent（不会真正设置闹钟）
     *
     * @param ms 单位：毫秒
     */
    private void setNextAlarm(long ms) {
        RsLogger.debug("setNextAlarm = " + (ms / 1000));
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AttendTrackService.class);
        PendingIntent pi = PendingIntent.getService(context, 4353, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns true when now lies strictly between start and end, or is before start. It returns
     * false once the end has passed. Inside the window it records the track time, starts location
     * updates, and advances curCal by traceTime. That mutation also shifts the time onLocation
     * uses for its upload check.
     */
    private boolean tryStartTrack(String loginInfo) {
        RsLogger.debug("mAtWorkCal.getTimeInMillis() = " + (atWorkCal.getTimeInMillis() / 1000));
        RsLogger.debug("mOffWorkCal.getTimeInMillis() = " + (offWorkCal.getTimeInMillis() / 1000));
        if (atWorkCal.before(curCal) && curCal.before(offWorkCal)) {
            RsLogger.debug("start track.");
            TrackUtils.setTrackTime(context, curCal.getTimeInMillis() / 1000);

            // 开始轨迹定位
            locationTracker = new LocationHelper(context, this);
            locationTracker.startLocation();
            //  每隔一定时间进行轨迹获取;
            curCal.add(Calendar.SECOND, traceTime);
            setNextAlarm(curCal.getTimeInMillis());
            return true;
        } else if (curCal.before(atWorkCal)) {
            // 上班前，以上班时间作为下一次闹钟
            RsLogger.debug("mCurCal.before(mAtWorkCal).");
            setNextAlarm(atWorkCal.getTimeInMillis());
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldStopSelf() {
        return false;
    }

    @Override
    public void onLocation(BDLocation location) {
        if (location == null || TextUtils.isEmpty(location.getTime())
                || !GeoUtil.isInFence(location.getLongitude(), location.getLatitude())) { //过滤界外假点;
            return;
        }
        // GPS定位时过滤静止点，网络定位时过滤精度低于200米的点
        if (location.getLocType() == BDLocation.TypeGpsLocation ? location.getSpeed() == 0.0f : (location.getLocType() == BDLocation.TypeNetWorkLocation && location.getRadius() > 200.0f)) {
            return;
        }
        RsLogger.debug("定位", "61,161=>"
                + location.getLocType() + "," + location.getStreetNumber() + "," + location.getRadius() + "," + location.getSpeed() + "," + location.getTime());
        // Both values are epoch seconds; the list is uploaded only when curCal is more than 3600 s
        // past the stored upload time.
        if (trackRecorder != null) {
            // 记录轨迹
            trackRecorder.handleLocation(location);
            //TrackUtils上传时间;
            if (((curCal.getTimeInMillis() / 1000) - TrackUtils.getUploadTime(context)) > 3600) {
                // 上传
                trackRecorder.uploadTrackList();
            }
        }
        RsLogger.debug("latitude=" + location.getLatitude() + ",longitude="
                + location.getLongitude() + ",address="
                + location.getAddrStr() + ",time=" + location.getTime());

        RsLogger.debug("stopService. mStartId = " + startId);
        // Reached only for accepted fixes; the filtered ones return early, so the service is not
        // stopped for them.
        stopSelfIfDone(startId);
    }
}
