/*
 * register binds each server method name to a lambda that reads rows through t() and get(), scopes
 * lists to the users that owners() returns, and pages or wraps the result. Writes go through
 * save(), which updates the row the key names and stamps operatTime, or, with no key, inserts a
 * new row stamped with creator and times. Customer and contact saves, and deletes through del(),
 * then add a crmDynamic row through log(), which skips an update whose change list is empty.
 * customerView and contractView add display fields to rows before they are returned, and
 * saveCustomer strips those same fields before it stores a customer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static stubserver.BHandlers.name;
import static stubserver.BHandlers.newest;
import static stubserver.BaseHandlers.now;
import static stubserver.BaseHandlers.t;
import static stubserver.CHandlers.get;
import static stubserver.Req.all;
import static stubserver.Req.obj;
import static stubserver.Store.str;

/**
 * Stands in for the server's CRM methods (Area E): customers (crmCustomer) and their types,
 * contacts (crmContacter), business (crmBusiness), contracts (crmContract) with their back
 * (crmBack) and execute (crmExecute) sections, invoices (crmInvoice), the change log shown as
 * customer dynamics (crmDynamic), schedules of every kind (crmSchedule: visits are type "5",
 * customer feedback has foreignType "1"), the relate lists and searches and the CRM home figures
 * (crmTarget). Holds the small helpers the areas E, F and G share: saving a row, owners, dates.
 */
public final class EHandlers {

    private EHandlers() {
    }

