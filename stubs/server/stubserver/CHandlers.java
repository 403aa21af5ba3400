/*
 * register first passes its tables to BHandlers.tables, then binds the affair, document and notice
 * methods, which share the helpers get, read and only. Each view copies the row before adding
 * names and photos, so those added fields are not stored. Opening a detail through read adds the
 * user to readBy. Replying or auditing resets readBy to the replier alone, so unread then marks
 * the item "1" for every other party.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.BHandlers.ids;
import static stubserver.BHandlers.like;
import static stubserver.BHandlers.name;
import static stubserver.BHandlers.names;
import static stubserver.BHandlers.newest;
import static stubserver.BHandlers.remind;
import static stubserver.BaseHandlers.now;
import static stubserver.BaseHandlers.t;
import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's methods of affairs, document approvals and notices (Area C).
 * An affair goes from its initiator to the users of toUserId, who reply and may hand it on
 * (manageToUserId). A document goes to its auditor, who approves, rejects or hands it to a next
 * auditor (isDone "0" pending, "1" approved, "2" rejected); toUserId are its perceivers. Its boxes
 * (ApprovalListController's tabs, numbered as the pushes' extra_data1): 0 sent, 1 waiting for my
 * approval, 2 approved (or passed on) by me, 3 copied to me. In the
 * lists isRead "1" marks an item the user has not opened yet. Tables: affair, affairReply, docu,
 * docuAudi, notice (seeded), noticeReply, downloadLog.
 */
public final class CHandlers {

    private CHandlers() {
    }

