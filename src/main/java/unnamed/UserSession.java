/*
 * Holds the logged-in user's profile in memory as a lazily created singleton. The first
 * getInstance call builds it from the login response and password kept by LoginStorage, reading
 * fields from the response's result object. clear resets every field and drops the instance, so
 * the next getInstance reloads from whatever LoginStorage holds at that time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 用户信息单例
 * 封装了用户相关信息，可直接通过类获取。
 */
public class UserSession {
    /**
     * Defaults to "0" when no login data is stored, and clear restores this default.
     */
    private String role = "0";

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile UserSession instance = null;
    /**
     * Serves only as the monitor for the synchronized block in getInstance.
     */
    private static final int[]       EMPTY_LOCK = new int[0];

    private String userId;
    private String password;
    private String userName;
    private String depId;
    private String imageUrl;
    private String signature;
    private String staffId;
    private String companyLogo;
    private String token;
    private String deptName;
    private String postName;
    private String bossName;
    private String rootId;
    private String leaderRole;
    private String staffDeptIds;
    private String belongUnitStruId;

    private long loginTime;

    private UserSession(Context cxt) {
        loadFromStorage(cxt);
    }

    /**
     * The context is used only when the instance is first built. Later calls return the existing
     * session, even if given a different context.
     */
    public static UserSession getInstance(Context cxt) {
        if (instance == null) {// double check
            synchronized (EMPTY_LOCK) {
                if (instance == null) {
                    instance = new UserSession(cxt);
                }
            }
        }
        return instance;
    }

    private void loadFromStorage(Context cxt) {
        String loginResultStr = LoginStorage.loadLoginData(cxt);
        // Without stored login data, all fields stay null and role stays "0". optString yields an
        // empty string for any key missing from the result object.
        if (!TextUtils.isEmpty(loginResultStr)) {
            JSONObject jsonObj = JsonUtils.toJsonObject(loginResultStr);
            JSONObject resultObj = jsonObj.optJSONObject("result");
            this.userId = resultObj.optString("userId");
            this.userName = resultObj.optString("userName");
            this.depId = resultObj.optString("depId");
            this.role = resultObj.optString("role");
            this.imageUrl = resultObj.optString("imageUrl");
            this.signature = resultObj.optString("signature");
            this.staffId = resultObj.optString("staffId");
            this.companyLogo = resultObj.optString("companyLogo");
            this.postName = resultObj.optString("postName");
            this.deptName = resultObj.optString("deptName");
            this.bossName = resultObj.optString("bossName");
            this.rootId = resultObj.optString("rootId");
            this.leaderRole = resultObj.optString("leaderRole");
            this.staffDeptIds = resultObj.optString("staffDeptIds");
            this.belongUnitStruId = resultObj.optString("belongUnitStruId");
            this.token = resultObj.optString("token");
            // Login time and password come from their own storage entries, not from the response.
            this.loginTime = LoginStorage.getLoginTime(cxt);
            this.password = LoginStorage.loadLoginPwd(cxt);
        }
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Changes only the in-memory value. Stored login data is not updated, so a reload brings back
     * the stored image URL.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDepId() {
        return depId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public String getPassword() {
        return password;
    }

    public void clear() {
        this.userId = null;
        this.password = null;
        this.userName = null;
        this.depId = null;
        this.role = "0";
        this.imageUrl = null;
        this.staffId = null;
        this.token = null;
        this.companyLogo = null;
        this.signature = null;
        this.deptName = null;
        this.postName = null;
        this.bossName = null;
        this.rootId = null;
        this.leaderRole = null;
        this.staffDeptIds = null;
        this.belongUnitStruId = null;
        this.loginTime = 0;
        // Dropping the instance makes the next getInstance construct a new session from storage.
        instance = null;
    }

    public String getToken() {
        return token;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getBelongUnitStruId() {
        return belongUnitStruId;
    }

    public String getPostName() {
        return postName;
    }

    public String getBossName() {
        return bossName;
    }
}