    static void register() {
        BHandlers.tables("crmDynamic", "id", "crmInvoice", "invoiceId", "crmSchedule", "scheduleId", "crmBack", "backId");
        // customers
        // themeScreening: a customer type id filters by that type ("8" all mine, "7" a subordinate's)
        StubServer.handle("MyCustomerListV2", r -> r.page(customers(r, c -> t("crmCustomerType").get(r.str("themeScreening")) == null
                || r.str("themeScreening").equals(str(c, "customerKind")))));
        StubServer.handle("getNearbyCustomerList", r -> r.page(customers(r, c -> !str(c, "longitude").isEmpty()).stream()
                .sorted(Comparator.comparingDouble(c -> Double.parseDouble(str(c, "distance")))).collect(Collectors.toList())));
        StubServer.handle("getCustomerWithMap", r -> customerView(get("crmCustomer", r.str("customerId")), r));
        StubServer.handle("getCustInfoDetailV2", r -> obj("custInfo", customerView(get("crmCustomer", r.str("customerId")), r)));
        StubServer.handle("addCustInfo", r -> saveCustomer(r, false));
        StubServer.handle("updateCustInfo", r -> saveCustomer(r, true));
        StubServer.handle("delCustInfo", r -> {
            JsonObject c = get("crmCustomer", r.str("customerId"));
            t("crmContacter").where("customerId", str(c, "customerId")).forEach(x -> t("crmContacter").delete(str(x, "contacterId")));
            log(r, str(c, "customerId"), "3", "1", str(c, "customerName"), null);
            return t("crmCustomer").delete(str(c, "customerId"));
        });
        StubServer.handle("getCustomerTypeList", r -> all(t("crmCustomerType").list(null)));
        // a customer's dynamics; without a customer, the whole work circle: every colleague's posts
        StubServer.handle("getCustomerDynamicList", r -> r.str("customerInfoId").isEmpty()
                ? r.page(newest("share", "shareDate", null).stream().map(x -> BHandlers.shareView(x, r.userId)).collect(Collectors.toList()))
                : r.page(newest("crmDynamic", "shareDate", d -> str(d, "customerId").equals(r.str("customerInfoId"))).stream()
                .peek(d -> d.addProperty("shareId", str(d, "id"))).collect(Collectors.toList())));
        // contacts
        StubServer.handle("getCustContacterList", r -> {
            Set<String> cust = r.str("customerId").isEmpty() ? customerIds(r) : Set.of(r.str("customerId"));
            return r.page(newest("crmContacter", "createTime", x -> cust.contains(str(x, "customerId"))));
        });
        StubServer.handle("getCustContacter", r -> get("crmContacter", r.str("contacterId")));
        StubServer.handle("addCustContacter", r -> saveContacter(r));
        StubServer.handle("updateCustContacter", r -> saveContacter(r));
        StubServer.handle("delCustContacter", r -> del(r, "crmContacter", "contacterId", "2", "contacterName"));
        // business and contracts
        StubServer.handle("getCustBusinessList", r -> all(newest("crmBusiness", "createTime", b -> str(b, "customerId").equals(r.str("customerId")))));
        StubServer.handle("getCustBusiness", r -> get("crmBusiness", r.str("businessId")));
        StubServer.handle("delCustBusiness", r -> del(r, "crmBusiness", "businessId", "3", "opportunity"));
        StubServer.handle("MyContractInfo", r -> r.page(newest("crmContract", "createTime", c -> owners(r).contains(str(c, "ownerId"))
                && (r.str("relateDataId").isEmpty() || r.str("relateDataId").equals(str(c, "3".equals(r.str("relateType")) ? "businessId" : "customerId"))))
                .stream().map(EHandlers::contractView).collect(Collectors.toList())));
        StubServer.handle("getContractInfo", r -> contractView(get("crmContract", r.str("contractId"))));
        // replies "0" when deleted, as delBackSection and ContractDetailFragment read it
        StubServer.handle("delContractInfo", r -> Boolean.TRUE.equals(del(r, "crmContract", "contractId", "4", "contractTitle")) ? "0" : "1");
        StubServer.handle("addBackSection", r -> backSection(r, false));
        StubServer.handle("updateBackSection", r -> backSection(r, true));
        StubServer.handle("delBackSection", r -> t("crmBack").delete(str(get("crmBack", r.str("backId")), "backId")) ? "0" : "1");
        // invoices
        StubServer.handle("getKqInvoiceInfoList", r -> r.page(newest("crmInvoice", "createTime", i -> str(i, "customerId").equals(r.str("customerId")))));
        StubServer.handle("insertKqInvoiceInfo", r -> save(r, "crmInvoice", "invoiceId", BHandlers.params(r)));
        StubServer.handle("updateKqInvoiceInfo", r -> save(r, "crmInvoice", "invoiceId", BHandlers.params(r)));
        // schedules
        StubServer.handle("insertRemindInfo", r -> saveSchedule(r, BHandlers.params(r)));
        StubServer.handle("updateScheduleInfo", r -> saveSchedule(r, BHandlers.params(r)));
        StubServer.handle("insertCustomerFeedback", r -> {
            JsonObject s = BHandlers.params(r);
            s.addProperty("foreignType", "1");
            s.addProperty("scheduleType", "4");
            s.addProperty("handlerId", str(t("user").get(r.str("toUserId")), "staffId"));
            s.addProperty("handler", BHandlers.names(r.str("toUserId")));
            s.addProperty("title", r.str("title").isEmpty() ? r.str("content") : r.str("title"));
            return saveSchedule(r, s);
        });
        StubServer.handle("getScheduleInfo", r -> get("crmSchedule", r.str("scheduleId")));
        StubServer.handle("delScheduleInfo", r -> {
            JsonObject s = get("crmSchedule", r.str("scheduleId"));
            if (!r.userId.equals(str(s, "creatorId")) && !str(r.user(), "staffId").equals(str(s, "handlerId"))) {
                throw new StubServer.Fail("只能删除自己的日程");
            }
            return t("crmSchedule").delete(str(s, "scheduleId"));
        });
        StubServer.handle("getScheduleListWithMobile", EHandlers::scheduleDays);
        StubServer.handle("getMyVisitList", r -> r.page(newest("crmSchedule", "startTime", s -> "5".equals(str(s, "scheduleType"))
                && owners(r).contains(str(s, "creatorId")) && (r.str("customerId").isEmpty() || r.str("customerId").equals(relate(s, "1", "relateDataId")))
                && (r.str("businessId").isEmpty() || r.str("businessId").equals(relate(s, "3", "relateDataId")))
                && (r.str("contacterId").isEmpty() || r.str("contacterId").equals(relate(s, "1", "operatorId"))))
                .stream().map(s -> obj("scheduleId", str(s, "scheduleId"), "customerName", relate(s, "1", "relateDataName"),
                        "contacterName", relate(s, "2", "relateDataName"), "visitTime", str(s, "startTime"), "visitType", str(s, "visitType"),
                        "nowPhase", relate(s, "3", "char2"))).collect(Collectors.toList())));
        // relates and home
        StubServer.handle("getCustomerRelateList", EHandlers::relates);
        StubServer.handle("searchCustomerRelateList", r -> {
            JsonArray out = new JsonArray();
            String key = r.str("relateField");
            if (r.str("type").isEmpty() || "1".equals(r.str("type"))) {
                out.add(obj("type", "1", "title", "客户", "searchKey", key, "relateList", r.page(customers(r, c -> BHandlers.like(c, "customerName", key)).stream()
                        .map(c -> obj("relateDataId", str(c, "customerId"), "linkTitle", str(c, "customerName"), "char1", str(c, "shortName"), "char2", str(c, "customerAddr")))
                        .collect(Collectors.toList()))));
            }
            if (r.str("type").isEmpty() || "2".equals(r.str("type"))) {
                Set<String> cust = customerIds(r);
                out.add(obj("type", "2", "title", "联系人", "searchKey", key, "relateList", r.page(t("crmContacter").list(x -> cust.contains(str(x, "customerId"))
                        && BHandlers.like(x, "contacterName", key)).stream().map(x -> obj("relateDataId", str(x, "contacterId"), "linkTitle", str(x, "contacterName"),
                        "char1", str(x, "customerName"), "char2", str(x, "contacterPost"))).collect(Collectors.toList()))));
            }
            return out;
        });
        StubServer.handle("getCustomerFileList", r -> all(newest("oaRelate", "createTime", o -> !str(o, "fileUrl").isEmpty()
                && r.str("relateDataId").equals(str(o, "3".equals(r.str("relateType")) ? "businessId" : "customerId"))).stream()
                .map(o -> obj("fileId", str(o, "relatetoId"), "fileName", str(o, "fileNames"), "fileUrl", str(o, "fileUrl"),
                        "createTime", str(o, "createTime"), "creator", name(str(o, "userId")))).collect(Collectors.toList())));
        StubServer.handle("getCustomerHomePageList", EHandlers::home);
    }