    static void register() {
        BHandlers.tables("affair", "affairId", "affairReply", "affairDetailId", "docu", "docuId", "docuAudi", "audiId",
                "noticeReply", "affairDetailId", "downloadLog", "id");
        StubServer.handle("addAffairs", r -> {
            if (ids(r.str("toUserId")).isEmpty()) {
                throw new StubServer.Fail("请选择处理人");
            }
            JsonObject a = BHandlers.params(r);
            a.addProperty("initialUerId", r.userId);
            a.addProperty("inputDate", now());
            a.addProperty("time", now());
            a.add("handlers", new JsonArray());
            a.add("readBy", only(r.userId));
            a = t("affair").insert(a);
            for (String to : ids(r.str("toUserId"))) {
                remind(to, "9", str(a, "affairId"), r.str("title"), r.str("content"), r.userId);
            }
            return affairView(a, r.userId);
        });
        StubServer.handle("getAffairsInBoxListNew", r -> affairs(r, a -> ids(str(a, "toUserId")).contains(r.userId)
                || a.getAsJsonArray("handlers").contains(new JsonPrimitive(r.userId))));
        StubServer.handle("getAffairsOutBoxListNew", r -> affairs(r, a -> str(a, "initialUerId").equals(r.userId)));
        StubServer.handle("getAffairsInBoxListInfo", r -> {
            JsonObject a = read("affair", r.str("affairId"), r.userId);
            JsonObject v = affairView(a, r.userId);
            List<JsonObject> replies = t("affairReply").where("affairId", str(a, "affairId"));
            v.add("replyList", all(replies.stream().map(x -> {
                JsonObject y = x.deepCopy();
                y.addProperty("affairDetAllFile", str(x, "affairDetailFile"));
                y.addProperty("userName", name(str(x, "userId")));
                y.addProperty("userPhoto", photo(str(x, "userId")));
                y.addProperty("userDept", BHandlers.deptName(str(x, "userId")));
                y.addProperty("toUserId", str(x, "manageToUserId"));
                y.addProperty("toUserName", names(str(x, "manageToUserId")));
                y.addProperty("toUserPhoto", photo(str(x, "manageToUserId")));
                return y;
            }).collect(Collectors.toList())));
            v.addProperty("AFFAIR_PROCESS", replies.isEmpty() ? "" : str(replies.get(replies.size() - 1), "affairProcess"));
            return v;
        });
        StubServer.handle("insertOwAffairDetail", r -> {
            JsonObject a = get("affair", r.str("affairId"));
            JsonObject reply = BHandlers.params(r);
            reply.addProperty("userId", r.userId);
            reply.addProperty("time", now());
            reply.addProperty("manageToUserName", names(r.str("manageToUserId")));
            reply = t("affairReply").insert(reply);
            JsonArray handlers = a.getAsJsonArray("handlers");
            for (String to : ids(r.str("manageToUserId"))) {
                if (!handlers.contains(new JsonPrimitive(to))) {
                    handlers.add(to);
                }
                remind(to, "6_11", str(a, "affairId"), str(a, "title"), r.str("affairBody"), r.userId);
            }
            t("affair").update(str(a, "affairId"), obj("handlers", handlers, "readBy", only(r.userId), "time", now()));
            if (!str(a, "initialUerId").equals(r.userId)) {
                remind(str(a, "initialUerId"), "6", str(a, "affairId"), str(a, "title"), r.str("affairBody"), r.userId);
            }
            return reply;
        });
        StubServer.handle("getDefaultHandler", r -> {
            JsonObject u = BaseHandlers.userOf(r.str("userId").isEmpty() ? r.userId : r.str("userId"));
            JsonObject d = t("dept").get(str(u, "deptId"));
            while (d != null && (str(d, "leaderUserId").isEmpty() || str(d, "leaderUserId").equals(str(u, "userId")))) {
                d = t("dept").get(str(d, "parentStruId"));
            }
            if (d == null) {
                return null;
            }
            JsonObject v = BaseHandlers.userView(BaseHandlers.userOf(str(d, "leaderUserId")));
            v.addProperty("postOrgName", str(v, "postName"));
            return v;
        });

        StubServer.handle("addDocu", r -> {
            if (r.str("nextAuditUserId").isEmpty()) {
                throw new StubServer.Fail("请选择审核人");
            }
            JsonObject d = BHandlers.params(r);
            d.addProperty("fromUserId", r.userId);
            d.addProperty("inputDate", now());
            d.addProperty("previousDate", now());
            d.addProperty("isDone", "0");
            d.addProperty("docuType", 0);
            d.addProperty("curAuditUserId", r.str("nextAuditUserId"));
            d.add("auditors", only(r.str("nextAuditUserId")));
            d.add("readBy", only(r.userId));
            d = t("docu").insert(d);
            d = t("docu").update(str(d, "docuId"), obj("docuNo", "WJ" + now().substring(0, 10).replace("-", "") + str(d, "docuId")));
            remind(r.str("nextAuditUserId"), "10", str(d, "docuId"), r.str("title"), r.str("content"), r.userId);
            for (String to : ids(r.str("toUserId"))) {
                remind(to, "10_1", str(d, "docuId"), r.str("title"), r.str("content"), r.userId);
            }
            return docuView(d, r.userId);
        });
        StubServer.handle("getDocuOutBoxList", r -> docus(r, d -> str(d, "fromUserId").equals(r.userId)));
        StubServer.handle("getDocuInBoxList", r -> docus(r, d -> pending(d, r.userId)));
        StubServer.handle("getDocuInAudiBoxList", r -> docus(r, d -> d.getAsJsonArray("auditors").contains(new JsonPrimitive(r.userId)) && !pending(d, r.userId)));
        StubServer.handle("getDocuToMeBoxList", r -> docus(r, d -> ids(str(d, "toUserId")).contains(r.userId)
                || !t("docuAudi").list(x -> str(x, "docuId").equals(str(d, "docuId")) && ids(str(x, "receiveUserid")).contains(r.userId)).isEmpty()));
        StubServer.handle("docuInfo", r -> {
            JsonObject v = docuView(read("docu", r.str("docuId"), r.userId), r.userId);
            v.addProperty("toUserName", names(str(v, "toUserId")));
            v.add("audiList", all(t("docuAudi").where("docuId", r.str("docuId"))));
            return v;
        });
        StubServer.handle("insertDocuAudi", r -> docuReply(r, true));
        StubServer.handle("insertDocuSendAudi", r -> docuReply(r, false));

        StubServer.handle("getGgNoticeList", r -> r.page(t("notice").list(n -> str(n, "type").equals(r.str("type")) && like(n, "title", r.str("title")))
                .stream().sorted(Comparator.comparing((JsonObject n) -> str(n, "isTop")).thenComparing(n -> str(n, "publishDate")).reversed())
                .map(n -> noticeView(n, r)).collect(Collectors.toList())));
        StubServer.handle("getGgNoticeListInfo", r -> {
            JsonObject n = get("notice", r.str("id"));
            n = t("notice").update(str(n, "affairId"), obj("hits", String.valueOf(Integer.parseInt("0" + str(n, "hits")) + 1)));
            JsonObject v = noticeView(n, r);
            v.add("replyContextList", all(t("noticeReply").where("affairId", str(n, "affairId"))));
            return v;
        });
        StubServer.handle("noticeReply", r -> {
            JsonObject n = get("notice", r.str("affairId"));
            JsonObject u = r.user();
            t("noticeReply").insert(obj("affairId", str(n, "affairId"), "affairBody", r.str("affairBody"), "userId", r.userId,
                    "userName", str(u, "userName"), "replyUserPhoto", str(u, "userPhoto"), "userDeptName", BHandlers.deptName(r.userId),
                    "belongUnitStruId", str(n, "belongUnitStruId"), "inputDate", now()));
            // NoticeDetailActivity reads the reply's result as the number 1.
            return 1;
        });
        StubServer.handle("insertDownloadLog", r -> t("downloadLog").insert(obj("type", r.str("type"), "hrefUrl", r.str("hrefUrl"),
                "userId", r.userId, "downloadTime", now())));
    }

