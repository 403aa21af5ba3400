/*
 * Keeps one encrypted JSON string of offline sign-in data in a private preferences file: saving
 * encrypts before writing, reading decrypts after loading and returns an empty string if
 * decryption throws.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class OfflineStore
{
    // 保存离线签到数据
    public static void saveOfflineData(final Context cxt, String json)
    {
        RsLogger.debug("json = " + json);
        SharedPreferences prefs = getPrefs(cxt);
        try
        {
            // 进行加密处理
            String encyStr = EncryptUtils.encrypt(json);
            RsLogger.debug("encyStr = " + encyStr);
            // apply() writes asynchronously; an encryption failure is only logged, leaving any
            // earlier stored value in place.
            prefs.edit().putString("offline_checkinout", encyStr).apply();
        } catch (Exception e)
        {
            RsLogger.error("saveOffLineCheckInOutData is error.", e);
        }
    }

    /**
     * 获取离线签到数据
     *
     * @param cxt
     */
    public static String getOfflineData(final Context cxt)
    {
        String json = getPrefs(cxt).getString("offline_checkinout", "");
        RsLogger.debug("json = " + json);
        try
        {
            // 进行解密处理
            json = EncryptUtils.decrypt(json);
        } catch (Exception e)
        {
            json = "";
            RsLogger.error("getOffLineCheckInOutData is error.", e);
        }
        return json;
    }

    /**
     * 清除离线数据
     */
    public static void clearOfflineData(Context cxt)
    {
        // Clears the whole preferences file, not only the offline key, so anything else stored in
        // it is lost too.
        getPrefs(cxt).edit().clear().apply();
    }

    private static SharedPreferences getPrefs(Context cxt)
    {
        return cxt.getSharedPreferences("wqb_attend", Context.MODE_PRIVATE);
    }
}