    /** Saves the params as a new row, or into the row that the key names (refused when there is none); stamps creator and time. */
    static JsonObject save(Req r, String table, String key, JsonObject data) {
        String id = str(data, key);
        if (!id.isEmpty()) {
            get(table, id);
            data.addProperty("operatTime", now());
            return t(table).update(id, data);
        }
        data.remove(key);
        data.addProperty("creatorId", r.userId);
        data.addProperty("createTime", now());
        data.addProperty("operatTime", now());
        return t(table).insert(data);
    }

    /** The users whose records a list shows: the one that "userId"/"subUserId" names, else me; with "isSubordinate" "1" the staff below the depts I lead. */
    static List<String> owners(Req r) {
        if ("1".equals(r.str("isSubordinate"))) {
            return t("dept").where("leaderUserId", r.userId).stream().flatMap(d -> BaseHandlers.usersBelow(str(d, "struId")).stream())
                    .map(u -> str(u, "userId")).filter(id -> !id.equals(r.userId)).collect(Collectors.toList());
        }
        String sub = r.str("subUserId");
        return List.of(!sub.isEmpty() ? sub : r.str("userId").isEmpty() ? r.userId : r.str("userId"));
    }

    static Set<String> customerIds(Req r) {
        return customers(r, c -> true).stream().map(c -> str(c, "customerId")).collect(Collectors.toSet());
    }