    /** The row of the table with this id; refused when there is none. */
    static JsonObject get(String table, String id) {
        JsonObject row = t(table).get(id);
        if (row == null) {
            throw new StubServer.Fail("记录不存在");
        }
        return row;
    }

    /** The row, marked as opened by the user (its "readBy" list). */
    static JsonObject read(String table, String id, String userId) {
        JsonObject row = get(table, id);
        JsonArray readBy = row.getAsJsonArray("readBy");
        if (!readBy.contains(new JsonPrimitive(userId))) {
            readBy.add(userId);
            row = t(table).update(id, obj("readBy", readBy));
        }
        return row;
    }

    /** A JSON array of the one id. */
    static JsonArray only(String id) {
        JsonArray a = new JsonArray();
        a.add(id);
        return a;
    }

    static String unread(JsonObject row, String userId) {
        return row.getAsJsonArray("readBy").contains(new JsonPrimitive(userId)) ? "0" : "1";
    }

    static String photo(String userId) {
        return str(t("user").get(userId), "userPhoto");
    }

    static Object affairs(Req r, Predicate<JsonObject> filter) {
        return r.page(newest("affair", "inputDate", a -> filter.test(a) && like(a, "title", r.str("title"))).stream()
                .map(a -> affairView(a, r.userId)).collect(Collectors.toList()));
    }

    /** An affair as AffairInfoBean and AffairDetailInfoBean read it. */
    static JsonObject affairView(JsonObject a, String me) {
        JsonObject v = a.deepCopy();
        String from = str(a, "initialUerId");
        v.addProperty("isRead", unread(a, me));
        v.addProperty("type", str(a, "affairType"));
        v.addProperty("initiateUserName", name(from));
        v.addProperty("initiateUserPhoto", photo(from));
        v.addProperty("initiateUserDeptName", BHandlers.deptName(from));
        v.addProperty("initialUserDeptName", BHandlers.deptName(from));
        v.addProperty("initiateUserDate", str(a, "inputDate"));
        v.addProperty("sendUserName", name(str(a, "sendUserId").isEmpty() ? from : str(a, "sendUserId")));
        v.addProperty("toUserName", names(str(a, "toUserId")));
        v.addProperty("departmentName", str(t("dept").get(str(a, "deptStruId")), "struName"));
        return v;
    }

    /** Whether the document waits for this user's approval. */
    static boolean pending(JsonObject d, String userId) {
        return str(d, "curAuditUserId").equals(userId) && "0".equals(str(d, "isDone"));
    }

