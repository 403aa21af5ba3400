/*
 * All handlers here read and write the shared in-memory store through t, so register must run
 * before any request: it binds each method name to its lambda or static method and adds the
 * unreadMessagesNum counter to COUNTS, which messageCounts walks in insertion order. Users go out
 * through userView, which copies the row, drops the password and adds the dept, unit and boss
 * fields. deptTree, deptNode and usersBelow recurse over parentStruId to build the organisation
 * tree.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's start and sign-in methods: login, tokens, user info, the
 * organisation tree and its users, the home modules and their order, splash ads, version check,
 * message counts, and the general file upload. Tables: user, dept, module, menuOrder, startPage,
 * version, imGroup, message, file.
 */
public final class BaseHandlers {

    /** Message counters of {@code getMobileHomeMessageNum}: field name to count for a user id. Areas add theirs. */
    public static final Map<String, ToIntFunction<String>> COUNTS = new LinkedHashMap<>();

    private BaseHandlers() {
    }

    static Store.Table t(String name) {
        return StubServer.store().table(name);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register() {
        StubServer.open("login", BaseHandlers::login);
        StubServer.handle("getToken", r -> {
            JsonObject u = userOf(r.str("userId").isEmpty() ? r.userId : r.str("userId"));
            return obj("userId", str(u, "chatId"), "token", io.rong.imlib.RongIMClient.issueToken(str(u, "chatId")));
        });
        StubServer.handle("getUserDetailInfo", r -> {
            JsonObject v = userView(userOf(r.str("otherUserId").isEmpty() ? r.userId : r.str("otherUserId")));
            v.addProperty("isMe", str(v, "userId").equals(r.userId) ? "1" : "0");
            return v;
        });
        StubServer.handle("editUserInfo", r -> {
            JsonObject changes = new JsonObject();
            for (String k : new String[] {"mobile", "birthday", "signature", "userPhoto"}) {
                if (r.p.has(k)) {
                    changes.addProperty(k, r.str(k));
                }
            }
            return userView(t("user").update(r.userId, changes));
        });
        StubServer.handle("userReadList", r -> r.page(users(u -> str(u, "userName").contains(r.str("userName")))));
        StubServer.handle("searchDeptUsers", r -> all(users(u -> str(u, "userName").contains(r.str("userName")))));
        StubServer.handle("getUserListByStruId", r -> all(users(u -> str(u, "deptId").equals(r.str("struId")))));
        StubServer.handle("getDeptTree", r -> deptTree("", false, false));
        StubServer.handle("getBelongUnitTree", r -> deptTree("", false, false));
        StubServer.handle("getBelongUnitStruIdList", r -> deptTree("", true, false));
        StubServer.handle("getDeptTreeAndUsers", r -> r.str("struId").isEmpty() ? deptTree("", false, true)
                : all(List.of(deptNode(t("dept").get(r.str("struId")), false, true))));
        StubServer.handle("getLeaderTree2", BaseHandlers::leaderTree);
        StubServer.handle("getGroups", r -> all(t("imGroup").list(g -> g.getAsJsonArray("members").contains(new JsonPrimitive(r.userId)))));
        StubServer.handle("getMenuOrder", r -> menuGroups(r.userId));
        StubServer.handle("customizedMenuOrder", BaseHandlers::saveMenuOrder);
        StubServer.open("getStartPageList", r -> all(t("startPage").list(a -> str(a, "endTime").compareTo(now()) > 0)
                .stream().map(a -> startPage(r, a)).collect(Collectors.toList())));
        StubServer.open("getMobileVersionInfo", r -> versions(r, v -> v == r.num("user_version", -1)));
        StubServer.open("getLastVersion", r -> versions(r, v -> v > r.num("user_version", 0)));
        StubServer.handle("getMobileHomeMessageNum", BaseHandlers::messageCounts);
        StubServer.handle("selectAttachmentUpload", BaseHandlers::upload);
        StubServer.open("sendVerificationCode", BaseHandlers::sendCode);
        StubServer.open("verificationRegister", r -> {
            JsonObject sent = StubServer.store().table("smsCode", "mobile").get(r.str("mobile"));
            if (sent == null || !str(sent, "code").equals(r.str("verificationCode"))) {
                throw new StubServer.Fail("验证码错误");
            }
            return t("smsCode").update(r.str("mobile"), obj("verified", "1"));
        });
        StubServer.open("insertUserRegister", BaseHandlers::register);
        COUNTS.put("unreadMessagesNum", id -> t("message").list(m -> str(m, "toUserId").equals(id) && !"1".equals(str(m, "isRead"))).size());
    }

    /**
     * Signs in with userCode (login name, mobile, or the userId that an earlier login replied: the
     * app keeps that one as its account and signs in again with it) and pw; replies with the user,
     * a token and the menus.
     */
    static Object login(Req r) {
        String code = r.str("userCode");
        JsonObject u = code.isEmpty() ? null : t("user").list(x -> code.equals(str(x, "userCode")) || code.equals(str(x, "mobile"))
                || code.equals(str(x, "userId")))
                .stream().findFirst().orElse(null);
        if (u == null || !str(u, "password").equals(r.str("pw"))) {
            throw new StubServer.Fail("用户名或密码错误");
        }
        String userId = str(u, "userId");
        t("user").update(userId, obj("lastLoginTime", now()));
        JsonObject result = userView(u);
        JsonObject company = StubServer.store().company();
        result.addProperty("token", StubServer.store().issueToken(userId));
        result.addProperty("companyName", str(company, "companyName"));
        result.addProperty("companyLogo", str(company, "companyLogo"));
        List<String> led = t("dept").where("leaderUserId", userId).stream().map(d -> str(d, "struId")).collect(Collectors.toList());
        result.addProperty("leaderRole", led.isEmpty() ? "0" : "1");
        result.addProperty("staffDeptIds", String.join(",", led));
        // today's work time, which the tracking service (AttendTrackService) records within
        JsonObject day = FHandlers.dayRecord(userId, java.time.LocalDate.now());
        result.addProperty("startTime", str(day, "sbTime"));
        result.addProperty("endTime", str(day, "xbTime"));
        JsonArray userMenu = new JsonArray();
        for (String parent : new String[] {"works_ios", "me_ios"}) {
            userMenu.add(obj("moduleCode", parent, "subMenuList", all(t("module").where("parent", parent))));
        }
        result.add("userMenu", userMenu);
        JsonObject saved = StubServer.store().table("menuOrder", "userId").get(userId);
        if (saved != null) {
            result.add("menuGroupOrderList", saved.get("groups"));
        }
        return result;
    }

    /**
     * Sends a six-digit code to a mobile that no user has yet; the stand-in keeps it in the table
     * smsCode (mobile, code, sendTime), where a run reads it as the phone would.
     */
    static Object sendCode(Req r) {
        String mobile = r.str("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Fail("手机号格式不正确");
        }
        if (t("user").find("mobile", mobile) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        Store.Table codes = StubServer.store().table("smsCode", "mobile");
        codes.delete(mobile);
        return codes.insert(obj("mobile", mobile, "code", String.format("%06d", new java.util.Random().nextInt(1000000)),
                "sendTime", now())).get("sendTime");
    }

    /**
     * Makes the account of a verified mobile: a new unit named belongUnitOrgName and a user
     * (login name the mobile) who leads it.
     */
    static Object register(Req r) {
        String mobile = r.str("mobile");
        JsonObject sent = StubServer.store().table("smsCode", "mobile").get(mobile);
        if (sent == null || !"1".equals(str(sent, "verified"))) {
            throw new StubServer.Fail("手机号未验证");
        }
        if (r.str("password").isEmpty() || r.str("belongUnitOrgName").isEmpty()) {
            throw new StubServer.Fail("注册信息不完整");
        }
        if (t("user").find("mobile", mobile) != null) {
            throw new StubServer.Fail("该手机号已注册");
        }
        JsonObject user = t("user").insert(obj("userCode", mobile, "mobile", mobile, "password", r.str("password"),
                "userName", mobile, "role", "1", "signature", "", "userPhoto", "", "lastLoginTime", ""));
        String userId = str(user, "userId");
        JsonObject unit = t("dept").insert(obj("struName", r.str("belongUnitOrgName"), "struType", "1",
                "parentStruId", "", "leaderUserId", userId));
        user = t("user").update(userId, obj("deptId", str(unit, "struId"), "chatId", "chat_" + userId, "staffId", "S" + userId));
        t("smsCode").delete(mobile);
        return userView(user);
    }

    static JsonObject userOf(String userId) {
        JsonObject u = t("user").get(userId);
        if (u == null) {
            throw new StubServer.Fail("用户不存在");
        }
        return u;
    }

    /** The user as the app's beans read it: never the password. */
    static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        JsonObject dept = t("dept").get(str(u, "deptId"));
        JsonObject unit = unitOf(dept);
        JsonObject boss = dept == null ? null : t("user").get(str(dept, "leaderUserId"));
        if (boss != null && str(boss, "userId").equals(str(u, "userId"))) {
            JsonObject up = t("dept").get(str(dept, "parentStruId"));
            boss = up == null ? null : t("user").get(str(up, "leaderUserId"));
        }
        v.addProperty("depId", str(u, "deptId"));
        v.addProperty("deptName", str(dept, "struName"));
        v.addProperty("struId", str(u, "deptId"));
        v.addProperty("staffName", str(u, "userName"));
        v.addProperty("imageUrl", str(u, "userPhoto"));
        v.addProperty("bossName", str(boss, "userName"));
        v.addProperty("belongUnitStruId", str(unit, "struId"));
        v.addProperty("belongUnitOrgId", str(unit, "struId"));
        v.addProperty("belongUnitOrgName", str(unit, "struName"));
        v.addProperty("rootId", str(StubServer.store().company(), "rootId"));
        return v;
    }

    /** The nearest unit (struType "1") at or above the dept. */
    static JsonObject unitOf(JsonObject dept) {
        while (dept != null && !str(dept, "struType").contains("1")) {
            dept = t("dept").get(str(dept, "parentStruId"));
        }
        return dept;
    }

    static List<JsonObject> users(java.util.function.Predicate<JsonObject> filter) {
        return t("user").list(filter).stream().map(BaseHandlers::userView).collect(Collectors.toList());
    }

    /** Users of the dept and of all depts below it. */
    static List<JsonObject> usersBelow(String struId) {
        List<JsonObject> out = users(u -> str(u, "deptId").equals(struId));
        for (JsonObject child : t("dept").where("parentStruId", struId)) {
            out.addAll(usersBelow(str(child, "struId")));
        }
        return out;
    }

    /** The dept tree from the depts under parent ("" for the top): nested subList, userCount, and with users each dept's userList. */
    static JsonArray deptTree(String parent, boolean unitsOnly, boolean withUsers) {
        JsonArray out = new JsonArray();
        for (JsonObject d : t("dept").where("parentStruId", parent)) {
            if (!unitsOnly || str(d, "struType").contains("1")) {
                out.add(deptNode(d, unitsOnly, withUsers));
            }
        }
        return out;
    }

    static JsonObject deptNode(JsonObject d, boolean unitsOnly, boolean withUsers) {
        if (d == null) {
            throw new StubServer.Fail("部门不存在");
        }
        String id = str(d, "struId");
        JsonObject node = d.deepCopy();
        node.addProperty("deptId", id);
        JsonArray sub = deptTree(id, unitsOnly, withUsers);
        node.add("subList", sub);
        node.addProperty("subSize", String.valueOf(sub.size()));
        node.addProperty("userCount", usersBelow(id).size());
        if (withUsers) {
            node.add("userList", all(users(u -> str(u, "deptId").equals(id))));
        }
        return node;
    }

    /**
     * The staff under the depts the user leads. Without "page": the tree of those depts, staff as
     * nodes of struType "4"; with "page": that page of the staff alone.
     */
    static Object leaderTree(Req r) {
        List<JsonObject> staff = new ArrayList<>();
        JsonArray tree = new JsonArray();
        for (JsonObject d : t("dept").where("leaderUserId", r.userId)) {
            JsonObject up = t("dept").get(str(d, "parentStruId"));
            while (up != null && !str(up, "leaderUserId").equals(r.userId)) {
                up = t("dept").get(str(up, "parentStruId"));
            }
            if (up == null) {
                tree.add(leaderNode(d, r.userId, staff));
            }
        }
        return r.p.has("page") ? r.page(staff) : tree;
    }

    static JsonObject leaderNode(JsonObject d, String me, List<JsonObject> staff) {
        JsonObject node = obj("struId", str(d, "struId"), "stru_name", str(d, "struName"), "struType", str(d, "struType"));
        JsonArray sub = new JsonArray();
        for (JsonObject child : t("dept").where("parentStruId", str(d, "struId"))) {
            sub.add(leaderNode(child, me, staff));
        }
        int count = 0;
        for (JsonObject u : users(u -> str(u, "deptId").equals(str(d, "struId")) && !str(u, "userId").equals(me))) {
            JsonObject p = obj("struId", str(u, "userId"), "struType", "4", "user_id", str(u, "userId"),
                    "user_name", str(u, "userName"), "userPhoto", str(u, "userPhoto"), "dept_name", str(u, "deptName"));
            sub.add(p);
            staff.add(p);
            count++;
        }
        for (JsonElement e : sub) {
            if (!"4".equals(str(e.getAsJsonObject(), "struType"))) {
                count += Integer.parseInt(str(e.getAsJsonObject(), "subSize"));
            }
        }
        node.add("subList", sub);
        node.addProperty("subSize", String.valueOf(count));
        return node;
    }

    /** The user's saved menu groups, else the home modules grouped as the "-" dividers split them. */
    static JsonArray menuGroups(String userId) {
        JsonObject saved = StubServer.store().table("menuOrder", "userId").get(userId);
        if (saved != null) {
            return saved.getAsJsonArray("groups");
        }
        JsonArray groups = new JsonArray();
        JsonArray group = new JsonArray();
        for (JsonObject m : t("module").where("parent", "works_ios")) {
            if ("-".equals(str(m, "menuName"))) {
                groups.add(obj("menuGroupOrderList", group));
                group = new JsonArray();
            } else {
                group.add(obj("menuId", str(m, "moduleCode"), "menuName", str(m, "menuName")));
            }
        }
        if (group.size() > 0) {
            groups.add(obj("menuGroupOrderList", group));
        }
        return groups;
    }

    /**
     * Saves "menuGroup": a JSON array of groups, each {"menuGroupOrderList": [{"menuId": CODE}, ...]},
     * every menuId a module of the home screen.
     */
    static Object saveMenuOrder(Req r) {
        JsonElement e = r.p.get("menuGroup");
        JsonArray groups = e != null && e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(r.str("menuGroup")).getAsJsonArray();
        for (JsonElement g : groups) {
            for (JsonElement m : g.getAsJsonObject().getAsJsonArray("menuGroupOrderList")) {
                JsonObject module = t("module").find("moduleCode", str(m.getAsJsonObject(), "menuId"));
                if (module == null) {
                    throw new StubServer.Fail("未知菜单: " + str(m.getAsJsonObject(), "menuId"));
                }
                m.getAsJsonObject().addProperty("menuName", str(module, "menuName"));
            }
        }
        Store.Table orders = StubServer.store().table("menuOrder", "userId");
        orders.delete(r.userId);
        orders.insert(obj("userId", r.userId, "groups", groups));
        return groups;
    }

    /** The newest version row of the product_code whose crrent_version passes the test, or null. */
    static Object versions(Req r, java.util.function.IntPredicate test) {
        return t("version").where("product_code", r.str("product_code")).stream()
                .filter(v -> test.test(Integer.parseInt(str(v, "crrent_version"))))
                .max((a, b) -> Integer.parseInt(str(a, "crrent_version")) - Integer.parseInt(str(b, "crrent_version")))
                .orElse(null);
    }

    /** A start page with its pictures' paths (comma-separated) as full addresses on the host asked. */
    static JsonObject startPage(Req r, JsonObject page) {
        JsonObject v = page.deepCopy();
        v.addProperty("url", str(page, "url").replaceAll("(^|,)/", "$1http://" + r.host + "/"));
        return v;
    }

    static Object messageCounts(Req r) {
        String userId = r.str("userId").isEmpty() ? r.userId : r.str("userId");
        JsonObject out = obj("loginTime", str(userOf(userId), "lastLoginTime"));
        COUNTS.forEach((k, f) -> out.addProperty(k, f.applyAsInt(userId)));
        return out;
    }

    /** Stores the multipart file "fj_file" (FileUploader) and replies with where it can be fetched. */
    static Object upload(Req r) {
        Req.Upload up = r.files.get("fj_file");
        if (up == null) {
            throw new StubServer.Fail("没有上传文件");
        }
        JsonObject row = t("file").insert(obj("fileName", up.fileName, "userId", r.userId, "fileType", r.str("fileType"), "uploadTime", now()));
        String path = StubServer.saveUpload(up, str(row, "id"));
        row = t("file").update(str(row, "id"), obj("savePath", path, "hrefUrl", "http://" + r.host + path));
        row.addProperty("fileId", str(row, "id"));
        return row;
    }
}
