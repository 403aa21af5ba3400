/*
 * Keeps organisation data and a pending selection of users and departments in two
 * SharedPreferences files. wqb_orgtree holds the user list under user_list and department lists
 * under user-id keys, each stored as JSON of a list wrapper. wqb_orgtree_temp holds the selection
 * as two JSON objects, user_for_temp and dept_for_temp, each mapping an id to that bean's JSON.
 * Saving, removing or clearing selected users sends a broadcast. Department changes,
 * discardUserForTemp, clearTemp and clearOrgTree send none.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgDeptBean;
import com.dorlevik.mobilefieldwork.ui.module.org.bean.OrgUserBean;
import com.dorlevik.mobilefieldwork.utils.BroadcastActions;
import com.dorlevik.mobilefieldwork.utils.EXTRA;
import com.dorlevik.rssdk.bean.RsBaseListField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * <p>
 * 组织架构本地存储帮助类
 */
public class OrgTreeStore {

    public static List<OrgUserBean> getUserList(Context context) {
        String userListStr = getOrgPrefs(context).getString("user_list", "");
        RsBaseListField<OrgUserBean> model = GsonUtils.fromJson(userListStr, new TypeToken<RsBaseListField<OrgUserBean>>() {
        }.getType());
        // Returns null, not an empty list, when nothing parses or the wrapper has no result, so
        // callers must check for null.
        return model != null && model.result != null ? model.result : null;
    }

