/*
 * Registers handlers, by method name, that answer the schedule, report and archive calls from rows
 * kept in the stub's own tables. Roster rows of type "0" are the published ones, and publish()
 * removes a staff member's other published row for that day before it writes its own. The archive
 * counts and the borrow views are worked out from the fiType, fiFile and fiBorrow rows on each
 * call.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.BHandlers.ids;
import static stubserver.BHandlers.name;
import static stubserver.BHandlers.newest;
import static stubserver.BHandlers.params;
import static stubserver.BaseHandlers.now;
import static stubserver.BaseHandlers.t;
import static stubserver.CHandlers.get;
import static stubserver.EHandlers.save;
import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's work schedule, report and archive methods (Area G): shift rules
 * (banci, seeded; bcId "4" is the rest day), work places (workPlace), the staff to schedule
 * (staffManage), roster rows (paiban: type "1" a draft, "0" published, "2" a shift swap record);
 * daily reports (daily, dailyReply), weekly plan items (weekItem, weekReply: a week plan's id is
 * the user id and the week's Monday); staff archives (fiType seeded, each of a unit struId; fiFile)
 * and their borrowing (fiBorrow, state "000" not handled yet as ApproveStatusMapper reads it; the
 * approvers' replies in fiBorrowReply). The ".mob" methods reply with their "datas"/"jsonList" at
 * the top level too.
 */
public final class GHandlers {

    /** The shift rule of a rest day. */
    static final String REST = "4";

    private GHandlers() {
    }

