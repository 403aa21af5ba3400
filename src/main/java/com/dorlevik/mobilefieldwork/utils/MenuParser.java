/*
 * Builds the menu entries for one module from the login response saved by LoginStorage, for a
 * screen that shows them with icons. parseMenu reads the "result.userMenu" array. It takes the
 * "subMenuList" of the first entry whose moduleCode equals the one given to the constructor, or
 * falls back to the whole top-level array. Each entry becomes a UserMenuBean. Any failure is
 * logged and ends parsing.
 */
package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;

import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsonUtils;
import unnamed.LoginStorage;
import unnamed.RsLogger;

public class MenuParser {
    private String moduleCode;
    private Context context = null;

    public MenuParser(Context mContext, String moduleCode) {
        this.context = mContext;
        this.moduleCode = moduleCode;
    }

    // ---------------------------------------------------------------------------------------------
    private int getResourceId(String variableName, String resourceName) {
        // getIdentifier looks a resource up by name at runtime and returns 0 when none matches;
        // parseMenu treats that 0 as "use the default icon".
        return context.getResources().getIdentifier(variableName, resourceName, context.getPackageName());
    }

    /**
     * A missing "result" or "userMenu" leaves a null that throws on first use; the catch then
     * returns the list built so far, which in that case is empty.
     */
    public List<UserMenuBean> parseMenu() {
        List<UserMenuBean> menuList = new ArrayList<UserMenuBean>();
        try {
            JSONObject dataJson = JsonUtils.toJsonObject(LoginStorage.loadLoginData(context));

            JSONObject resultJson = dataJson.optJSONObject("result");
            JSONArray menuJsonArray = resultJson.optJSONArray("userMenu");
            // 未找到对应模块时，直接解析顶层菜单
            JSONArray subMenuArray = menuJsonArray;
            for (int i = 0; i < menuJsonArray.length(); i++) {
                JSONObject moduleMenuJson = menuJsonArray.getJSONObject(i);
                String moduleCode = moduleMenuJson.optString("moduleCode");
                // Only the first matching entry is used; if it has no "subMenuList", subMenuArray
                // becomes null and the next loop throws, so the result is an empty list.
                if (moduleCode.equals(this.moduleCode)) {
                    subMenuArray = moduleMenuJson.optJSONArray("subMenuList");
                    break;
                }
            }

            for (int i = 0; i < subMenuArray.length(); i++) {
                JSONObject menuJson = subMenuArray.getJSONObject(i);
                String moduleCode = menuJson.optString("moduleCode");
                String menuFlag = menuJson.optString("menuFlag");
                String menuName = menuJson.optString("menuName");
                String menuUrl = menuJson.optString("menuUrl");

                UserMenuBean menuBean = new UserMenuBean();
                menuBean.moduleCode = moduleCode;
                menuBean.menuFlag = menuFlag;
                menuBean.menuName = menuName;
                menuBean.menuUrl = menuUrl;

                // A "-" name yields a divider bean holding only the name, and it is added whatever
                // its menuFlag is.
                if ("-".equals(menuName)) {
                    // 分隔线
                    UserMenuBean divideBean = new UserMenuBean();
                    divideBean.menuName = menuName;
                    menuList.add(divideBean);
                } else {
                    // Entries whose menuFlag is anything but "1", including an empty string when
                    // the key is absent, are dropped from the list.
                    if ("1".equals(menuFlag)) {
                        int defResourceId  = R.drawable.home_tab_icon_process_ios;
                        // For example moduleCode "crm" looks up the drawable named
                        // "home_tab_icon_crm"; if no such drawable exists, the lookup returns 0
                        // and the default icon is used.
                        String drawableKey = "home_tab_icon_" + moduleCode;

                        int drawableId = getResourceId(drawableKey, "drawable");
                        if (drawableId == 0) {
                            drawableId = defResourceId; // 缺省图标
                        }
                        menuBean.menuIconId = drawableId;

                        menuList.add(menuBean);
                    }
                }
            }

        } catch (Exception e) {
            RsLogger.error("parseMenu is error.", e);
        }
        return menuList;
    }
}