    public static void clearTempUsers(Context context) {
        // Only the user selection is emptied and the department selection stays; clearTemp is the
        // call that clears both. The broadcast goes out after the write.
        getTempPrefs(context).edit().putString("user_for_temp", "").apply();
        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ORG_USER_CLEAN);
        context.sendBroadcast(intent);
    }

    public static void clearOrgTree(Context context) {
        getOrgPrefs(context).edit().clear().apply();
    }

    public static void saveDeptForTemp(Context context, OrgDeptBean bean) {
        JSONObject json = getTempDeptJson(context);
        // The tree links are cut before serialising, so only this department is stored and not its
        // parent or sub-departments. This also changes the caller's bean.
        bean.parent = null;
        bean.subList = null;
        // Keyed by deptId, so saving the same department twice keeps one entry, the latest.
        JsonUtils.safePut(json, bean.deptId, GsonUtils.toJson(bean));
        getTempPrefs(context).edit().putString("dept_for_temp", json.toString()).apply();
    }

    public static void setUserList(Context context, String userList) {
        savePreference(context, "user_list", userList);
    }

    public static void removeUserForTemp(Context context, OrgUserBean bean) {
        JSONObject json = getTempUserJson(context);
        // isNull is true for a missing key too, so removing a user who was never selected returns
        // early without writing or broadcasting.
        if (json.length() == 0 || json.isNull(bean.userId)) {
            return;
        }

        json.remove(bean.userId);

        getTempPrefs(context).edit().putString("user_for_temp", json.toString()).apply();

        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ORG_USER_REMOVED);
        intent.putExtra(EXTRA.DATA, bean);
        context.sendBroadcast(intent);
    }

    public static void updateUserPhoto(Context context, String userId, String userPhoto) {
        List<OrgUserBean> userList = getUserList(context);
        if (userList == null || userList.size() == 0) {
            return;
        }

        // Only the first user with a matching id is changed. If none matches, the list is still
        // written back unchanged.
        for (OrgUserBean user : userList) {
            if (user.userId.equals(userId)) {
                user.userPhoto = userPhoto;
                break;
            }
        }
        // The list is rewrapped so the stored text keeps the shape getUserList parses.
        RsBaseListField<OrgUserBean> listModel = new RsBaseListField<OrgUserBean>();
        listModel.result = userList;
        OrgTreeStore.setUserList(context, GsonUtils.toJson(listModel));
    }

    public static List<OrgUserBean> getSelectedUsers(Context context) {
        List<OrgUserBean> userList = new ArrayList<>();

        JSONObject json = getTempUserJson(context);
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            OrgUserBean user = GsonUtils.fromJson(json.optString(key), OrgUserBean.class);
            // Entries whose bean fails to parse or is not flagged selected are skipped, so the
            // result can be shorter than the stored object.
            if (user != null && user.isSelected) {
                userList.add(user);
            }
        }
        return userList;
    }

    public static void saveSelectedUsers(Context context, List<OrgUserBean> userList) {
        // Each selected bean is a separate read, write and ORG_USER_ADDED broadcast, so three
        // selected users give three broadcasts.
        for (OrgUserBean bean : userList) {
            if (!bean.isSelected) {
                continue;
            }
            OrgTreeStore.saveUserForTemp(context, bean);
        }
    }

    public static void discardUserForTemp(Context context, OrgUserBean userBean) {
        JSONObject json = getTempUserJson(context);
        if (json.length() == 0 || json.isNull(userBean.userId)) {
            return;
        }

        // Same removal as removeUserForTemp, but no broadcast is sent.
        json.remove(userBean.userId);
        getTempPrefs(context).edit().putString("user_for_temp", json.toString()).apply();
    }

    public static List<OrgDeptBean> getDeptList(Context context, String userId) {
        String deptStr = getOrgPrefs(context).getString(userId, "");
        RsBaseListField<OrgDeptBean> dept = GsonUtils.fromJson(deptStr, new TypeToken<RsBaseListField<OrgDeptBean>>() {
        }.getType());
        return dept != null && dept.result != null ? dept.result : null;
    }

    public static void saveUserForTemp(Context context, OrgUserBean userBean) {
        JSONObject json = getTempUserJson(context);
        // Keyed by userId, so saving a user already present overwrites its entry, and the
        // broadcast is still sent.
        JsonUtils.safePut(json, userBean.userId, GsonUtils.toJson(userBean));

        getTempPrefs(context).edit().putString("user_for_temp", json.toString()).apply();

        Intent intent = new Intent();
        intent.setAction(BroadcastActions.ORG_USER_ADDED);
        intent.putExtra(EXTRA.DATA, userBean);
        context.sendBroadcast(intent);
    }

    public static List<OrgDeptBean> getSelectedDepts(Context context) {
        List<OrgDeptBean> deptList = new ArrayList<>();

        JSONObject json = getTempDeptJson(context);
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            OrgDeptBean deptBean = GsonUtils.fromJson(json.optString(key), OrgDeptBean.class);
            if (deptBean == null || !deptBean.isSelected)
                continue;
            deptList.add(deptBean);
        }
        return deptList;
    }

    public static void clearTempDept(Context context, OrgDeptBean bean) {
        JSONObject json = getTempDeptJson(context);
        // There is no early return here: the object is written back even when the id was absent.
        json.remove(bean.deptId);

        getTempPrefs(context).edit().putString("dept_for_temp", json.toString()).apply();
    }

    public static void savePreference(Context context, String key, String value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        getOrgPrefs(context).edit().putString(key, value).apply();
    }

    public static void clearTemp(Context context) {
        getTempPrefs(context).edit().clear().apply();
    }

    private static SharedPreferences getOrgPrefs(Context context) {
        return context.getSharedPreferences("wqb_orgtree", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getTempPrefs(Context context) {
        return context.getSharedPreferences("wqb_orgtree_temp", Context.MODE_PRIVATE);
    }

    private static JSONObject getTempUserJson(Context context) {
        String userStr = getTempPrefs(context).getString("user_for_temp", "");
        // Callers use the returned object directly, calling length, keys or remove on it without a
        // null check.
        return JsonUtils.toJsonObject(userStr);
    }

    private static JSONObject getTempDeptJson(Context context) {
        String deptStr = getTempPrefs(context).getString("dept_for_temp", "");
        return JsonUtils.toJsonObject(deptStr);
    }
}