    static Object docus(Req r, Predicate<JsonObject> filter) {
        return r.page(newest("docu", "inputDate", d -> filter.test(d) && like(d, "title", r.str("title"))).stream()
                .map(d -> docuView(d, r.userId)).collect(Collectors.toList()));
    }

    /** A document as ApprovalListBean and ApprovalDetailBean read it; toUser is its current (or last) auditor. */
    static JsonObject docuView(JsonObject d, String me) {
        JsonObject v = d.deepCopy();
        v.addProperty("isRead", unread(d, me));
        v.addProperty("fromUserName", name(str(d, "fromUserId")));
        v.addProperty("fromUserPhoto", photo(str(d, "fromUserId")));
        v.addProperty("toUserName", name(str(d, "curAuditUserId")));
        v.addProperty("toUserPhoto", photo(str(d, "curAuditUserId")));
        return v;
    }

    /**
     * A reply to a document. An audit (only by its current auditor) with isNextAudit "1" hands it
     * to auditUserId, "2" rejects it, anything else approves it.
     */
    static Object docuReply(Req r, boolean audit) {
        JsonObject d = get("docu", r.str("docuId"));
        JsonObject changes = obj("previousDate", now(), "readBy", only(r.userId));
        String next = r.str("isNextAudit");
        if (audit) {
            if (!str(d, "curAuditUserId").equals(r.userId) || !"0".equals(str(d, "isDone"))) {
                throw new StubServer.Fail("该文件不在您的待审核中");
            }
            if ("1".equals(next)) {
                if (r.str("auditUserId").isEmpty()) {
                    throw new StubServer.Fail("请选择下级审核人");
                }
                JsonArray auditors = d.getAsJsonArray("auditors");
                auditors.add(r.str("auditUserId"));
                changes.add("auditors", auditors);
                changes.addProperty("curAuditUserId", r.str("auditUserId"));
                remind(r.str("auditUserId"), "10", str(d, "docuId"), str(d, "title"), r.str("audiContent"), r.userId);
            } else {
                changes.addProperty("isDone", "2".equals(next) ? "2" : "1");
            }
        }
        t("docu").update(str(d, "docuId"), changes);
        JsonObject u = r.user();
        JsonObject reply = t("docuAudi").insert(obj("docuId", str(d, "docuId"), "replyUserId", r.userId, "replyUserName", str(u, "userName"),
                "replyUserPhoto", str(u, "userPhoto"), "replyUserDept", BHandlers.deptName(r.userId), "replyContent", r.str("audiContent"),
                "replyDate", now(), "isNextAudit", audit ? next : "", "auditUserId", r.str("auditUserId"), "auditUserName", name(r.str("auditUserId")),
                "receiveUserid", r.str("receiveUserid"), "receiveUserName", names(r.str("receiveUserid")),
                "DocAuditFile", r.str("docAuditFile"), "filenames", r.str("docpathname")));
        if (!str(d, "fromUserId").equals(r.userId)) {
            remind(str(d, "fromUserId"), "10_2", str(d, "docuId"), str(d, "title"), r.str("audiContent"), r.userId);
        }
        for (String to : ids(r.str("receiveUserid"))) {
            remind(to, "10_1", str(d, "docuId"), str(d, "title"), r.str("audiContent"), r.userId);
        }
        return reply;
    }

    /** A notice as NoticeListBean and NoticeDetailBean read it: its image and PDF as absolute links. */
    static JsonObject noticeView(JsonObject n, Req r) {
        JsonObject v = n.deepCopy();
        for (String k : new String[] {"imgUrl", "swfFile", "publishUserPhoto"}) {
            if (str(n, k).startsWith("/")) {
                v.addProperty(k, "http://" + r.host + str(n, k));
            }
        }
        List<JsonObject> replies = t("noticeReply").where("affairId", str(n, "affairId"));
        v.addProperty("replyDate", replies.isEmpty() ? "" : str(replies.get(replies.size() - 1), "inputDate"));
        return v;
    }
}
