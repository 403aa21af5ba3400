/*
 * Keeps login state in the private "wqb_login" preferences: the encrypted login response, the
 * encrypted password, a custom menu list and the last login time. saveLoginData and saveCusMenus
 * refresh the login time whenever they store data. The load methods return an empty string or null
 * when nothing usable is stored. logout clears push registration, the in-memory UserSession, these
 * preferences and several other local caches.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.baidu.android.pushservice.PushManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlevik.baidu.push.PushAliasHelper;
import com.dorlevik.mobilefieldwork.ui.home.appmanager.AppMenuBean;
import com.dorlevik.mobilefieldwork.ui.splash.SplashADCache;
import com.dorlevik.mobilefieldwork.utils.ImCacheUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 该类封装登录信息的获取、保存等操作
 */
public class LoginStorage {
    /**
     * Every key below lives in this one preferences file, so clearLoginData removes all of them at
     * once.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("wqb_login", Context.MODE_PRIVATE);
    }

    /**
     * 获取 登录数据中定制化的菜单名称
     *
     * @param cxt
     */
    public static List<AppMenuBean> loadCusMenus(Context cxt) {
        SharedPreferences prefs = getPrefs(cxt);
        // Returns null, not an empty list, when no menu JSON has been saved.
        String json = prefs.getString("login_cus_menu", null);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<AppMenuBean>>() {
            }.getType();
            return gson.fromJson(json, type);
        }
        return null;
    }

    /**
     * 保存定制化菜单项
     *
     * @param json
     */
    public static void saveCusMenus(Context cxt, String json) {
        SharedPreferences prefs = getPrefs(cxt);
        prefs.edit().putString("login_cus_menu", json).apply();
        // Saving menus also updates the login timestamp.
        saveLoginTime(cxt);
    }

    /**
     * 获取 登录数据，返回解码后的内容
     *
     * @param cxt
     */
    public static String loadLoginData(Context cxt) {
        SharedPreferences prefs = getPrefs(cxt);
        String json = prefs.getString("login", "");

        String decStr = "";
        try {
            // Any decryption exception is logged and an empty string is returned. UserSession
            // treats that as no stored login.
            decStr = EncryptUtils.decrypt(json);
        } catch (Exception e) {
            RsLogger.error("getLoginData is error.", e);
        }
        return decStr;
    }

    /**
     * 设置 上次登录成功后的登录信息
     *
     * @param json
     */
    public static void saveLoginData(Context cxt, String json) {
        // Menus are taken from result.menuGroupOrderList and saved only when that array is present
        // and non-empty. Otherwise, the previously saved menus are kept.
        JSONObject jsonObj = JsonUtils.toJsonObject(json);
        JSONObject resultObj = jsonObj.optJSONObject("result");
        if (resultObj != null) {
            JSONArray array = resultObj.optJSONArray("menuGroupOrderList");
            if (array != null && array.length() > 0) {
                saveCusMenus(cxt, array.toString());
            }
        }

        SharedPreferences prefs = getPrefs(cxt);
        String encyStr = "";
        try {
            // The whole response is encrypted and stored, and then the login time is updated. If
            // encryption throws, the "login" entry is left unchanged, though menus from the step
            // above may already be saved.
            encyStr = EncryptUtils.encrypt(json);
            prefs.edit().putString("login", encyStr).apply();
            saveLoginTime(cxt);
        } catch (Exception e) {
            RsLogger.error("saveLoginData is error.", e);
        }
    }

    /**
     * 读取上次登录成功的密码
     *
     * @return 上次登录成功的密码
     */
    public static String loadLoginPwd(Context cxt) {
        SharedPreferences prefs = getPrefs(cxt);
        String json = prefs.getString("login_pwd", "");

        String decStr = "";
        try {
            // Like loadLoginData, a decryption failure is logged and yields an empty string.
            decStr = EncryptUtils.decrypt(json);
        } catch (Exception e) {
            RsLogger.error("getLoginData is error.", e);
        }
        return decStr;
    }

    /**
     * 设置 上次登录成功后的密码
     *
     * @param newPwd
     */
    public static void saveLoginPwd(Context cxt, String newPwd) {
        SharedPreferences prefs = getPrefs(cxt);
        String encyStr = "";
        try {
            // The password is written only if encryption succeeds. On failure, the previously
            // stored value stays.
            encyStr = EncryptUtils.encrypt(newPwd);

            prefs.edit().putString("login_pwd", encyStr).apply();
        } catch (Exception e) {
            RsLogger.error("saveLoginPwdData is error.", e);
        }
    }

    /**
     * 设置 最后一次登录成功的时间
     */
    public static void saveLoginTime(Context cxt) {
        SharedPreferences prefs = getPrefs(cxt);
        // Wall-clock milliseconds. getLoginTime returns 0 if this was never written.
        prefs.edit().putLong("login_time", System.currentTimeMillis()).apply();
    }

    /**
     * 获取 最后一次登录成功的时间
     */
    public static long getLoginTime(Context cxt) {
        SharedPreferences prefs = getPrefs(cxt);
        return prefs.getLong("login_time", 0);
    }

    /**
     * 删除 登录结果信息
     *
     * @param cxt
     */
    public static void clearLoginData(Context cxt) {
        SharedPreferences prefs = getPrefs(cxt);
        // Removes every key in the login preferences, including the password, menus and login
        // time.
        prefs.edit().clear().apply();
    }

    /**
     * 退出登录
     *
     * @param context
     */
    public static void logout(Context context) {
        // 清空别名
        JPushInterface.setAlias(context, "", null);

        // 清空标签
        String tagName = PushAliasHelper.getTagName(context);
        // The current push tag is deleted by passing it as a one-element list.
        List<String> tags = new ArrayList<String>();
        tags.add(tagName);
        PushManager.delTags(context, tags);

        // The session singleton is cleared before storage, so a later getInstance call reloads
        // from the cleared login data.
        UserSession.getInstance(context).clear();// 用户信息清除
        LoginStorage.clearLoginData(context);

        ImCacheUtils.clearImPrefs(context);
        OrgTreeStore.clearOrgTree(context);
        SplashADCache.clearSplashCache(context);
        OfflineStore.clearOfflineData(context);

        PushDataUtils.clearPushDatas(context);
    }
}
