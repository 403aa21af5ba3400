/*
 * Location helpers: a great-circle distance between two coordinates, a mapping from integer type
 * codes to four local types, and stored upload and track timestamps in a private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class TrackUtils
{
    private static double gpsConstant = 52.35987755982988;

    /**
     * 计算两个经纬度之间的距离
     * @param fromLatitude 点1纬度
     * @param fromLongitude 点1经度
     * @param toLatitude 点2纬度
     * @param toLongitude 点2经度
     */
    public static double haversineDistance(double fromLatitude, double fromLongitude, double toLatitude, double toLongitude)
    {
        // dLat and dLng hold the first and second latitudes in radians; the sum under the square
        // root is the haversine of the central angle.
        double dLat = Math.PI * fromLatitude / 180;
        double dLng = Math.PI * toLatitude / 180;
        double dLat2 = Math.pow(Math.sin((dLat - dLng) / 2.0), 2.0);
        double dLng2 = Math.cos(dLat)
                * Math.cos(dLng)
                * Math.pow(Math.sin((fromLongitude - toLongitude) * Math.PI / 180.0d / 2.0d), 2.0d);
        // value is the central angle in radians, multiplied by j to give an arc length.
        double value = 2.0d * Math.asin(Math.sqrt(dLat2 + dLng2));
        long j = 6378137;
        // Rounded to four decimal places, e.g. 1234.56789 m gives round(12345678.9)/10000.0 =
        // 1234.5679.
        return (Math.round(value * j * 10000.0d) / 10000.0d)*1.0d;
    }

    public static int mapLocType(int type)
    {
        int tempType = 0;
        // Codes 61, 66 and 161 map to 0, 2 and 1; every other code, including 0, maps to 3.
        if (type == 61) {
            tempType = 0;
        } else if (type == 66) {
            tempType = 2;
        } else if (type == 161) {
            tempType = 1;
        } else {
            tempType = 3;
        }
        return tempType;
    }

    public static long getUploadTime(Context cxt){
        // Both timestamps default to 0 when never stored.
        return getPrefs(cxt).getLong("upload_time",0);
    }

    public static void setUploadTime(Context cxt,long time){
        getPrefs(cxt).edit().putLong("upload_time",time).apply();
    }

    public static long getTrackTime(Context cxt){
        return getPrefs(cxt).getLong("track_time",0);
    }

    public static void setTrackTime(Context cxt,long time){
        getPrefs(cxt).edit().putLong("track_time",time).apply();
    }

    private static SharedPreferences getPrefs(Context cxt){
        return cxt.getSharedPreferences("wqb_track", Context.MODE_PRIVATE);
    }
}