    /** Distance in metres between two points given as longitude/latitude. */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double dbl(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Customers that the owners manage or that are shared with them, passing the filter and the "customerName" keyword. */
    static List<JsonObject> customers(Req r, Predicate<JsonObject> filter) {
        List<String> owners = owners(r);
        return newest("crmCustomer", "operatTime", c -> (owners.contains(str(c, "customerManager")) || owners.stream().anyMatch(o -> BHandlers.ids(str(c, "sharePeople")).contains(o)))
                && BHandlers.like(c, "customerName", r.str("customerName")) && filter.test(c))
                .stream().map(c -> customerView(c, r)).collect(Collectors.toList());
    }

    /** A customer as CrmCustomerInfoBean reads it: type name, manager, main contact, share people, distance from the sent point. */
    static JsonObject customerView(JsonObject c, Req r) {
        JsonObject v = c.deepCopy();
        v.addProperty("customerTypeName", str(t("crmCustomerType").get(str(c, "customerKind")), "typeName"));
        v.addProperty("customerManagerName", name(str(c, "customerManager")));
        JsonObject main = t("crmContacter").where("customerId", str(c, "customerId")).stream()
                .max(Comparator.comparing(x -> "1".equals(str(x, "isMainContacter")) || "true".equals(str(x, "isMainContacter")))).orElse(null);
        if (main != null) {
            v.addProperty("contacterId", str(main, "contacterId"));
            v.addProperty("contacterName", str(main, "contacterName"));
            v.addProperty("contacterPhone", str(main, "contacterMobilephone"));
        }
        JsonArray share = new JsonArray();
        for (String id : BHandlers.ids(str(c, "sharePeople"))) {
            JsonObject u = t("user").get(id);
            if (u != null) {
                share.add(obj("userId", id, "userName", str(u, "userName"), "userPost", str(u, "postName"), "mobile", str(u, "mobile"), "imageUrl", str(u, "userPhoto")));
            }
        }
        v.add("sharePeopleList", share);
        if (!r.str("longitude").isEmpty() && !str(c, "longitude").isEmpty()) {
            v.addProperty("distance", String.valueOf(Math.round(distance(dbl(r.str("longitude")), dbl(r.str("latitude")), dbl(str(c, "longitude")), dbl(str(c, "latitude"))))));
        } else {
            v.addProperty("distance", "0");
        }
        return v;
    }

    static Object saveCustomer(Req r, boolean update) {
        JsonObject c = BHandlers.params(r);
        // the record holds none of what customerView adds for display
        for (String shown : new String[] {"sharePeopleList", "customerTypeName", "customerManagerName", "contacterId", "contacterName", "contacterPhone", "distance"}) {
            c.remove(shown);
        }
        if (!update) {
            c.remove("customerId");
        }
        if (str(c, "customerName").isEmpty() && (!update || c.has("customerName"))) {
            throw new StubServer.Fail("客户名称不能为空");
        }
        JsonObject before = update ? get("crmCustomer", str(c, "customerId")) : null;
        if (str(c, "customerManager").isEmpty()) {
            c.addProperty("customerManager", before == null ? r.userId : str(before, "customerManager"));
        }
        JsonObject saved = save(r, "crmCustomer", "customerId", c);
        log(r, str(saved, "customerId"), update ? "2" : "1", "1", str(saved, "customerName"), before == null ? null : changes(before, c));
        return customerView(saved, r);
    }

    /** The fields the change sets to another value: {field, before, after}. */
    static JsonArray changes(JsonObject before, JsonObject change) {
        JsonArray out = new JsonArray();
        for (String k : change.keySet()) {
            if (!str(before, k).equals(str(change, k)) && !k.equals("operatTime")) {
                out.add(obj("field", k, "before", str(before, k), "after", str(change, k)));
            }
        }
        return out;
    }

    /** Adds a customer dynamic (WorkCircleItemBean): dynamicType "1" added, "2" changed (with the changes), "3" deleted. */
    static void log(Req r, String customerId, String dynamicType, String relateDataType, String title, JsonArray changes) {
        if (changes != null && changes.size() == 0) {
            return;
        }
        JsonObject u = r.user();
        t("crmDynamic").insert(obj("customerId", customerId, "shareUserId", r.userId, "shareUserName", str(u, "userName"), "userImg", str(u, "userPhoto"),
                "deptName", BHandlers.deptName(r.userId), "shareContent", title, "shareDate", now(), "dynamicType", dynamicType,
                "relateDataType", relateDataType, "linkTitle", title, "cooperationContent", changes == null ? new JsonArray() : changes));
    }

    /** Deletes the row that the key names and logs it on its customer. */
    static Object del(Req r, String table, String key, String relateType, String titleField) {
        JsonObject row = get(table, r.str(key));
        log(r, str(row, "customerId"), "3", relateType, str(row, titleField), null);
        return t(table).delete(str(row, key));
    }

    static Object saveContacter(Req r) {
        JsonObject x = BHandlers.params(r);
        if (str(x, "contacterName").isEmpty()) {
            throw new StubServer.Fail("联系人姓名不能为空");
        }
        get("crmCustomer", str(x, "customerId"));
        String main = String.valueOf(x.remove("mainContacterFlag")).replace("\"", "");
        x.addProperty("isMainContacter", "1".equals(main) || "true".equals(main) ? "1" : "0");
        if ("1".equals(str(x, "isMainContacter"))) {
            t("crmContacter").where("customerId", str(x, "customerId")).forEach(o -> t("crmContacter").update(str(o, "contacterId"), obj("isMainContacter", "0")));
        }
        String name = str(x, "contacterName");
        x.addProperty("pyFirstStr", name.isEmpty() || name.charAt(0) > 127 ? "#" : name.substring(0, 1).toUpperCase());
        JsonObject before = str(x, "contacterId").isEmpty() ? null : get("crmContacter", str(x, "contacterId"));
        JsonObject saved = save(r, "crmContacter", "contacterId", x);
        log(r, str(saved, "customerId"), before == null ? "1" : "2", "2", name, before == null ? null : changes(before, x));
        return saved;
    }

    /** A contract with its back and execute sections. */
    static JsonObject contractView(JsonObject c) {
        c.add("backSectionList", all(t("crmBack").where("contractId", str(c, "contractId"))));
        c.add("executeSectionList", all(t("crmExecute").where("contractId", str(c, "contractId"))));
        return c;
    }

    static Object backSection(Req r, boolean update) {
        JsonObject b = BHandlers.params(r);
        get("crmContract", str(b, "contractId"));
        if (str(b, "backMoney").isEmpty() || str(b, "backPeroid").isEmpty()) {
            throw new StubServer.Fail("回款期次和计划金额不能为空");
        }
        if (!update) {
            b.remove("backId");
        }
        return save(r, "crmBack", "backId", b);
    }

    /** The relate of the schedule of that relateType ("1" customer, "2" contact, "3" business): the field asked for, "" when none. */
    static String relate(JsonObject s, String type, String field) {
        for (JsonElement e : s.getAsJsonArray("relateList")) {
            if (type.equals(str(e.getAsJsonObject(), "relateType"))) {
                return str(e.getAsJsonObject(), field);
            }
        }
        return "";
    }

    /**
     * Saves a schedule: a new one when no "scheduleId" is sent. Its relates come as "relateList" (a
     * JSON array or its text) or as the flat customer/contact/business keys. Replies with its id.
     */
    static Object saveSchedule(Req r, JsonObject s) {
        if (str(s, "title").isEmpty() && str(s, "scheduleId").isEmpty()) {
            throw new StubServer.Fail("日程标题不能为空");
        }
        JsonElement rel = s.remove("relateList");
        JsonArray relates = rel == null ? null : rel.isJsonArray() ? rel.getAsJsonArray() : JsonParser.parseString(rel.getAsString()).getAsJsonArray();
        if (relates == null && !str(s, "scheduleId").isEmpty() && !s.has("customerId") && !s.has("businessId")) {
            relates = get("crmSchedule", str(s, "scheduleId")).getAsJsonArray("relateList");
        }
        if (relates == null) {
            relates = new JsonArray();
            if (s.has("customerId")) {
                relates.add(obj("relateType", "1", "relateDataId", str(s, "customerId"), "relateDataName", str(s, "customerName"), "operatorId", str(s, "contacterId")));
            }
            if (s.has("contacterName")) {
                relates.add(obj("relateType", "2", "relateDataName", str(s, "contacterName"), "char1", str(s, "contacterPhone")));
            }
            if (s.has("businessId")) {
                relates.add(obj("relateType", "3", "relateDataId", str(s, "businessId"), "relateDataName", str(s, "businessName"),
                        "char1", str(s, "businessState"), "char2", str(s, "stateName")));
            }
        }
        s.add("relateList", relates);
        if (str(s, "scheduleId").isEmpty() && str(s, "state").isEmpty()) {
            s.addProperty("state", "0");
        }
        if (str(s, "scheduleId").isEmpty() && str(s, "remindMothed").isEmpty()) {
            s.addProperty("remindMothed", "0"); // no remind
        }
        if (str(s, "handlerId").isEmpty() && str(s, "scheduleId").isEmpty()) {
            s.addProperty("handlerId", str(r.user(), "staffId"));
            s.addProperty("handler", name(r.userId));
        }
        JsonObject saved = save(r, "crmSchedule", "scheduleId", s);
        for (JsonElement e : relates) {
            e.getAsJsonObject().addProperty("baseDataId", str(saved, "scheduleId"));
        }
        t("crmSchedule").update(str(saved, "scheduleId"), obj("relateList", relates));
        return obj("scheduleId", str(saved, "scheduleId"));
    }

    /** Seven days from "searchTime" (yyyy-MM-dd), each with the schedules of that day that I made or handle (by staff id), those spanning days apart. */
    static Object scheduleDays(Req r) {
        LocalDate from = r.str("searchTime").isEmpty() ? LocalDate.now() : LocalDate.parse(r.str("searchTime").substring(0, 10));
        List<JsonObject> mine = t("crmSchedule").list(s -> r.userId.equals(str(s, "creatorId")) || str(r.user(), "staffId").equals(str(s, "handlerId")));
        JsonArray out = new JsonArray();
        for (int i = 0; i < 7; i++) {
            String day = from.plusDays(i).toString();
            List<JsonObject> kua = new ArrayList<>();
            List<JsonObject> one = new ArrayList<>();
            for (JsonObject s : mine) {
                String start = day(str(s, "startTime"));
                String end = str(s, "endTime").isEmpty() ? start : day(str(s, "endTime"));
                if (start.compareTo(day) <= 0 && end.compareTo(day) >= 0) {
                    (start.equals(end) ? one : kua).add(s);
                }
            }
            out.add(obj("searchDate", day, "kuaTianList", all(kua), "unKuaTianList", all(one)));
        }
        return out;
    }

    /** The date part of a "yyyy-MM-dd HH:mm" text. */
    static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /**
     * What is related to the customer "typeId": per kind (1 business, 2 contacts, 3 files, 5
     * contracts, 6 back sections, 7 visits, 8 invoices) its newest item; typeId "" when none.
     */
    static Object relates(Req r) {
        String id = r.str("typeId");
        List<String> contracts = t("crmContract").where("customerId", id).stream().map(c -> str(c, "contractId")).collect(Collectors.toList());
        Object[][] kinds = {
                {"1", "crmBusiness", "businessId", "opportunity", (Predicate<JsonObject>) x -> str(x, "customerId").equals(id)},
                {"2", "crmContacter", "contacterId", "contacterName", (Predicate<JsonObject>) x -> str(x, "customerId").equals(id)},
                {"3", "oaRelate", "relatetoId", "fileNames", (Predicate<JsonObject>) x -> str(x, "customerId").equals(id) && !str(x, "fileUrl").isEmpty()},
                {"5", "crmContract", "contractId", "contractTitle", (Predicate<JsonObject>) x -> str(x, "customerId").equals(id)},
                {"6", "crmBack", "backId", "backMoney", (Predicate<JsonObject>) x -> contracts.contains(str(x, "contractId"))},
                {"7", "crmSchedule", "scheduleId", "title", (Predicate<JsonObject>) x -> "5".equals(str(x, "scheduleType")) && id.equals(relate(x, "1", "relateDataId"))},
                {"8", "crmInvoice", "invoiceId", "invoiceTitle", (Predicate<JsonObject>) x -> str(x, "customerId").equals(id)}};
        JsonArray out = new JsonArray();
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked")
            List<JsonObject> rows = newest((String) k[1], "createTime", (Predicate<JsonObject>) k[4]);
            JsonObject last = rows.isEmpty() ? new JsonObject() : rows.get(0);
            out.add(obj("type", k[0], "typeId", str(last, (String) k[2]), "remark", str(last, (String) k[3]),
                    "operatTime", str(last, "operatTime").isEmpty() ? str(last, "createTime") : str(last, "operatTime")));
        }
        return out;
    }