    static void register() {
        BHandlers.tables("staffManage", "staffManageId", "paiban", "pbId", "daily", "dailyId", "dailyReply", "replyId",
                "weekItem", "leaderProjectId", "weekReply", "replyId", "fiFile", "file_id", "fiBorrow", "borrowId",
                "fiBorrowReply", "handleId");
        // shift rules, places, staff
        StubServer.handle("getBanciRuleList", r -> r.page(t("banci").list(null)));
        StubServer.handle("insertBanciRuleInfo", r -> banci(r));
        StubServer.handle("updateBanciRuleInfo", r -> banci(r));
        StubServer.handle("deleteBanciRuleInfo", r -> t("banci").delete(str(get("banci", r.str("bcId")), "bcId")));
        StubServer.handle("getWorkPlaceList", r -> r.page(t("workPlace").list(null)));
        StubServer.handle("insertWorkPlaceInfo", r -> place(r));
        StubServer.handle("updateWorkPlaceInfo", r -> place(r));
        StubServer.handle("deleteWorkPlaceInfo", r -> t("workPlace").delete(str(get("workPlace", r.str("workPlaceId")), "workPlaceId")));
        StubServer.handle("getStaffManageList", r -> r.page(t("staffManage").list(null)));
        StubServer.handle("insertStaffManage", r -> {
            for (String id : ids(r.str("staffIds"))) {
                if (BaseHandlers.userOf(id) != null && t("staffManage").find("staffId", id) == null) {
                    t("staffManage").insert(obj("staffId", id, "staffName", name(id), "deptName", BHandlers.deptName(id)));
                }
            }
            return t("staffManage").size();
        });
        StubServer.handle("deleteStaffManage", r -> t("staffManage").delete(str(get("staffManage", r.str("pbStaffManageId")), "staffManageId")));
        // roster
        StubServer.handle("insertPaibanTempInfo", r -> roster(r, null));
        StubServer.handle("updatePaibanInfo", r -> roster(r, get("paiban", r.str("pbId"))));
        StubServer.handle("insertPaibanInfo", r -> {
            for (String id : ids(r.str("paibanPerId"))) {
                JsonObject pb = get("paiban", id);
                publish(str(pb, "pbId"), str(pb, "staffId"), str(pb, "paibanDay"), t("banci").get(str(pb, "bcId")));
            }
            return ids(r.str("paibanPerId")).size();
        });
        StubServer.handle("getPaibanList", r -> days(r, d -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : staff("")) {
                JsonObject pb = published(str(u, "userId"), d);
                list.add(pb == null ? obj("staffId", str(u, "userId"), "staffName", str(u, "userName"), "paibanDay", d) : pb);
            }
            t("paiban").list(p -> d.equals(str(p, "paibanDay")) && !"0".equals(str(p, "type"))
                    && (r.userId.equals(str(p, "creatorId")) || r.userId.equals(str(p, "staffId")))).forEach(list::add);
            return obj("date", d, "paibanList", list);
        }));
        StubServer.handle("getPaibanListWithUser", r -> days(r, d -> obj("date", d, "paiban", published(r.userId, d))));
        StubServer.handle("getPaibanStatisticsWithMonth", r -> {
            List<JsonObject> rows = t("paiban").list(p -> "0".equals(str(p, "type")) && str(p, "staffId").equals(r.str("staffId"))
                    && str(p, "paibanDay").startsWith(r.str("month")));
            return obj("workDays", daysOf(rows, p -> !REST.equals(str(p, "bcId"))), "restDays", daysOf(rows, p -> REST.equals(str(p, "bcId"))));
        });
        StubServer.handle("getPaiBanPersonList", r -> r.page(staff(r.str("belongUnitStruId")).stream()
                .map(u -> person(u, r.str("day"))).collect(Collectors.toList())));
        StubServer.handle("getTibanPersonList", r -> r.page(staff("").stream().filter(u -> !str(u, "userId").equals(r.str("staffId"))
                && !r.str("bcId").equals(str(published(str(u, "userId"), r.str("paibanDay")), "bcId")))
                .map(u -> person(u, r.str("paibanDay"))).collect(Collectors.toList())));
        StubServer.handle("getPaiBanPersonListBatch", r -> r.page(t("banci").list(null).stream().map(b -> obj("bcId", str(b, "bcId"),
                "bcName", str(b, "banciName"), "paiBanPerson", all(t("paiban").list(p -> "0".equals(str(p, "type")) && str(p, "bcId").equals(str(b, "bcId"))
                        && str(p, "paibanDay").equals(r.str("day"))).stream().map(p -> person(t("user").get(str(p, "staffId")), r.str("day")))
                        .collect(Collectors.toList())))).collect(Collectors.toList())));
        StubServer.handle("insertPaiBanPersonListBatch", r -> {
            int n = 0;
            for (JsonElement e : FHandlers.array(r.str("batchList"))) {
                JsonObject b = get("banci", str(e.getAsJsonObject(), "bcId"));
                for (String id : ids(str(e.getAsJsonObject(), "paiBanPerson"))) {
                    JsonObject pb = t("paiban").get(id);
                    String[] slot = id.split("@");
                    publish(pb == null ? "" : id, pb == null ? slot[0] : str(pb, "staffId"), pb == null ? slot[1] : str(pb, "paibanDay"), b);
                    n++;
                }
            }
            return n;
        });
        StubServer.handle("tiaobanApply", r -> {
            JsonObject mine = get("paiban", r.str("pbId"));
            String other = r.str("changeStaffId");
            BaseHandlers.userOf(other);
            JsonObject theirs = published(other, str(mine, "paibanDay"));
            if (theirs != null) {
                publish(str(theirs, "pbId"), other, str(mine, "paibanDay"), t("banci").get(str(mine, "bcId")));
                publish(str(mine, "pbId"), str(mine, "staffId"), str(mine, "paibanDay"), t("banci").get(str(theirs, "bcId")));
            } else {
                t("paiban").update(str(mine, "pbId"), obj("staffId", other, "staffName", name(other), "staffPhoto", CHandlers.photo(other)));
            }
            JsonObject swap = params(r);
            swap.remove("pbId");
            swap.addProperty("type", "2");
            swap.addProperty("pbStatus", "1");
            swap.addProperty("paibanDay", str(mine, "paibanDay"));
            swap.addProperty("staffName", name(str(swap, "staffId")));
            swap.addProperty("banciName", str(mine, "banciName"));
            swap.addProperty("remark", r.str("adjustReason"));
            return save(r, "paiban", "pbId", swap);
        });
        // daily and weekly reports
        StubServer.handle("addDaily", r -> {
            JsonObject d = params(r);
            if (str(d, "planText").isEmpty() && str(d, "summary").isEmpty()) {
                throw new StubServer.Fail("日报内容不能为空");
            }
            own(r, "daily", str(d, "dailyId"));
            d.addProperty("userId", r.userId);
            d.addProperty("userName", name(r.userId));
            return save(r, "daily", "dailyId", d);
        });
        StubServer.handle("delDaily", r -> t("daily").delete(str(own(r, "daily", get("daily", r.str("dailyId")).get("dailyId").getAsString()), "dailyId")));
        StubServer.handle("getDailyList", r -> {
            String user = r.str("userId").isEmpty() ? r.userId : r.str("userId");
            String day = r.str("date").isEmpty() ? LocalDate.now().toString() : r.str("date");
            return obj("todayDaily", all(daily(user, day)), "tomorrowDaily", all(daily(user, LocalDate.parse(day).plusDays(1).toString())),
                    "feekbackList", all(t("dailyReply").list(x -> user.equals(str(x, "dailyUserId")) && day.equals(str(x, "dailyDate")))));
        });
        StubServer.handle("replyDaily", r -> reply(r, "dailyReply", obj("dailyUserId", r.str("dailyUserId"), "dailyDate", r.str("dailyDate"))));
        StubServer.handle("getDailyProject", r -> all(week(r.userId, monday(r.str("date"))).stream()
                .map(w -> obj("projectId", str(w, "leaderProjectId"), "projectName", str(w, "title"))).collect(Collectors.toList())));
        StubServer.handle("getLeaderPlanList", r -> {
            String user = r.str("userId").isEmpty() ? r.userId : r.str("userId");
            String monday = monday(r.str("date"));
            String planId = user + "_" + monday;
            return obj("leaderPlanId", planId, "projectList", all(week(user, monday)),
                    "nextProjectList", all(week(user, LocalDate.parse(monday).plusDays(7).toString())),
                    "feekbackList", all(t("weekReply").where("planId", planId)));
        });
        StubServer.handle("addLeaderPlanProject", r -> {
            JsonObject w = params(r);
            if (str(w, "title").isEmpty()) {
                throw new StubServer.Fail("项目名称不能为空");
            }
            own(r, "weekItem", str(w, "leaderProjectId"));
            w.addProperty("userId", r.userId);
            w.addProperty("week", monday(str(w, "date")));
            return save(r, "weekItem", "leaderProjectId", w);
        });
        StubServer.handle("deleteProject", r -> t("weekItem").delete(str(own(r, "weekItem", get("weekItem", r.str("leaderProjectId")).get("leaderProjectId").getAsString()), "leaderProjectId")));
        StubServer.handle("replyLeaderPlan", r -> reply(r, "weekReply", obj("planId", r.str("id"), "toReplyUserId", r.str("toReplyUserId"), "state", r.str("state"))));
        // archives and borrowing (.mob)
        StubServer.handle("getFiTypeOrgListByStruIdForMobile", r -> obj("jsonList", types("", r.str("struId"))));
        StubServer.handle("getFileManageStaffListForMobile", r -> {
            r.p.addProperty("page", r.str("pageNo"));
            String unit = r.str("struTreeCode");
            return obj("datas", r.page(BaseHandlers.users(u -> BHandlers.like(u, "userName", r.str("staffName"))
                    && (unit.isEmpty() || BaseHandlers.usersBelow(unit).stream().anyMatch(x -> str(x, "userId").equals(str(u, "userId"))))).stream().map(u -> {
                        List<JsonObject> files = t("fiFile").where("staffId", str(u, "userId"));
                        List<String> types = t("fiType").list(x -> !str(x, "fi_type_pid").isEmpty() && staffUnit(str(u, "userId")).equals(str(x, "struId")))
                                .stream().map(x -> str(x, "fi_type_id")).collect(Collectors.toList());
                        return obj("staff_id", str(u, "userId"), "staff_name", str(u, "userName"), "img_url", str(u, "userPhoto"),
                                "bt_num", types.size(),
                                "f_num", files.size(),
                                "st_num", files.stream().map(f -> str(f, "fi_type_id")).filter(types::contains).distinct().count());
                    }).collect(Collectors.toList())));
        });
        StubServer.handle("getStaffFiTypeAndConutByStaffIdForMobile", r -> obj("jsonList", all(t("fiType").list(x -> str(x, "fi_type_pid").isEmpty()
                && staffUnit(r.str("staffId")).equals(str(x, "struId"))).stream().map(ty -> {
            String id = str(ty, "fi_type_id");
            List<String> subs = t("fiType").where("fi_type_pid", id).stream().map(x -> str(x, "fi_type_id")).collect(Collectors.toList());
            List<JsonObject> files = t("fiFile").where("staffId", r.str("staffId"));
            return obj("fi_type_id", id, "fi_name", str(ty, "fi_name"), "xlsl", String.valueOf(subs.size()),
                    "wfl_wjsl", String.valueOf(files.stream().filter(f -> id.equals(str(f, "fi_type_id"))).count()),
                    "wjsl", String.valueOf(files.stream().filter(f -> id.equals(str(f, "fi_type_id")) || subs.contains(str(f, "fi_type_id"))).count()));
        }).collect(Collectors.toList()))));
        StubServer.handle("getStaffFileByTypeForMobile", r -> {
            if (!r.str("borrowId").isEmpty() && !ids(str(get("fiBorrow", r.str("borrowId")), "borrowTypes")).contains(r.str("fiTypeId"))) {
                throw new StubServer.Fail("未借阅该类档案");
            }
            return obj("jsonList", all(t("fiFile").list(f -> str(f, "staffId").equals(r.str("staffId")) && (str(f, "fi_type_id").equals(r.str("fiTypeId"))
                    || r.str("borrowId").isEmpty() && str(f, "fi_type_pid").equals(r.str("fiTypeId"))))));
        });
        StubServer.handle("updateAfterUploadForMobile", r -> {
            get("fiType", r.str("fiTypeId"));
            BaseHandlers.userOf(r.str("staffId"));
            return t("fiFile").insert(obj("staffId", r.str("staffId"), "fj_id", r.str("fjId"), "fi_type_pid", r.str("fiTypePid"),
                    "fi_type_id", r.str("fiTypeId"), "file_name", r.str("fiName"), "file_url", r.str("pdfUrl"), "upload_time", now()));
        });
        StubServer.handle("deleteFiStaffDetail", r -> {
            JsonObject f = get("fiFile", r.str("PK"));
            if (!str(f, "staffId").equals(r.str("staffId"))) {
                throw new StubServer.Fail("档案不属于该员工");
            }
            return t("fiFile").delete(str(f, "file_id"));
        });
        StubServer.handle("insertFiBorrow", r -> {
            JsonObject b = params(r);
            r.form.forEach((k, v) -> {
                if (!List.of("method", "token", "params", "userId").contains(k)) {
                    b.addProperty(k, v);
                }
            });
            if (str(b, "borrowTypes").isEmpty() || str(b, "borrowUsers").isEmpty()) {
                throw new StubServer.Fail("请选择借阅的档案和人员");
            }
            b.addProperty("state", "000");
            b.addProperty("applyTime", now());
            return save(r, "fiBorrow", "borrowId", b);
        });
        StubServer.handle("getBorrowListForMobile", r -> {
            r.p.addProperty("page", r.str("pageNo"));
            return obj("datas", r.page(newest("fiBorrow", "applyTime", b -> (r.userId.equals(str(b, "applicantId")) || r.userId.equals(str(b, "handlerPerson"))
                    || r.userId.equals(str(b, "creatorId"))) && (r.str("handleStatus").isEmpty() || r.str("handleStatus").equals(str(b, "state"))))));
        });
        StubServer.handle("getBorrowStaffTypeListForMobile", r -> {
            JsonObject b = get("fiBorrow", r.str("borrowId"));
            List<JsonObject> files = t("fiFile").where("staffId", r.str("staffId"));
            return all(ids(str(b, "borrowTypes")).stream().map(id -> {
                long n = files.stream().filter(f -> id.equals(str(f, "fi_type_id"))).count();
                return obj("fi_type_id", id, "fi_name", str(t("fiType").get(id), "fi_name"), "fileNum", String.valueOf(n),
                        "stNum", String.valueOf(n), "stNum2", String.valueOf(files.size()), "borrow_id", str(b, "borrowId"));
            }).collect(Collectors.toList()));
        });
        StubServer.handle("getApproveFiBorrow", r -> {
            JsonObject b = get("fiBorrow", r.str("borrowId"));
            b.addProperty("borrowStatus", str(b, "state"));
            b.addProperty("recordPersonId", str(b, "creatorId"));
            b.addProperty("recordPersonName", name(str(b, "creatorId")));
            b.addProperty("recordTime", str(b, "applyTime"));
            b.addProperty("typeNames", str(b, "borrowTypesName"));
            b.addProperty("staffNames", str(b, "borrowUsersName"));
            b.add("jsonList", all(t("fiBorrowReply").where("borrowId", str(b, "borrowId"))));
            return b;
        });
    }

    /** The published roster row of the user on that day (yyyy-MM-dd), or null. */
    static JsonObject published(String userId, String day) {
        return t("paiban").list(p -> "0".equals(str(p, "type")) && userId.equals(str(p, "staffId")) && day.equals(str(p, "paibanDay")))
                .stream().findFirst().orElse(null);
    }

    /** Makes the row (a new one when pbId is "") the staff's published row of that day on that shift rule; drops another one of that day. */
    static JsonObject publish(String pbId, String staffId, String day, JsonObject banci) {
        JsonObject old = published(staffId, day);
        if (old != null && !str(old, "pbId").equals(pbId)) {
            t("paiban").delete(str(old, "pbId"));
        }
        JsonObject row = obj("staffId", staffId, "staffName", name(staffId), "staffPhoto", CHandlers.photo(staffId), "paibanDay", day,
                "type", "0", "pbStatus", "1");
        withBanci(row, banci);
        return pbId.isEmpty() ? t("paiban").insert(row) : t("paiban").update(pbId, row);
    }

    /** Copies the shift rule's name, colour, times, rest and place into the row (times the row already has stay). */
    static void withBanci(JsonObject row, JsonObject b) {
        if (b == null) {
            throw new StubServer.Fail("班次不存在");
        }
        row.addProperty("bcId", str(b, "bcId"));
        row.addProperty("banciName", str(b, "banciName"));
        row.addProperty("bcColor", str(b, "bcColor"));
        for (String k : new String[] {"startTime", "endTime", "restTime", "workPlaceId", "workPlaceName"}) {
            if (str(row, k).isEmpty()) {
                row.addProperty(k, str(b, k));
            }
        }
        row.addProperty("workingHours", str(row, "startTime") + "-" + str(row, "endTime"));
    }

    /** Saves a draft roster row (new when there is no row) from the sent staff, shift rule, times, day and place. */
    static Object roster(Req r, JsonObject row) {
        JsonObject p = params(r);
        if (str(p, "staffId").isEmpty() || str(p, "paibanDay").isEmpty()) {
            throw new StubServer.Fail("请选择排班人员和日期");
        }
        BaseHandlers.userOf(str(p, "staffId"));
        p.addProperty("staffName", name(str(p, "staffId")));
        p.addProperty("staffPhoto", CHandlers.photo(str(p, "staffId")));
        if (row == null) {
            p.addProperty("type", "1");
            p.addProperty("pbStatus", "0");
        }
        withBanci(p, get("banci", str(p, "bcId")));
        return save(r, "paiban", "pbId", p);
    }

    /** One result per day from "startTime" to "endTime" (yyyy-MM-dd). */
    static JsonArray days(Req r, java.util.function.Function<String, JsonObject> perDay) {
        LocalDate from = LocalDate.parse(EHandlers.day(r.str("startTime")));
        LocalDate to = r.str("endTime").isEmpty() ? from : LocalDate.parse(EHandlers.day(r.str("endTime")));
        JsonArray out = new JsonArray();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            out.add(perDay.apply(d.toString()));
        }
        return out;
    }

    /** The days of the rows that pass the test, as the app's calendar writes a day (2017-5-24). */
    static String daysOf(List<JsonObject> rows, Predicate<JsonObject> test) {
        return rows.stream().filter(test).map(p -> str(p, "paibanDay")).sorted().map(d -> d.replace("-0", "-")).collect(Collectors.joining(","));
    }

    /** The staff to schedule: staffManage's (of the unit when given), else the users of the unit. */
    static List<JsonObject> staff(String unit) {
        List<JsonObject> users = unit.isEmpty() ? BaseHandlers.users(u -> true) : BaseHandlers.usersBelow(unit);
        List<String> managed = t("staffManage").list(null).stream().map(s -> str(s, "staffId")).collect(Collectors.toList());
        return managed.isEmpty() ? users : users.stream().filter(u -> managed.contains(str(u, "userId"))).collect(Collectors.toList());
    }

    /** A person as PaibanPeopleBean reads it: pbId is the day's published row, else "staffId@day" (a free slot). */
    static JsonObject person(JsonObject u, String day) {
        String id = str(u, "userId");
        JsonObject pb = published(id, day);
        return obj("pbId", pb == null ? id + "@" + day : str(pb, "pbId"), "staffId", id, "staffName", str(u, "userName"),
                "userPhoto", str(u, "userPhoto"), "isSelected", false);
    }

    static Object banci(Req r) {
        JsonObject b = params(r);
        if (str(b, "banciName").isEmpty() || str(b, "startTime").isEmpty() || str(b, "endTime").isEmpty()) {
            throw new StubServer.Fail("班次名称和上下班时间不能为空");
        }
        b.addProperty("workPlaceName", str(t("workPlace").get(str(b, "workPlaceId")), "workPlaceName"));
        return save(r, "banci", "bcId", b);
    }

    static Object place(Req r) {
        JsonObject p = params(r);
        if (str(p, "workPlaceName").isEmpty()) {
            throw new StubServer.Fail("工作地点名称不能为空");
        }
        return save(r, "workPlace", "workPlaceId", p);
    }

    /** The user's own row that the id names (null for ""); refused when it is someone else's. */
    static JsonObject own(Req r, String table, String id) {
        if (id.isEmpty()) {
            return null;
        }
        JsonObject row = get(table, id);
        if (!r.userId.equals(str(row, "userId"))) {
            throw new StubServer.Fail("只能修改自己的记录");
        }
        return row;
    }

    static List<JsonObject> daily(String userId, String day) {
        return t("daily").list(d -> userId.equals(str(d, "userId")) && day.equals(str(d, "date")));
    }

    /** The Monday of the week of the date (yyyy-MM-dd; today when empty). */
    static String monday(String date) {
        LocalDate d = date.isEmpty() ? LocalDate.now() : LocalDate.parse(EHandlers.day(date));
        return d.with(DayOfWeek.MONDAY).toString();
    }

    static List<JsonObject> week(String userId, String monday) {
        return t("weekItem").list(w -> userId.equals(str(w, "userId")) && monday.equals(str(w, "week")));
    }

    /** Saves a reply (WorkDailyFeedbackItemBean) of the signed-in user. */
    static Object reply(Req r, String table, JsonObject reply) {
        if (r.str("content").trim().isEmpty()) {
            throw new StubServer.Fail("回复内容不能为空");
        }
        reply.addProperty("replyUserId", r.userId);
        reply.addProperty("userName", name(r.userId));
        reply.addProperty("content", r.str("content"));
        reply.addProperty("replyTime", now());
        return t(table).insert(reply);
    }

    /** The struId of the staff member's unit, whose archive types are his. */
    static String staffUnit(String staffId) {
        return str(BaseHandlers.unitOf(t("dept").get(str(t("user").get(staffId), "deptId"))), "struId");
    }

    /** The archive types of the unit ("" any) under the parent ("" the top), each with its typeList. */
    static JsonArray types(String parent, String unit) {
        JsonArray out = new JsonArray();
        for (JsonObject ty : t("fiType").list(x -> parent.equals(str(x, "fi_type_pid")) && (unit.isEmpty() || unit.equals(str(x, "struId"))))) {
            ty.add("typeList", types(str(ty, "fi_type_id"), unit));
            out.add(ty);
        }
        return out;
    }
}
