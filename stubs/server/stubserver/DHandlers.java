package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.BHandlers.deptName;
import static stubserver.BHandlers.ids;
import static stubserver.BHandlers.like;
import static stubserver.BHandlers.name;
import static stubserver.BHandlers.newest;
import static stubserver.BHandlers.remind;
import static stubserver.BaseHandlers.now;
import static stubserver.BaseHandlers.t;
import static stubserver.CHandlers.get;
import static stubserver.CHandlers.photo;
import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's workflow methods (Area D): the forms and process definitions of
 * the seed (wfForm, wfProcessDef: its "activities" are the step names, step 0 the applicant),
 * the business records that processes approve (kqLeave, kqCancel, kqOvertime, kqTrip,
 * kqComplaint, wfFormData), running processes (wfProcess) and their tasks (wfTask: kind "task"
 * for a step to handle, "cc" for a copy; done "0" open, "1" handled, "2" closed unhandled by the
 * process end, a send-back or a transfer), delegations (wfDelegate) and supervision. A started
 * process goes to the applicant's superior (the leader above him); each approver picks the next
 * step's users, or ends it.
 * Process states (currentState, the app's status keys): "running" (sent back to the applicant
 * too), "overtime" (running past its definition's timeLimit days), "allcompleted" approved,
 * "aborted" not approved or terminated; a business record's status: "0" in approval, "1"
 * approved, "2" not approved, "3" cancelled (leave).
 */
public final class DHandlers {

    private DHandlers() {
    }

    static void register() {
        BHandlers.tables("wfProcess", "processId", "wfTask", "taskId", "wfDelegate", "delegateId", "kqLeave", "leaveId",
                "kqCancel", "clearId", "kqOvertime", "otId", "kqTrip", "tripId", "kqComplaint", "complaintId",
                "wfFormData", "id", "oaRelate", "relatetoId");
        // forms and starting a process
        StubServer.handle("getFormList", r -> r.page(t("wfForm").list(null)));
        StubServer.handle("getProcessList", r -> r.page(t("wfProcessDef").list(d -> r.str("formId").isEmpty() || str(d, "formId").equals(r.str("formId")))));
        StubServer.handle("insertProcessTaskAndRunTask", r -> addView(start(r, def(r), r.str("businessKey"), r.str("title"))));
        StubServer.handle("insertWfFormTask", r -> {
            JsonObject f = t("wfFormData").insert(apply(r, obj("title", r.str("title"), "content", r.str("content"), "fileIds", r.str("fileIds"),
                    "processType", r.str("processType"), "defProcessId", r.str("defProcessId"))));
            return start(r, def(r), str(f, "id"), r.str("title"));
        });
        StubServer.handle("getWfFormInfo", r -> {
            JsonObject f = applied(get("wfFormData", r.str("businessKey")));
            f.add("fileList", all(ids(str(f, "fileIds")).stream().map(id -> t("file").get(id)).filter(x -> x != null).map(x -> {
                x.addProperty("herfUrl", str(x, "hrefUrl"));
                x.addProperty("fileSuffix", str(x, "fileName").replaceAll(".*\\.", ""));
                byte[] data = StubServer.store().file(str(x, "savePath"));
                x.addProperty("fileSize", data == null ? 0 : data.length);
                return x;
            }).collect(Collectors.toList())));
            return f;
        });

        // leave, leave cancel, overtime, travel and attendance complaints
        StubServer.handle("insertLeaveInfo", r -> {
            JsonArray dates = array(r, "leaveDateList");
            if (dates.size() == 0) {
                throw new StubServer.Fail("请添加请假时间");
            }
            JsonObject first = dates.get(0).getAsJsonObject();
            JsonObject l = t("kqLeave").insert(apply(r, obj("leaveTitle", r.str("leaveTitle"), "leaveResult", r.str("leaveResult"),
                    "fileIds", r.str("fileIds"), "leaveType", str(first, "leaveType"))));
            return t("kqLeave").update(str(l, "leaveId"), dateList(dates, str(l, "leaveId")));
        });
        StubServer.handle("getKqLeaveInfo", r -> {
            JsonObject l = applied(get("kqLeave", r.str("leaveId")));
            l.addProperty("title", str(l, "leaveTitle"));
            l.addProperty("leaveDays", str(l, "totalDays"));
            l.addProperty("leaveReason", str(l, "leaveResult"));
            l.addProperty("createUserName", str(l, "applyStaffName"));
            l.addProperty("createTime", str(l, "applyTime"));
            l.add("fileList", all(ids(str(l, "fileIds")).stream().map(id -> t("file").get(id)).filter(x -> x != null)
                    .map(x -> obj("fileName", str(x, "fileName"), "filePath", str(x, "hrefUrl"))).collect(Collectors.toList())));
            return l;
        });
        StubServer.handle("getKqCancelList", r -> r.page(newest("kqLeave", "applyTime", l -> str(l, "applyStaffId").equals(r.userId) && "1".equals(str(l, "status")))
                .stream().map(l -> {
                    JsonObject v = applied(l);
                    v.addProperty("recordTime", str(l, "applyTime"));
                    v.addProperty("startDate", str(l, "startTime"));
                    v.addProperty("endDate", str(l, "endTime"));
                    return v;
                }).collect(Collectors.toList())));
        StubServer.handle("insertKqCancel", r -> {
            JsonObject l = get("kqLeave", r.str("leaveId"));
            if (!str(l, "applyStaffId").equals(r.userId) || !"1".equals(str(l, "status"))) {
                throw new StubServer.Fail("只能对自己已通过的请假销假");
            }
            JsonObject c = apply(r, obj("leaveId", str(l, "leaveId"), "clearStatus", "0", "clearReason", r.str("clearReason"),
                    "userIds", superior(r.userId), "userNames", name(superior(r.userId))));
            c.add("kqLeaveClearDateList", dateList(array(r, "kqLeaveDateStr"), str(l, "leaveId")).get("kqLeaveDateList"));
            c.addProperty("totalDays", r.str("totalDays"));
            c.addProperty("applyStaffDeptname", deptName(r.userId));
            return t("kqCancel").insert(c);
        });
        StubServer.handle("getKqCancelInfo", r -> {
            JsonObject c = applied(get("kqCancel", r.str("clearId")));
            JsonObject l = get("kqLeave", str(c, "leaveId"));
            for (String k : new String[] {"kqLeaveDateList", "startTime", "endTime"}) {
                c.add(k, l.get(k));
            }
            return c;
        });
        StubServer.handle("insertKqOvertime", r -> {
            JsonObject o = apply(r, obj("title", r.str("title"), "otDate", r.str("otDate"), "starttime", r.str("startTime"),
                    "endtime", r.str("endTime"), "otLong", r.str("otLong"), "workOvertimeType", r.str("workOvertimeType")));
            o = t("kqOvertime").insert(o);
            JsonObject detail = obj("detailId", "1", "otId", str(o, "otId"), "otDate", r.str("otDate"), "staffId", r.userId,
                    "staffName", name(r.userId), "startTime", r.str("startTime"), "endTime", r.str("endTime"), "otLong", r.str("otLong"),
                    "finalHours", r.str("otLong"), "workOvertimeType", r.str("workOvertimeType"));
            return t("kqOvertime").update(str(o, "otId"), obj("kqOvertimeDetailList", List.of(detail)));
        });
        StubServer.handle("getKqOvertimeDetail", r -> applied(get("kqOvertime", r.str("otId"))));
        StubServer.handle("addTravelWithWorkFlow", r -> {
            JsonObject trip = apply(r, BHandlers.params(r));
            trip.addProperty("fromAddrDetail", r.str("tripFromAddr"));
            trip.addProperty("toAddrDetail", r.str("tripToAddr"));
            trip.addProperty("userIds", superior(r.userId));
            trip.addProperty("userNames", name(superior(r.userId)));
            return t("kqTrip").insert(trip);
        });
        StubServer.handle("getTravelDetailWithWorkFlow", r -> {
            JsonObject trip = applied(get("kqTrip", r.str("tripId")));
            trip.addProperty("hasLeader", superior(str(trip, "applyStaffId")).isEmpty() ? "0" : "1");
            trip.addProperty("handleId", str(trip, "userIds"));
            trip.add("locationList", all(List.of(
                    obj("address", str(trip, "tripFromAddr"), "longitude", str(trip, "fromLongitude"), "latitude", str(trip, "fromLatitude")),
                    obj("address", str(trip, "tripToAddr"), "longitude", str(trip, "toLongitude"), "latitude", str(trip, "toLatitude")))));
            return trip;
        });
        StubServer.handle("insertKqComplaint", r -> {
            JsonObject c = apply(r, obj("title", r.str("title"), "complaintText", r.str("note"), "userIds", superior(r.userId),
                    "userNames", name(superior(r.userId))));
            JsonObject yc = BHandlers.params(r);
            yc.remove("title");
            yc.addProperty("staffId", r.userId);
            yc.addProperty("staffName", name(r.userId));
            c.add("ycData", all(List.of(yc)));
            return t("kqComplaint").insert(c);
        });
        StubServer.handle("getKqComplaint", r -> applied(get("kqComplaint", r.str("complaintId"))));
        StubServer.handle("updateKqLeaveStatusAfterWorkFlow", r -> status("kqLeave", r.str("leaveId"), "1", null));
        StubServer.handle("updateKqTripStatusAfterWorkFlow", r -> status("kqTrip", r.str("tripId"), "1", null));
        StubServer.handle("updateKqCancelStatusAfterWorkFlow", r -> status("kqCancel", r.str("clearId"), "1", null));
        StubServer.handle("updateKqOvertimeStatusAfterWorkFlow", r -> {
            JsonArray details = new JsonArray();
            array(r, "kqOvertimeDetailList").forEach(e -> details.add(e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e));
            return status("kqOvertime", r.str("otId"), "1", details.size() == 0 ? null : obj("kqOvertimeDetailList", details));
        });
        StubServer.handle("updateKqComplaintStatusAfterWorkFlow", r -> {
            JsonObject c = get("kqComplaint", r.str("complaintId"));
            JsonArray yc = c.getAsJsonArray("ycData");
            for (JsonElement e : array(r, "ycDatas")) {
                JsonObject m = e.getAsJsonObject();
                for (JsonElement d : yc) {
                    if (str(d.getAsJsonObject(), "countId").equals(str(m, "countId"))) {
                        d.getAsJsonObject().addProperty("kqStatusBeiAnType", str(m, "modified"));
                        d.getAsJsonObject().addProperty("qqTypeBeiAnType", str(m, "qqType"));
                        d.getAsJsonObject().addProperty("qjTypeBeiAnType", str(m, "qjType"));
                    }
                }
            }
            return status("kqComplaint", str(c, "complaintId"), "1", obj("ycData", yc));
        });

        // the lists of processes and tasks
        StubServer.handle("getMyWaitingList", r -> tasks(r, x -> open(x, "task") && str(x, "participantId").equals(r.userId)));
        StubServer.handle("getMyCcList", r -> tasks(r, x -> "cc".equals(str(x, "kind")) && str(x, "participantId").equals(r.userId)));
        StubServer.handle("getMyApplyList", r -> procs(r, p -> str(p, "createUserId").equals(r.userId)));
        StubServer.handle("getMyCompletedList", r -> {
            Set<String> mine = t("wfTask").list(x -> "1".equals(str(x, "done")) && "task".equals(str(x, "kind"))
                    && str(x, "participantId").equals(r.userId) && !"0".equals(str(x, "step"))).stream().map(x -> str(x, "processId")).collect(Collectors.toSet());
            return procs(r, p -> mine.contains(str(p, "processId")));
        });
        StubServer.handle("getTaskPrcoessDetail", r -> all(t("wfTask").list(x -> str(x, "processId").equals(r.str("processId"))
                && "task".equals(str(x, "kind")) && !"2".equals(str(x, "done"))).stream().map(x -> obj("activityName", str(x, "activityName"),
                "userName", str(x, "participantName"), "approveResult", result(x), "approveOpinion", str(x, "remark"),
                "approveTime", str(x, "approveTime"))).collect(Collectors.toList())));
        StubServer.handle("getSaveApproveInfo", r -> {
            JsonObject v = taskView(task(r.str("taskId")));
            v.add("chaoSongList", v.has("chaoSong") ? v.get("chaoSong") : new JsonArray());
            v.add("fileList", new JsonArray());
            return v;
        });

        // handling a task
        StubServer.handle("getApprovePersonList", r -> {
            JsonObject x = task(r.str("taskId"));
            JsonArray acts = def(proc(x)).getAsJsonArray("activities");
            int next = Integer.parseInt(str(x, "step")) + 1;
            JsonArray out = new JsonArray();
            if (!disagree(r.str("isThrough")) && next < acts.size()) {
                String up = superior(r.userId);
                out.add(obj("defActivityId", str(proc(x), "defProcessId") + "_" + next, "activityName", acts.get(next).getAsString(),
                        "needAllcomplete", "0", "approveUserList", up.isEmpty() ? List.of() : List.of(approveUser(up))));
            }
            return obj("nextWfactivityList", out);
        });
        StubServer.handle("approveProcessTask", r -> {
            JsonObject x = mine(r);
            JsonObject p = proc(x);
            complete(x, r, r.str("isThrough"));
            if (disagree(r.str("isThrough"))) {
                return finish(p, "aborted", r.userId);
            }
            JsonArray users = array(r, "approveUserList");
            t("wfProcess").update(str(p, "processId"), obj("currentState", "running", "processState", "running"));
            for (JsonElement e : users) {
                String act = str(e.getAsJsonObject(), "defActivityId");
                newTask(p, Integer.parseInt(act.substring(act.lastIndexOf('_') + 1)), str(e.getAsJsonObject(), "userId"), x);
            }
            if (users.size() == 0 && t("wfTask").list(y -> open(y, "task") && str(y, "processId").equals(str(p, "processId"))).isEmpty()) {
                return finish(p, "allcompleted", r.userId);
            }
            return procView(proc(x));
        });
        StubServer.handle("saveWeTask", r -> {
            JsonObject x = mine(r);
            JsonArray cc = new JsonArray();
            ids(r.str("toUserIds")).forEach(id -> cc.add(approveUser(id)));
            return t("wfTask").update(str(x, "taskId"), obj("isThrough", r.str("isThrough"), "remark", r.str("remark"),
                    "hasAttach", r.str("hasAttach"), "chaoSong", cc));
        });
        StubServer.handle("sendCCWeTask", r -> {
            JsonObject x = task(r.str("taskId"));
            ids(r.str("toUserIds")).forEach(id -> copy(x, id, r.userId));
            return taskView(x);
        });
        StubServer.handle("addUserApproveOrForward", r -> {
            // from a supervisor of the process: type "1" is a transfer (转办), the task moves to the picked users
            JsonObject x = task(r.str("taskId"));
            boolean supervisor = open(x, "task") && !str(x, "participantId").equals(r.userId) && supervised(proc(x), r.userId);
            boolean transfer = supervisor && "1".equals(r.str("type"));
            x = supervisor ? x : mine(r);
            if (ids(r.str("userIds")).isEmpty()) {
                throw new StubServer.Fail("请选择人员");
            }
            for (String id : ids(r.str("userIds"))) {
                if ("1".equals(r.str("type"))) {
                    newTask(proc(x), Integer.parseInt(str(x, "step")), id, transfer ? t("wfTask").get(str(x, "fromTaskId")) : x);
                } else {
                    copy(x, id, r.userId);
                }
            }
            if (transfer) {
                t("wfTask").update(str(x, "taskId"), obj("done", "2"));
            }
            return taskView(x);
        });
        StubServer.handle("sendBackWeTask", r -> {
            JsonObject x = mine(r);
            JsonObject from = t("wfTask").get(str(x, "fromTaskId"));
            complete(x, r, "back");
            close(proc(x));
            if (from == null || "0".equals(str(from, "step"))) {
                return backToCreator(proc(x), x);
            }
            newTask(proc(x), Integer.parseInt(str(from, "step")), str(from, "delegantUserId").isEmpty() ? str(from, "participantId")
                    : str(from, "delegantUserId"), x);
            return procView(proc(x));
        });
        StubServer.handle("sendBackToCreateTask", r -> {
            JsonObject x = mine(r);
            complete(x, r, "back");
            close(proc(x));
            return backToCreator(proc(x), x);
        });
        StubServer.handle("terminatedProcess", r -> {
            JsonObject p = get("wfProcess", r.str("processId"));
            JsonObject x = t("wfTask").get(r.str("taskId"));
            if (!str(p, "createUserId").equals(r.userId) && (x == null || !str(x, "participantId").equals(r.userId)) && !supervised(p, r.userId)) {
                throw new StubServer.Fail("无权终止该流程");
            }
            return finish(p, "aborted", r.userId);
        });

        // supervision
        StubServer.handle("getProcessWithSupervise", r -> procs(r, p -> supervised(p, r.userId)
                && (r.str("state").isEmpty() || r.str("state").equals(state(p)))
                && (r.str("otType").isEmpty() || r.str("otType").equals(str(p, "processType")))));
        StubServer.handle("getWaitingWithSupervise", r -> tasks(r, x -> open(x, "task") && supervised(proc(x), r.userId)
                && !str(x, "participantId").equals(r.userId)));
        StubServer.handle("queryApproveUserByProcessId", r -> all(t("wfTask").list(x -> open(x, "task")
                && str(x, "processId").equals(r.str("processId"))).stream().map(DHandlers::taskView).collect(Collectors.toList())));
        StubServer.handle("sendMsgToApprove", r -> {
            List<String> sent = new ArrayList<>();
            for (String id : ids(r.str("taskIds"))) {
                JsonObject x = task(id);
                if (open(x, "task")) {
                    remind(str(x, "participantId"), "4", str(x, "taskId"), "催办: " + str(proc(x), "title"), r.str("content"), r.userId);
                    sent.add(str(x, "participantId"));
                }
            }
            return obj("userIds", String.join(",", sent));
        });

        // delegation
        StubServer.handle("getProcessTypeList", r -> r.page(t("wfProcessDef").list(null)));
        StubServer.handle("insertWfTaskDelegate", r -> saveDelegate(r, null));
        StubServer.handle("updateWfTaskDelegateInfo", r -> saveDelegate(r, myDelegate(r)));
        StubServer.handle("deleteWfTaskDelegate", r -> t("wfDelegate").delete(str(myDelegate(r), "delegateId")));
        StubServer.handle("updateWfTaskDelegateFlag", r -> t("wfDelegate").update(str(myDelegate(r), "delegateId"), obj("flag", r.str("flag"))));
        StubServer.handle("getDelegateSetUpList", r -> r.page(t("wfDelegate").list(d -> str(d, "fromUserId").equals(r.userId)
                && (r.str("type").isEmpty() || r.str("type").equals(str(d, "type"))))));
        StubServer.handle("isEmptyWfTaskDelegate", r -> {
            List<JsonObject> mine = t("wfDelegate").where("fromUserId", r.userId);
            Predicate<String> has = type -> mine.stream().anyMatch(d -> type.equals(str(d, "type")));
            return obj("fullPowers", has.test("3") ? "1" : "0", "process", has.test("1") ? "1" : "0", "processType", has.test("2") ? "1" : "0");
        });
        StubServer.handle("getWaitingDelegateList", r -> tasks(r, x -> open(x, "task") && str(x, "participantId").equals(r.userId)));
        StubServer.handle("getDelegateList", r -> tasks(r, x -> open(x, "task") && str(x, "delegantUserId").equals(r.userId)));
        StubServer.handle("sendWaitingDelegate", r -> {
            BaseHandlers.userOf(r.str("delegateUserId"));
            return handOver(r, x -> str(x, "participantId").equals(r.userId), r.str("delegateUserId"), r.userId);
        });
        StubServer.handle("takeBackDelegate", r -> handOver(r, x -> str(x, "delegantUserId").equals(r.userId), r.userId, ""));

        // documents related to CRM records
        StubServer.handle("insertOaRelatetoInfo", r -> {
            JsonObject o = BHandlers.params(r);
            o.addProperty("userId", r.userId);
            o.addProperty("createTime", now());
            List<String> urls = ids(str(o, "fileUrl")), fileIds = ids(str(o, "uploadFileId")), names = ids(str(o, "fileNames"));
            JsonObject row = o;
            for (int i = 0; i < urls.size(); i++) {
                o.addProperty("fileUrl", urls.get(i));
                o.addProperty("uploadFileId", fileIds.get(i));
                o.addProperty("fileNames", names.get(i));
                row = t("oaRelate").insert(o);
            }
            return row;
        });
        StubServer.handle("deleteOaRelatetoInfo", r -> t("oaRelate").delete(str(get("oaRelate", r.str("relatetoId")), "relatetoId")));
    }

    /** A JSON array parameter, sent as an array or as its text ("" gives an empty array). */
    static JsonArray array(Req r, String key) {
        JsonElement e = r.p.get(key);
        if (e != null && e.isJsonArray()) {
            return e.getAsJsonArray();
        }
        return r.str(key).isEmpty() ? new JsonArray() : JsonParser.parseString(r.str(key)).getAsJsonArray();
    }

    /** The leader above the user: of the nearest dept at or above his that another user leads; "" when none. */
    static String superior(String userId) {
        JsonObject u = t("user").get(userId);
        JsonObject d = u == null ? null : t("dept").get(str(u, "deptId"));
        while (d != null && (str(d, "leaderUserId").isEmpty() || str(d, "leaderUserId").equals(userId))) {
            d = t("dept").get(str(d, "parentStruId"));
        }
        return d == null ? "" : str(d, "leaderUserId");
    }

    static JsonObject approveUser(String userId) {
        return obj("userId", userId, "userName", name(userId), "deptOrgName", deptName(userId));
    }

    /** A business record filled with its applicant and status "0". */
    static JsonObject apply(Req r, JsonObject row) {
        JsonObject u = r.user();
        JsonObject unit = BaseHandlers.unitOf(t("dept").get(str(u, "deptId")));
        row.remove("userId");
        for (String k : new String[] {"applyStaffId", "applicantId", "recordPerson", "applyUserId"}) {
            row.addProperty(k, r.userId);
        }
        for (String k : new String[] {"applyStaffName", "applyStaff", "applicant", "recordPersonName", "recordName", "applyUserName"}) {
            row.addProperty(k, str(u, "userName"));
        }
        for (String k : new String[] {"applyTime", "recordTime", "operatTime"}) {
            row.addProperty(k, now());
        }
        row.addProperty("applyStaffCardid", str(u, "staffId"));
        row.addProperty("orgId", str(unit, "struId"));
        row.addProperty("belongUnitStruId", str(unit, "struId"));
        row.addProperty("belongUnitStruName", str(unit, "struName"));
        row.addProperty("status", "0");
        return row;
    }

    /** The record with its applicant's current dept and photo. */
    static JsonObject applied(JsonObject row) {
        String id = str(row, "applyStaffId").isEmpty() ? str(row, "applyUserId") : str(row, "applyStaffId");
        for (String k : new String[] {"applyStaffDeptName", "applicantDeptName", "applicantDeptname", "applyUserDeptName"}) {
            row.addProperty(k, deptName(id));
        }
        for (String k : new String[] {"applyStaffPhoto", "applicantPhoto", "userPhoto", "applyUserPhoto"}) {
            row.addProperty(k, photo(id));
        }
        return row;
    }

    /** The leave dates as kqLeaveDateList (leaveDays as sent in totalDays) with the first start, last end and day total. */
    static JsonObject dateList(JsonArray dates, String leaveId) {
        JsonArray list = new JsonArray();
        double total = 0;
        String start = "";
        String end = "";
        for (JsonElement e : dates) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            d.addProperty("leaveId", leaveId);
            d.addProperty("leaveDateId", leaveId + "_" + (list.size() + 1));
            d.addProperty("leaveDays", str(d, "totalDays"));
            total += str(d, "totalDays").isEmpty() ? 0 : Double.parseDouble(str(d, "totalDays"));
            start = start.isEmpty() || str(d, "startTime").compareTo(start) < 0 ? str(d, "startTime") : start;
            end = str(d, "endTime").compareTo(end) > 0 ? str(d, "endTime") : end;
            list.add(d);
        }
        return obj("kqLeaveDateList", list, "totalDays", total % 1 == 0 ? String.valueOf((long) total) : String.valueOf(total),
                "startTime", start, "endTime", end);
    }

    /** Sets a business record's status (and other changes). */
    static Object status(String table, String id, String status, JsonObject changes) {
        JsonObject c = changes == null ? new JsonObject() : changes;
        c.addProperty("status", status);
        if ("kqCancel".equals(table)) {
            c.addProperty("clearStatus", status);
            if ("1".equals(status)) {
                t("kqLeave").update(str(get(table, id), "leaveId"), obj("status", "3"));
            }
        }
        return t(table).update(str(get(table, id), t(table).key), c);
    }

    /** The process definition that "defProcessId" names. */
    static JsonObject def(Req r) {
        return get("wfProcessDef", r.str("defProcessId"));
    }

    static JsonObject def(JsonObject proc) {
        return get("wfProcessDef", str(proc, "defProcessId"));
    }

    static JsonObject proc(JsonObject task) {
        return get("wfProcess", str(task, "processId"));
    }

    static JsonObject task(String taskId) {
        return get("wfTask", taskId);
    }

    /** The request's task, open and the signed-in user's to handle. */
    static JsonObject mine(Req r) {
        JsonObject x = task(r.str("taskId"));
        if (!open(x, "task") || !str(x, "participantId").equals(r.userId)) {
            throw new StubServer.Fail("该任务不是您的待办");
        }
        return x;
    }

    static boolean open(JsonObject task, String kind) {
        return kind.equals(str(task, "kind")) && "0".equals(str(task, "done"));
    }

    static boolean disagree(String isThrough) {
        return List.of("0", "001", "006", "false").contains(isThrough);
    }

    /**
     * Starts a process of the definition for the business record: the applicant's step 0 is
     * handled at once and step 1 goes to his superior; without one the applicant picks the
     * approvers himself from his step-0 task. Returns the task now open.
     */
    static JsonObject start(Req r, JsonObject def, String businessKey, String title) {
        JsonObject u = r.user();
        JsonObject p = t("wfProcess").insert(obj("defProcessId", str(def, "defProcessId"), "processName", str(def, "processName"),
                "packageId", str(def, "packageId"), "packageName", str(def, "packageName"), "formId", str(def, "formId"),
                "formName", str(def, "formId"), "version", str(def, "version"), "processType", str(def, "processType"),
                "flowType", str(def, "flowType"), "businessKey", businessKey, "title", title.isEmpty() ? str(def, "processName") : title,
                "createUserId", r.userId, "createUserName", str(u, "userName"), "operator", str(u, "userName"),
                "belongStruId", str(u, "deptId"), "startTime", now(), "operatTime", now(), "lastModifiedDate", now(),
                "lastModifiedUserId", r.userId, "currentState", "running", "processState", "running", "processEnd", false, "table", str(def, "table")));
        JsonObject first = newTask(p, 0, r.userId, null);
        String up = superior(r.userId);
        if (up.isEmpty()) {
            return taskView(first);
        }
        complete(first, r, "1");
        return taskView(newTask(p, 1, up, first));
    }

    /** The started task as WorkFlowProcessAddBean reads it: times in milliseconds, processEnd a boolean. */
    static JsonObject addView(JsonObject v) {
        for (String k : new String[] {"createTime", "acceptedTime"}) {
            try {
                v.addProperty(k, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(v, k)).getTime());
            } catch (ParseException e) {
                v.addProperty(k, 0);
            }
        }
        v.addProperty("priority", 0);
        v.addProperty("taskEndTime", 0);
        return v;
    }

    /** A new open task of the process's step for the user, or for whom he has delegated it to. */
    static JsonObject newTask(JsonObject p, int step, String userId, JsonObject from) {
        JsonArray acts = def(p).getAsJsonArray("activities");
        String delegant = "";
        for (JsonObject d : t("wfDelegate").where("fromUserId", userId)) {
            String type = str(d, "type");
            if ("1".equals(str(d, "flag")) && str(d, "startTime").compareTo(now()) <= 0 && (str(d, "endTime").isEmpty()
                    || str(d, "endTime").compareTo(now().substring(0, str(d, "endTime").length())) >= 0)
                    && ("3".equals(type) || "1".equals(type) && str(d, "defProcessId").equals(str(p, "defProcessId"))
                    || "2".equals(type) && str(d, "packageId").equals(str(p, "packageId")))) {
                delegant = userId;
                userId = str(d, "toUserId");
                break;
            }
        }
        String act = str(p, "defProcessId") + "_" + step;
        JsonObject x = t("wfTask").insert(obj("processId", str(p, "processId"), "kind", "task", "done", "0", "step", String.valueOf(step),
                "defActivityId", act, "activityId", act, "activityName", acts.get(Math.min(step, acts.size() - 1)).getAsString(),
                "participantId", userId, "participantName", name(userId), "participantDeptName", deptName(userId), "participantType", "1",
                "delegantUserId", delegant, "delegantName", name(delegant), "fromTaskId", from == null ? "" : str(from, "taskId"),
                "fromUserId", from == null ? "" : str(from, "participantId"), "fromUserName", from == null ? "" : str(from, "participantName"),
                "fromActivityId", from == null ? "" : str(from, "defActivityId"), "fromActivityName", from == null ? "" : str(from, "activityName"),
                "createTime", now(), "acceptedTime", now(), "startTime", now(), "msgType", "1"));
        if (step > 0) {
            remind(userId, "1", str(x, "taskId"), str(p, "title"), str(x, "activityName"), from == null ? str(p, "createUserId") : str(from, "participantId"));
        }
        return x;
    }

    /** Marks the task handled with the opinion; its saved copy receivers get their copies. */
    static void complete(JsonObject x, Req r, String isThrough) {
        t("wfTask").update(str(x, "taskId"), obj("done", "1", "isThrough", isThrough, "remark", r.str("remark"),
                "hasAttach", r.str("hasAttach"), "approveTime", now()));
        t("wfProcess").update(str(x, "processId"), obj("lastModifiedDate", now(), "lastModifiedUserId", r.userId));
        if (x.has("chaoSong")) {
            x.getAsJsonArray("chaoSong").forEach(u -> copy(x, str(u.getAsJsonObject(), "userId"), r.userId));
        }
    }

    /** A copy of the task's process for the user (his CC list). */
    static void copy(JsonObject x, String userId, String fromUserId) {
        JsonObject c = x.deepCopy();
        c.remove("taskId");
        c.remove("chaoSong");
        c.addProperty("kind", "cc");
        c.addProperty("participantId", userId);
        c.addProperty("participantName", name(userId));
        c.addProperty("fromUserId", fromUserId);
        c.addProperty("fromUserName", name(fromUserId));
        c.addProperty("createTime", now());
        c.addProperty("startTime", now());
        t("wfTask").insert(c);
        remind(userId, "2", str(x, "processId"), str(proc(x), "title"), "抄送", fromUserId);
    }

    static Object backToCreator(JsonObject p, JsonObject from) {
        t("wfProcess").update(str(p, "processId"), obj("currentState", "running", "processState", "running"));
        newTask(p, 0, str(p, "createUserId"), from);
        remind(str(p, "createUserId"), "3", str(p, "processId"), str(p, "title"), "已退回", str(from, "participantId"));
        return procView(proc(from));
    }

    /** Ends the process in the state: open tasks are closed, its business record gets the outcome, the applicant is told. */
    static Object finish(JsonObject p, String state, String userId) {
        close(p);
        t("wfProcess").update(str(p, "processId"), obj("currentState", state, "processState", state, "processEnd", true, "endTime", now()));
        if (!str(p, "table").isEmpty() && t(str(p, "table")).get(str(p, "businessKey")) != null) {
            status(str(p, "table"), str(p, "businessKey"), "allcompleted".equals(state) ? "1" : "2", null);
        }
        remind(str(p, "createUserId"), "3", str(p, "processId"), str(p, "title"), "allcompleted".equals(state) ? "审批通过" : "审批未通过", userId);
        return procView(get("wfProcess", str(p, "processId")));
    }

    /** Closes the process's open tasks unhandled (a send-back leaves only the step it returns to open). */
    static void close(JsonObject p) {
        t("wfTask").list(x -> str(x, "processId").equals(str(p, "processId")) && open(x, "task"))
                .forEach(x -> t("wfTask").update(str(x, "taskId"), obj("done", "2")));
    }

    static String result(JsonObject x) {
        if ("0".equals(str(x, "done"))) {
            return "待处理";
        }
        String t = str(x, "isThrough");
        return "0".equals(str(x, "step")) ? "提交" : "back".equals(t) ? "退回" : disagree(t) ? "不同意" : "同意";
    }

    /** The process as the apply, completed and supervise lists read it, with the steps open now (char1) and who handles them. */
    static JsonObject procView(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("currentState", state(p));
        v.addProperty("processState", state(p));
        v.addProperty("currentHandle", t("wfTask").list(x -> open(x, "task") && str(x, "processId").equals(str(p, "processId")))
                .stream().map(x -> str(x, "participantName")).collect(Collectors.joining(",")));
        v.addProperty("char1", t("wfTask").list(x -> open(x, "task") && str(x, "processId").equals(str(p, "processId")))
                .stream().map(x -> str(x, "activityName")).distinct().collect(Collectors.joining(",")));
        v.addProperty("userPhoto", photo(str(p, "createUserId")));
        v.addProperty("createUserDeptName", deptName(str(p, "createUserId")));
        v.addProperty("formName", str(p, "formId"));
        return v;
    }

    /** A task with its process's fields, as the waiting, CC, delegate and approve beans read it. */
    static JsonObject taskView(JsonObject x) {
        JsonObject v = procView(proc(x));
        x.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        v.addProperty("applyUserPhoto", str(v, "userPhoto"));
        return v;
    }

    /** The process's state, "overtime" when it has run longer than its definition's timeLimit days. */
    static String state(JsonObject p) {
        String limit = str(def(p), "timeLimit");
        if ("running".equals(str(p, "currentState")) && !limit.isEmpty() && str(p, "startTime")
                .compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()
                - Integer.parseInt(limit) * 86400000L))) < 0) {
            return "overtime";
        }
        return str(p, "currentState");
    }

    static Object procs(Req r, Predicate<JsonObject> filter) {
        return r.page(newest("wfProcess", "startTime", p -> filter.test(p) && like(p, "title", r.str("title"))).stream()
                .map(DHandlers::procView).collect(Collectors.toList()));
    }

    static Object tasks(Req r, Predicate<JsonObject> filter) {
        return r.page(newest("wfTask", "startTime", filter).stream().map(DHandlers::taskView).filter(v -> like(v, "title", r.str("title")))
                .collect(Collectors.toList()));
    }

    /** True when the process's applicant works in a dept the user leads (or below it). */
    static boolean supervised(JsonObject p, String userId) {
        return t("dept").where("leaderUserId", userId).stream().anyMatch(d -> BaseHandlers.usersBelow(str(d, "struId")).stream()
                .anyMatch(u -> str(u, "userId").equals(str(p, "createUserId")) && !str(p, "createUserId").equals(userId)));
    }

    /** Hands the open tasks of "taskIds" that pass the test to the user, recording the delegant. */
    static Object handOver(Req r, Predicate<JsonObject> allowed, String toUserId, String delegant) {
        Set<String> done = new LinkedHashSet<>();
        for (String id : ids(r.str("taskIds"))) {
            JsonObject x = task(id);
            if (!open(x, "task") || !allowed.test(x)) {
                throw new StubServer.Fail("任务不可委托: " + id);
            }
            t("wfTask").update(id, obj("participantId", toUserId, "participantName", name(toUserId), "participantDeptName", deptName(toUserId),
                    "delegantUserId", delegant, "delegantName", name(delegant)));
            remind(toUserId, "1", id, str(proc(x), "title"), str(x, "activityName"), r.userId);
            done.add(id);
        }
        return obj("taskIds", String.join(",", done));
    }

    static JsonObject myDelegate(Req r) {
        JsonObject d = get("wfDelegate", r.str("delegateId"));
        if (!str(d, "fromUserId").equals(r.userId)) {
            throw new StubServer.Fail("只能修改自己的委托");
        }
        return d;
    }

    /** Saves a delegation setting (type "3" all processes, "1" one process, "2" one package) as WFDelegateSetListBean reads it. */
    static Object saveDelegate(Req r, JsonObject old) {
        if (r.str("toUserId").isEmpty() || r.str("toUserId").equals(r.userId)) {
            throw new StubServer.Fail("请选择其他委托人");
        }
        JsonObject d = BHandlers.params(r);
        d.addProperty("fromUserId", r.userId);
        d.addProperty("fromUserName", name(r.userId));
        d.addProperty("toUserName", name(r.str("toUserId")));
        d.addProperty("des", r.str("description"));
        d.addProperty("note", r.str("description"));
        d.addProperty("dataid", "2".equals(r.str("type")) ? r.str("packageId") : r.str("defProcessId"));
        JsonObject def = t("wfProcessDef").find("2".equals(r.str("type")) ? "packageId" : "defProcessId", str(d, "dataid"));
        d.addProperty("dataname", "2".equals(r.str("type")) ? str(def, "packageName") : str(def, "processName"));
        if (old == null) {
            d.addProperty("flag", "1");
            d = t("wfDelegate").insert(d);
        } else {
            d = t("wfDelegate").update(str(old, "delegateId"), d);
        }
        return t("wfDelegate").update(str(d, "delegateId"), obj("id", str(d, "delegateId")));
    }
}