    /** The CRM home figures of the user: targets of crmTarget against the contracts signed and the money back this month and year. */
    static Object home(Req r) {
        String me = r.str("userId").isEmpty() ? r.userId : r.str("userId");
        String month = LocalDate.now().toString().substring(0, 7);
        String year = month.substring(0, 4);
        JsonObject target = t("crmTarget").find("userId", me);
        List<JsonObject> contracts = t("crmContract").where("ownerId", me);
        double monthMoney = sum(contracts, "signDate", month, "contractMoney");
        double yearMoney = sum(contracts, "signDate", year, "contractMoney");
        List<String> ids = contracts.stream().map(c -> str(c, "contractId")).collect(Collectors.toList());
        double back = sum(t("crmBack").list(b -> ids.contains(str(b, "contractId"))), "actBackDate", year, "actBackMoney");
        double monthTarget = dbl(str(target, "monthTarget"));
        double yearTarget = dbl(str(target, "yearTarget"));
        return obj("targetMoney", fmt(monthTarget), "completeMoney", fmt(monthMoney), "completeRate", pct(monthMoney, monthTarget),
                "yearTarget", fmt(yearTarget), "yearContractMoney", fmt(yearMoney), "yearPercentage", pct(yearMoney, yearTarget), "backMoney", fmt(back));
    }

    static double sum(List<JsonObject> rows, String dateField, String prefix, String moneyField) {
        return rows.stream().filter(x -> str(x, dateField).startsWith(prefix)).mapToDouble(x -> dbl(str(x, moneyField))).sum();
    }

    static String fmt(double d) {
        return d == Math.floor(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    static String pct(double part, double whole) {
        return whole <= 0 ? "0" : String.valueOf(Math.round(part * 100 / whole));
    }
}
