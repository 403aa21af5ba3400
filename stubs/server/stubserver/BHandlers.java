package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.BaseHandlers.now;
import static stubserver.BaseHandlers.t;
import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's methods of messages, IM groups, system reminders and the work
 * circle (Area B), and holds the small helpers the other areas share: id lists, user names,
 * keyword filters and the system reminders that their handlers send. Tables: imGroup, message,
 * city, share, shareComment, sharePraise.
 */
public final class BHandlers {

    private BHandlers() {
    }

    static void register() {
        tables("share", "shareId", "shareComment", "id", "sharePraise", "id");
        StubServer.handle("createGroup", r -> {
            List<String> members = new ArrayList<>(List.of(r.userId));
            ids(r.str("joinUserId")).stream().filter(id -> !members.contains(id)).forEach(members::add);
            JsonObject g = imGroup(t("imGroup").insert(obj("groupName", r.str("name"), "groupPhoto", "", "createUserId", r.userId,
                    "isOpen", r.str("isOpen"), "members", members)));
            return obj("groupId", str(g, "groupId"), "groupName", str(g, "groupName"));
        });
        StubServer.handle("joinGroup", r -> members(r, m -> ids(r.str("joinUserId")).stream()
                .filter(id -> !m.contains(new JsonPrimitive(id))).forEach(m::add)));
        StubServer.handle("exitGroup", r -> members(r, m -> m.remove(new JsonPrimitive(r.str("exitUserId").isEmpty() ? r.userId : r.str("exitUserId")))));
        StubServer.handle("updateGroupName", r -> imGroup(t("imGroup").update(str(group(r), "groupId"), obj("groupName", r.str("groupName")))));
        StubServer.handle("updateGroupPhoto", r -> t("imGroup").update(str(group(r), "groupId"), obj("groupPhoto", r.str("groupPhoto"))));
        StubServer.handle("getGroupUserList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : group(r).getAsJsonArray("members")) {
                JsonObject u = t("user").get(id.getAsString());
                if (u != null) {
                    out.add(obj("userId", str(u, "userId"), "userNick", str(u, "userName"), "userName", str(u, "userName"),
                            "userPhoto", str(u, "userPhoto"), "chatId", str(u, "chatId")));
                }
            }
            return out;
        });
        StubServer.handle("getUserInfoByChatId", r -> {
            JsonObject u = t("user").find("chatId", r.str("chatId"));
            if (u == null) {
                throw new StubServer.Fail("用户不存在");
            }
            return BaseHandlers.userView(u);
        });
        StubServer.handle("getAllPageMpMessageOk", r -> r.page(newest("message", "createTime", m -> str(m, "toUserId").equals(r.userId)
                && in(str(m, "msgType"), r.str("msgType") + "," + r.str("msgTypes"))
                && in(str(m, "subType"), r.str("subType") + "," + r.str("subTypes"))
                && (r.str("state").isEmpty() || r.str("state").equals(str(m, "isRead"))))));
        StubServer.handle("readMegByMsgfkId", r -> {
            List<JsonObject> read = t("message").list(m -> str(m, "fkId").equals(r.str("fkId")) && str(m, "toUserId").equals(r.userId));
            read.forEach(m -> t("message").update(str(m, "id"), obj("isRead", "1", "state", "1")));
            return obj("readNum", read.size());
        });
        StubServer.handle("getAllCity", r -> all(t("city").list(null)));
        StubServer.handle("getMyOwShareListWithAndroid", r -> {
            String of = r.str("userId").isEmpty() ? r.userId : r.str("userId");
            return r.page(newest("share", "shareDate", s -> str(s, "shareUserId").equals(of)).stream().map(s -> shareView(s, r.userId)).collect(Collectors.toList()));
        });
        StubServer.handle("photosToShareV1", r -> {
            JsonObject s = params(r);
            s.addProperty("shareUserId", r.userId);
            s.addProperty("shareDate", now());
            s.addProperty("photoImage", r.str("sharePhoto"));
            return shareView(t("share").insert(s), r.userId);
        });
        StubServer.handle("shareComments", r -> {
            JsonObject s = share(r);
            JsonObject c = t("shareComment").insert(obj("shareId", str(s, "shareId"), "shareComment", r.str("shareComment"),
                    "commentDate", now(), "commentUserId", r.userId, "replyUserId", r.str("replyUserId")));
            if (!str(s, "shareUserId").equals(r.userId)) {
                remind(str(s, "shareUserId"), "13", str(s, "shareId"), "工作圈评论", r.str("shareComment"), r.userId);
            }
            return commentView(c);
        });
        StubServer.handle("delShareInfo", r -> {
            JsonObject s = share(r);
            if (!str(s, "shareUserId").equals(r.userId)) {
                throw new StubServer.Fail("只能删除自己的分享");
            }
            for (String table : new String[] {"shareComment", "sharePraise"}) {
                t(table).where("shareId", str(s, "shareId")).forEach(x -> t(table).delete(str(x, "id")));
            }
            return t("share").delete(str(s, "shareId"));
        });
        StubServer.handle("updatePraise", r -> {
            JsonObject s = share(r);
            if (!t("sharePraise").list(p -> str(p, "shareId").equals(str(s, "shareId")) && str(p, "praiseUserId").equals(r.userId)).isEmpty()) {
                throw new StubServer.Fail("已经赞过了");
            }
            t("sharePraise").insert(obj("shareId", str(s, "shareId"), "praiseUserId", r.userId, "praiseDate", now()));
            return shareView(s, r.userId);
        });
    }

    /** A copy of the request's params without what RequestHelper adds to every request (userId, mobileModel, mobileBrand). */
    static JsonObject params(Req r) {
        JsonObject p = r.p.deepCopy();
        for (String k : new String[] {"userId", "mobileModel", "mobileBrand"}) {
            p.remove(k);
        }
        return p;
    }

    /** Declares the tables of an area with their id fields: name, key, name, key... */
    static void tables(String... nameKey) {
        for (int i = 0; i + 1 < nameKey.length; i += 2) {
            StubServer.store().table(nameKey[i], nameKey[i + 1]);
        }
    }

    /** The group that "groupId" names; refused when there is none. */
    static JsonObject group(Req r) {
        JsonObject g = t("imGroup").get(r.str("groupId"));
        if (g == null) {
            throw new StubServer.Fail("群组不存在");
        }
        return g;
    }

    /** Changes the member list of the request's group; a group left empty is removed. */
    static Object members(Req r, java.util.function.Consumer<JsonArray> change) {
        JsonObject g = group(r);
        JsonArray m = g.getAsJsonArray("members");
        change.accept(m);
        if (m.size() == 0) {
            return t("imGroup").delete(str(g, "groupId"));
        }
        return imGroup(t("imGroup").update(str(g, "groupId"), obj("members", m)));
    }

    /** Tells the IM cloud the group's name and members (their chat ids), as the server keeps the cloud's groups; returns the group. */
    static JsonObject imGroup(JsonObject g) {
        List<String> chatIds = new ArrayList<>();
        g.getAsJsonArray("members").forEach(id -> chatIds.add(str(t("user").get(id.getAsString()), "chatId")));
        io.rong.imlib.RongIMClient.registerGroup(str(g, "groupId"), str(g, "groupName"), chatIds);
        return g;
    }

    static JsonObject share(Req r) {
        JsonObject s = t("share").get(r.str("shareId"));
        if (s == null) {
            throw new StubServer.Fail("分享不存在");
        }
        return s;
    }

    /** A share as WorkCircleItemBean reads it: its author, its praises ("2" in isPraise when mine) and comments. */
    static JsonObject shareView(JsonObject s, String me) {
        JsonObject v = s.deepCopy();
        JsonObject u = t("user").get(str(s, "shareUserId"));
        v.addProperty("shareUserName", str(u, "userName"));
        v.addProperty("userImg", str(u, "userPhoto"));
        v.addProperty("deptName", deptName(str(s, "shareUserId")));
        JsonArray praises = new JsonArray();
        List<String> names = new ArrayList<>();
        boolean mine = false;
        for (JsonObject p : t("sharePraise").where("shareId", str(s, "shareId"))) {
            String id = str(p, "praiseUserId");
            mine |= id.equals(me);
            names.add(name(id));
            praises.add(obj("praiseUserId", id, "praiseUserName", name(id), "praiseUserDeptName", deptName(id),
                    "praiseUserPhoto", str(t("user").get(id), "userPhoto")));
        }
        v.addProperty("isPraise", mine ? "2" : "1");
        v.addProperty("praiseUsers", String.join(",", names));
        v.add("praiseUserList", praises);
        v.add("shareComments", all(t("shareComment").where("shareId", str(s, "shareId")).stream().map(BHandlers::commentView)
                .collect(Collectors.toList())));
        return v;
    }

    static JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("commentUserName", name(str(c, "commentUserId")));
        v.addProperty("commentUserPhoto", str(t("user").get(str(c, "commentUserId")), "userPhoto"));
        v.addProperty("replyUserName", name(str(c, "replyUserId")));
        return v;
    }

    /** Sends a system reminder (what getAllPageMpMessageOk lists and the home count reads) to a user. */
    static void remind(String toUserId, String msgType, String fkId, String title, String content, String fromUserId) {
        if (!toUserId.isEmpty()) {
            t("message").insert(obj("toUserId", toUserId, "msgType", msgType, "subType", msgType, "fkId", fkId,
                    "title", title, "msgTitle", title, "content", content, "msgContent", content, "senderUserId", fromUserId,
                    "senderUserName", name(fromUserId), "createTime", now(), "isRead", "0", "state", "0"));
        }
    }

    /** The ids of a comma-separated list, blanks left out. */
    static List<String> ids(String list) {
        return Arrays.stream(list.split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    /** True when the filter list is empty or holds the value. */
    static boolean in(String value, String filter) {
        List<String> f = ids(filter);
        return f.isEmpty() || f.contains(value);
    }

    /** True when the keyword is empty or the field contains it. */
    static boolean like(JsonObject row, String field, String keyword) {
        return keyword.isEmpty() || str(row, field).contains(keyword);
    }

    static String name(String userId) {
        return str(t("user").get(userId), "userName");
    }

    /** Names of the users of a comma-separated id list, joined by commas. */
    static String names(String userIds) {
        return ids(userIds).stream().map(BHandlers::name).collect(Collectors.joining(","));
    }

    static String deptName(String userId) {
        return str(t("dept").get(str(t("user").get(userId), "deptId")), "struName");
    }

    /** The rows passing the filter, newest first by their date field (yyyy-MM-dd...); of one date, the last stored first. */
    static List<JsonObject> newest(String table, String date, Predicate<JsonObject> filter) {
        List<JsonObject> rows = t(table).list(filter);
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, date)).reversed());
        return rows;
    }
}
