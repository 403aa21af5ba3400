package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static stubserver.BHandlers.ids;
import static stubserver.BHandlers.name;
import static stubserver.BHandlers.newest;
import static stubserver.BaseHandlers.now;
import static stubserver.BaseHandlers.t;
import static stubserver.CHandlers.get;
import static stubserver.EHandlers.dbl;
import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's attendance and site methods (Area F): clock-in punches (kqPunch),
 * judged against the work time and place (kqSetting, or the day's roster of Area G) into the day
 * records and their anomalies; location tracks (track); shift handovers (shift, with the check
 * items of shiftCheckItem); patrol tasks (patrolTask, seeded: patrolStatus "0" open, "1" done);
 * meetings (meeting, meetingRead, meetingSign).
 */
public final class FHandlers {

    /** Punch status texts: on time, late, left early, missed, outside the work place. */
    static final String OK = "正常", LATE = "迟到", EARLY = "早退", MISSED = "缺卡", AWAY = "范围外";

    private FHandlers() {
    }

    static void register() {
        BHandlers.tables("kqPunch", "id", "track", "id", "shift", "shiftingDutyId", "meeting", "meetingId", "meetingRead", "id", "meetingSign", "id");
        // attendance
        StubServer.handle("offLineCheckInOut", r -> {
            String time = r.str("punchClockTime").isEmpty() ? now() : r.str("punchClockTime");
            JsonObject p = t("kqPunch").insert(obj("userId", r.userId, "day", EHandlers.day(time), "time", time, "address", r.str("address"),
                    "longitude", r.str("longitude"), "latitude", r.str("latitude")));
            return dayRecord(r.userId, LocalDate.parse(str(p, "day")));
        });
        StubServer.handle("getRecentKqList", r -> {
            String user = r.str("userId").isEmpty() ? r.userId : r.str("userId");
            LocalDate end = r.str("endDate").isEmpty() ? LocalDate.now() : LocalDate.parse(r.str("endDate"));
            LocalDate start = r.str("startDate").isEmpty() ? end : LocalDate.parse(r.str("startDate"));
            JsonArray out = new JsonArray();
            for (LocalDate d = end; !d.isBefore(start); d = d.minusDays(1)) {
                out.add(dayRecord(user, d));
            }
            return out;
        });
        StubServer.handle("getKqycList", r -> {
            String done = t("kqComplaint").list(c -> r.userId.equals(str(c, "applyStaffId"))).toString();
            List<JsonObject> yc = new ArrayList<>();
            for (LocalDate d = LocalDate.now().minusDays(1); d.isAfter(LocalDate.now().minusDays(31)); d = d.minusDays(1)) {
                JsonObject k = dayRecord(r.userId, d);
                String countId = r.userId + "_" + d;
                if (("1".equals(str(k, "cd_status")) || "1".equals(str(k, "zt_status")) || "1".equals(str(k, "yt_status"))) && !done.contains(countId)) {
                    yc.add(obj("countId", countId, "workDay", d.toString(), "staffId", r.userId, "staffName", name(r.userId), "timeNum", "1",
                            "kqStatus", str(k, "kq_status"), "cdStatus", str(k, "cd_status"), "ztStatus", str(k, "zt_status"), "ytStatus", str(k, "yt_status"),
                            "startTime", str(k, "sb_time"), "endTime", str(k, "xb_time"), "cdTime", str(k, "cdTime"), "ztTime", str(k, "ztTime"),
                            "kqStatusInfo", str(k, "sbStatus1") + "/" + str(k, "xbStatus1")));
                }
            }
            return r.page(yc);
        });
        StubServer.handle("getWorkTime", r -> {
            JsonObject k = dayRecord(r.userId, LocalDate.now());
            String hm = LocalDateTime.now().toString().substring(11, 16);
            boolean due = "1".equals(str(k, "work_day")) && (str(k, "sb_time").isEmpty()
                    || hm.compareTo(str(k, "xbTime")) >= 0 && str(k, "xb_time").isEmpty());
            return due ? "1" : "0";
        });
        StubServer.handle("insertTrackList", r -> {
            JsonElement e = r.p.get("trackList");
            JsonArray list = e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
            for (JsonElement x : list) {
                JsonObject p = x.getAsJsonObject();
                p.remove("id");
                p.addProperty("userId", r.userId);
                p.addProperty("uploadTime", now());
                t("track").insert(p);
            }
            return obj("count", list.size());
        });
        // shift handover
        StubServer.handle("getChangeShiftsSetList", r -> currentBanci(r.userId));
        StubServer.handle("getChangeShiftsList", r -> r.page(newest("shift", "shiftingDutyDate", s -> "0".equals(r.str("takeOrHand"))
                ? r.userId.equals(str(s, "handOverPeopleId")) : !r.userId.equals(str(s, "handOverPeopleId"))
                && ("0".equals(str(s, "status")) || r.userId.equals(str(s, "takeOverPeopleId"))))));
        StubServer.handle("getChangeShiftsInfo", r -> get("shift", r.str("shiftingDutyId")));
        StubServer.handle("insertChangeShiftsInfo", r -> {
            JsonObject b = currentBanci(r.userId);
            JsonArray items = new JsonArray();
            t("shiftCheckItem").list(null).forEach(items::add);
            JsonObject s = t("shift").insert(obj("bcId", str(b, "bcId"), "bcName", str(b, "bcName"), "handOverPeopleId", r.userId,
                    "handOverPeopleName", name(r.userId), "shiftingDutyDate", now(), "status", 0, "itemList", items));
            return handover(r, s);
        });
        StubServer.handle("updateChangeShiftsInfo", r -> handover(r, get("shift", r.str("shiftingDutyId"))));
        StubServer.handle("insertSucceed", r -> {
            JsonObject s = open(get("shift", r.str("shiftingDutyId")));
            if (r.userId.equals(str(s, "handOverPeopleId"))) {
                throw new StubServer.Fail("不能接自己的班");
            }
            List<String> checks = ids(r.str("status"));
            JsonArray contents = array(r.str("contents"));
            JsonArray files = array(r.str("files"));
            JsonArray items = s.getAsJsonArray("itemList");
            for (int i = 0; i < items.size(); i++) {
                JsonObject it = items.get(i).getAsJsonObject();
                it.addProperty("isQualified", i >= checks.size() || "0".equals(checks.get(i)));
                it.addProperty("takeOverPeopleName", name(r.userId));
                it.addProperty("takeOverPeoplePhoto", CHandlers.photo(r.userId));
                it.addProperty("receiveContent", i < contents.size() ? str(contents.get(i).getAsJsonObject(), "content") : "");
                it.addProperty("receivePicPath", i < files.size() ? str(files.get(i).getAsJsonObject(), "file") : "");
            }
            return t("shift").update(str(s, "shiftingDutyId"), obj("itemList", items, "status", 1, "takeOverPeopleId", r.userId,
                    "takeOverPeople", name(r.userId), "receiveDutyDate", now()));
        });
        // patrol tasks
        StubServer.handle("getPatrolTaskTitleList", r -> r.page(patrol(r, "0")));
        StubServer.handle("getPatrolTaskTitleResultList", r -> r.page(patrol(r, "1")));
        StubServer.handle("getPatrolTaskTitleInfo", r -> get("patrolTask", r.str("taskTitleId")));
        StubServer.handle("editPatrolTaskTitleInfo", r -> {
            JsonObject task = get("patrolTask", r.str("taskTitleId"));
            if ("1".equals(str(task, "patrolStatus"))) {
                throw new StubServer.Fail("巡检任务已提交");
            }
            JsonArray results = array(r.str("paramArray"));
            for (JsonElement item : task.getAsJsonArray("taskItem")) {
                for (JsonElement sub : item.getAsJsonObject().getAsJsonArray("taskItemList")) {
                    JsonObject s = sub.getAsJsonObject();
                    for (JsonElement res : results) {
                        JsonObject p = res.getAsJsonObject();
                        if (str(p, "taskItemId").equals(str(s, "taskItemId"))) {
                            p.keySet().forEach(k -> s.add(k, p.get(k)));
                            s.addProperty("operator", r.userId);
                            s.addProperty("operatorName", name(r.userId));
                            s.addProperty("operateTime", now());
                        }
                    }
                }
            }
            return t("patrolTask").update(str(task, "taskTitleId"), obj("taskItem", task.get("taskItem"), "operator", name(r.userId),
                    "operateDate", now(), "saveTime", System.currentTimeMillis(), "patrolStatus", "1".equals(r.str("sign")) ? "1" : "0"));
        });
        StubServer.handle("updateReportState", r -> t("patrolTask").update(str(get("patrolTask", r.str("taskTitleId")), "taskTitleId"),
                obj("portalResult", r.str("sign"), "portalDate", now())));
        // meetings
        StubServer.handle("getMeetingList", r -> r.page(newest("meeting", "createTime", m -> (r.userId.equals(str(m, "creatorId")) || ids(str(m, "accUserId")).contains(r.userId))
                && (BHandlers.like(m, "meetingTheme", r.str("meetingKeys")) || BHandlers.like(m, "meetingKeys", r.str("meetingKeys"))))));
        StubServer.handle("getMeetingInfo", r -> {
            JsonObject m = get("meeting", r.str("meetingId"));
            if (t("meetingRead").list(x -> str(x, "meetingId").equals(str(m, "meetingId")) && r.userId.equals(str(x, "userId"))).isEmpty()) {
                t("meetingRead").insert(obj("meetingId", str(m, "meetingId"), "userId", r.userId, "readUserName", name(r.userId), "readTime", now()));
            }
            return m;
        });
        StubServer.handle("insertMeetingInfo", r -> saveMeeting(r));
        StubServer.handle("updateMeetingInfo", r -> saveMeeting(r));
        StubServer.handle("getMeetingReaderList", r -> all(t("meetingRead").where("meetingId", get("meeting", r.str("meetingId")).get("meetingId").getAsString())));
        StubServer.handle("getMeetingSignList", r -> {
            JsonObject m = get("meeting", r.str("meetingId"));
            return all(ids(str(m, "accUserId")).stream().map(u -> {
                JsonObject s = t("meetingSign").list(x -> str(x, "meetingId").equals(str(m, "meetingId")) && u.equals(str(x, "userId")))
                        .stream().findFirst().orElse(null);
                return obj("userName", name(u), "signTime", str(s, "signTime"), "isSign", s == null ? "0" : "1");
            }).collect(Collectors.toList()));
        });
        StubServer.handle("updateMeetingSign", r -> {
            JsonObject m = get("meeting", r.str("meetingId"));
            if (!ids(str(m, "accUserId")).contains(r.userId)) {
                throw new StubServer.Fail("不是参会人员");
            }
            if (t("meetingSign").list(x -> str(x, "meetingId").equals(str(m, "meetingId")) && r.userId.equals(str(x, "userId"))).isEmpty()) {
                t("meetingSign").insert(obj("meetingId", str(m, "meetingId"), "userId", r.userId, "signTime", now()));
            }
            return obj("signTime", now());
        });
        StubServer.handle("updateMeetingStatusWithMobile", r -> t("meeting").update(str(get("meeting", r.str("meetingId")), "meetingId"),
                obj("status", r.str("status"))));
    }

    /** A JSON array sent as its text ("" gives an empty one). */
    static JsonArray array(String text) {
        return text.trim().isEmpty() ? new JsonArray() : JsonParser.parseString(text).getAsJsonArray();
    }

    /**
     * The user's attendance of one day as AttendDKMainBean: the first punch is the on-duty one,
     * the last (when there are two or more) the off-duty one, judged against the day's work time
     * (the roster's shift, else kqSetting) and place (kqSetting: longitude, latitude, radius).
     */
    static JsonObject dayRecord(String userId, LocalDate d) {
        JsonObject set = t("kqSetting").list(null).stream().findFirst().orElse(new JsonObject());
        JsonObject pb = GHandlers.published(userId, d.toString());
        boolean work = pb != null ? !GHandlers.REST.equals(str(pb, "bcId")) : d.getDayOfWeek().getValue() < DayOfWeek.SATURDAY.getValue();
        String sbTime = pb != null && !str(pb, "startTime").isEmpty() ? str(pb, "startTime") : str(set, "sbTime");
        String xbTime = pb != null && !str(pb, "endTime").isEmpty() ? str(pb, "endTime") : str(set, "xbTime");
        List<JsonObject> punches = t("kqPunch").list(p -> userId.equals(str(p, "userId")) && d.toString().equals(str(p, "day")));
        punches.sort(Comparator.comparing(p -> str(p, "time")));
        JsonObject sb = punches.isEmpty() ? null : punches.get(0);
        JsonObject xb = punches.size() < 2 ? null : punches.get(punches.size() - 1);
        boolean past = d.isBefore(LocalDate.now());
        String sbStatus = status(sb, set, work && past, hm(sb).compareTo(sbTime) > 0, LATE);
        String xbStatus = status(xb, set, work && past, hm(xb).compareTo(xbTime) < 0, EARLY);
        String[] days = {"一", "二", "三", "四", "五", "六", "日"};
        return obj("date", d.toString(), "day", "星期" + days[d.getDayOfWeek().getValue() - 1], "work_day", work ? "1" : "0", "time_num", "1",
                "timeNum", "1", "kq_status", sb == null ? "9" : "1", "sbTime", sbTime, "xbTime", xbTime,
                "sb_time", hm(sb), "sb_dk_address", str(sb, "address"), "sbStatus1", sbStatus,
                "xb_time", hm(xb), "xb_dk_address", str(xb, "address"), "xbStatus1", xbStatus,
                "cd_status", LATE.equals(sbStatus) ? "1" : "0", "cdTime", LATE.equals(sbStatus) ? hm(sb) : "",
                "zt_status", EARLY.equals(xbStatus) ? "1" : "0", "ztTime", EARLY.equals(xbStatus) ? hm(xb) : "",
                "yt_status", MISSED.equals(sbStatus) || MISSED.equals(xbStatus) || AWAY.equals(sbStatus) || AWAY.equals(xbStatus) ? "1" : "0");
    }

    static String hm(JsonObject punch) {
        String time = str(punch, "time");
        return time.length() >= 16 ? time.substring(11, 16) : "";
    }

    /** The status of one punch: missed (none on a past work day), outside the place, off time, or on time. */
    static String status(JsonObject punch, JsonObject set, boolean due, boolean offTime, String offText) {
        if (punch == null) {
            return due ? MISSED : "";
        }
        if (!str(punch, "longitude").isEmpty() && !str(set, "longitude").isEmpty() && EHandlers.distance(dbl(str(punch, "longitude")),
                dbl(str(punch, "latitude")), dbl(str(set, "longitude")), dbl(str(set, "latitude"))) > dbl(str(set, "radius"))) {
            return AWAY;
        }
        return offTime ? offText : OK;
    }

    /** The user's shift of today as WorkShiftsSetListBean: from the roster, else the first shift rule. */
    static JsonObject currentBanci(String userId) {
        JsonObject pb = GHandlers.published(userId, LocalDate.now().toString());
        JsonObject b = pb != null ? t("banci").get(str(pb, "bcId")) : t("banci").list(x -> !GHandlers.REST.equals(str(x, "bcId"))).stream().findFirst().orElse(null);
        return obj("bcId", str(b, "bcId"), "bcName", str(b, "banciName"));
    }

    static JsonObject open(JsonObject shift) {
        if (!"0".equals(str(shift, "status"))) {
            throw new StubServer.Fail("该班次已接班");
        }
        return shift;
    }

    /** Writes the hand-over contents and pictures ("shiftingContents": [{content}], "shiftingFiles": [{file}]) into the check items. */
    static Object handover(Req r, JsonObject s) {
        open(s);
        if (!r.userId.equals(str(s, "handOverPeopleId"))) {
            throw new StubServer.Fail("只能修改自己的交班");
        }
        JsonArray contents = array(r.str("shiftingContents"));
        JsonArray files = array(r.str("shiftingFiles"));
        JsonArray items = s.getAsJsonArray("itemList");
        for (int i = 0; i < items.size(); i++) {
            JsonObject it = items.get(i).getAsJsonObject();
            it.addProperty("handOverPeopleName", name(r.userId));
            it.addProperty("handOverPeoplePhoto", CHandlers.photo(r.userId));
            it.addProperty("shiftingContent", i < contents.size() ? str(contents.get(i).getAsJsonObject(), "content") : "");
            it.addProperty("shiftingPicPath", i < files.size() ? str(files.get(i).getAsJsonObject(), "file") : "");
        }
        JsonObject out = t("shift").update(str(s, "shiftingDutyId"), obj("itemList", items));
        out.remove("itemList");
        return out;
    }

    /** The patrol tasks of that status led by me, or by "subUserId" when sent. */
    static List<JsonObject> patrol(Req r, String status) {
        String who = r.str("subUserId").isEmpty() ? r.userId : r.str("subUserId");
        return t("patrolTask").list(p -> status.equals(str(p, "patrolStatus")) && who.equals(str(p, "schemeLeaderId"))).stream()
                .peek(p -> p.remove("taskItem")).collect(Collectors.toList());
    }

    static Object saveMeeting(Req r) {
        JsonObject m = BHandlers.params(r);
        if (str(m, "meetingTheme").isEmpty() && str(m, "meetingId").isEmpty()) {
            throw new StubServer.Fail("会议主题不能为空");
        }
        m.addProperty("accUserName", BHandlers.names(str(m, "accUserId")));
        if (str(m, "meetingId").isEmpty()) {
            m.addProperty("status", str(m, "status").isEmpty() ? "0" : str(m, "status"));
        } else if (!r.userId.equals(str(get("meeting", str(m, "meetingId")), "creatorId"))) {
            throw new StubServer.Fail("只能修改自己发起的会议");
        }
        return EHandlers.save(r, "meeting", "meetingId", m);
    }
}
