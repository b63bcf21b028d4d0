/*
 * Part of the stand-in school server: the repair portlet (repair-work-portlet/RepairWork/repair/...), over the
 * tables repairTypes, repairSubjects, repairRoles (each type's approver and repairers) and repairs (one row per
 * request, its applyState a code: 1 待审批, 2 待维修, 3 待评价, 4 评价完成, 5 未通过审批, 6 已撤销, 7 委外处理, 8 采购中).
 * The asking user is the "name" header. Filing stores a request (its photos in "uploads"); approving, recording
 * the result and rating move its state on.
 */
package com.sylevo.mobileschool.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the repair routes on a Router; each handler takes the asking user from the "name"
 * header and answers with a JSON map whose "code" is "000" on success, or an error code with a
 * message. Reads go through rows(), which copies a table under the store's lock, and view() copies
 * a repair row and adds the subject name, user names and state text. Filing is refused while
 * unrated() finds a request of that type in state 3. Otherwise the new row, under the lock, gets
 * an id one past the highest and the type's first approver. approveRepair then moves the state on
 * by who asks: approver, repairer or applicant.
 */
public class RepairHandlers {

    private static final String PATH = "/repair-work-portlet/RepairWork/repair/";
    private static final String[] STATES = {"", "待审批", "待维修", "待评价", "评价完成", "未通过审批", "已撤销", "委外处理", "采购中"};
    private static final String[] RATINGS = {"非常满意", "满意", "一般", "不满意"};

    public static void register(Router router, final Store store) {
        // -> RepairTypeResponse: the kinds of repair
        router.on("POST", PATH + "getRepairSubject.json", req -> {
            Map<String, Object> answer = code("000", null);
            answer.put("mark", true);
            answer.put("list", new ArrayList<>(store.table("repairTypes")));
            return Reply.json(answer);
        });

        // -> RepairSubjectResponse: the subjects of one type
        router.on("POST", PATH + "{typeId}/getRepairSubject.json", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : rows(store, "repairSubjects")) {
                if (req.pathParam("typeId").equals(Store.text(row.get("typeId")))) {
                    list.add(row);
                }
            }
            Map<String, Object> answer = code("000", null);
            answer.put("list", list);
            return Reply.json(answer);
        });

        // -> RepairerResponse: the repairers of one type, with their names
        router.on("POST", PATH + "{typeId}/getRepairer.json", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String user : roleUsers(store, req.pathParam("typeId"), "repairer")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("name", nameOf(store, user));
                item.put("userName", user);
                list.add(item);
            }
            Map<String, Object> answer = code("000", null);
            answer.put("list", list);
            return Reply.json(answer);
        });

        // -> RepairApplyAuthorityResponse: the user may file while none of their requests of the type waits for a rating
        router.on("POST", PATH + "{typeId}/getApplyAuthority.json", req -> {
            if (store.find("users", "username", req.header("name")) == null) {
                return Reply.json(code("404", "用户不存在"));
            }
            int count = unrated(store, req.pathParam("typeId"), req.header("name"));
            Map<String, Object> answer = code("000", null);
            answer.put("mark", true);
            answer.put("applyFlag", count == 0);
            answer.put("count", count);
            return Reply.json(answer);
        });

        // one page (pageNum from 1) of the requests of a type the user filed, approves or repairs, newest first;
        // "null"/"0" filters match all; dates are yyyy-M-d, compared with the day it was filed
        router.on("POST", PATH + "{pageSize}/{pageNum}/{typeId}/{subject}/{startDate}/{endDate}/{state}/getRepairList.json", req -> {
            String user = req.header("name");
            if (store.find("users", "username", user) == null) {
                return Reply.json(code("404", "用户不存在"));
            }
            String subject = req.pathParam("subject");
            String state = req.pathParam("state");
            LocalDate start = date(req.pathParam("startDate"));
            LocalDate end = date(req.pathParam("endDate"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : rows(store, "repairs")) {
                LocalDate filed = date(Store.text(row.get("applyTime")).substring(0, 10));
                if (req.pathParam("typeId").equals(Store.text(row.get("typeId")))
                        && (user.equals(row.get("applyUser")) || user.equals(row.get("approvalUser")) || user.equals(row.get("repairUser")))
                        && ("null".equals(subject) || "0".equals(subject) || subject.equals(Store.text(row.get("subjectId"))))
                        && ("0".equals(state) || state.equals(Store.text(row.get("applyState"))))
                        && (start == null || !filed.isBefore(start)) && (end == null || !filed.isAfter(end))) {
                    list.add(view(store, row));
                }
            }
            list.sort(Comparator.comparing((Map<String, Object> row) -> Store.text(row.get("applyTime"))).reversed());
            int size = Integer.parseInt(req.pathParam("pageSize"));
            Map<String, Object> answer = code("000", null);
            answer.put("list", Store.slice(list, (Integer.parseInt(req.pathParam("pageNum")) - 1) * size, size));
            return Reply.json(answer);
        });

        // a repair request -> RepairDetailResponse; the flags say whether the asking user approves or repairs it
        router.on("POST", PATH + "{applyId}/getDetailInfo.json", req -> {
            String user = req.header("name");
            Map<String, Object> repair = store.find("users", "username", user) == null ? null
                    : store.find("repairs", "id", req.pathParam("applyId"));
            if (repair == null) {
                return Reply.json(code("404", "报修不存在"));
            }
            Map<String, Object> answer = view(store, repair);
            List<?> pictures = (List<?>) answer.get("picList");
            answer.put("hasPicFlag", pictures != null && !pictures.isEmpty());
            answer.put("approvalFlag", user.equals(Store.text(repair.get("approvalUser"))));
            answer.put("repairFlag", user.equals(Store.text(repair.get("repairUser"))));
            answer.put("code", "000");
            return Reply.json(answer);
        });

        // files a request; "null" stands for an empty remark; multipart parts photos0.. are its pictures
        router.on("POST", PATH + "{typeId}/{repairThemeId}/{place}/{brokeTime}/{phone}/{reason}/{note}/applyRepair.json", req -> {
            String user = req.header("name");
            String type = req.pathParam("typeId");
            Map<String, Object> subject = store.find("repairSubjects", "id", req.pathParam("repairThemeId"));
            LocalDate broke = date(req.pathParam("brokeTime"));
            String place = req.pathParam("place").trim();
            if (store.find("users", "username", user) == null) {
                return Reply.json(code("404", "用户不存在"));
            } else if (subject == null || !type.equals(Store.text(subject.get("typeId")))) {
                return Reply.json(code("400", "报修主题无效"));
            } else if (place.isEmpty() || place.length() > 40 || req.pathParam("phone").trim().isEmpty()
                    || req.pathParam("reason").trim().isEmpty()) {
                return Reply.json(code("400", "报修信息不完整"));
            } else if (broke == null || broke.isAfter(LocalDate.now())) {
                return Reply.json(code("400", "损坏时间不能晚于今天"));
            } else if (unrated(store, type, user) > 0) {
                return Reply.json(code("400", "有报修尚未评价"));
            }
            List<String> approvers = roleUsers(store, type, "approver");
            Map<String, Object> row = new LinkedHashMap<>();
            synchronized (store) {
                int id = 0;
                for (Map<String, Object> other : store.table("repairs")) {
                    id = Math.max(id, Integer.parseInt(Store.text(other.get("id"))));
                }
                row.put("id", String.valueOf(id + 1));
                row.put("typeId", type);
                row.put("subjectId", req.pathParam("repairThemeId"));
                row.put("applyUser", user);
                row.put("telPhone", req.pathParam("phone"));
                row.put("position", place);
                row.put("brokeTime", req.pathParam("brokeTime"));
                row.put("applyTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
                row.put("description", req.pathParam("reason"));
                row.put("remark", text(req.pathParam("note")));
                row.put("applyState", "1");
                row.put("approvalUser", approvers.isEmpty() ? "" : approvers.get(0));
                List<Map<String, Object>> pictures = new ArrayList<>();
                for (Req.Part part : req.parts.values()) {
                    Map<String, Object> picture = new LinkedHashMap<>();
                    picture.put("id", pictures.size() + 1);
                    picture.put("path", MineHandlers.keepUpload(store, req, user, "repair", part));
                    picture.put("picName", part.fileName);
                    pictures.add(picture);
                }
                row.put("picList", pictures);
                store.insert("repairs", row);
            }
            return Reply.json(code("000", "申请成功"));
        });

        // the next step of a request, by its state: the approver passes (T, with a repairer) or rejects (F); the
        // repairer records done (T), outsourced (F) or purchasing (B); the applicant rates it (1..4)
        router.on("POST", PATH + "{repairId}/{repairLinks}/{repairtLinksContent}/{chooseRepair}/approveRepair.json", req -> {
            String user = req.header("name");
            String links = req.pathParam("repairLinks");
            String content = text(req.pathParam("repairtLinksContent"));
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            synchronized (store) {
                Map<String, Object> row = store.find("repairs", "id", req.pathParam("repairId"));
                String state = row == null ? "" : Store.text(row.get("applyState"));
                if (row == null || store.find("users", "username", user) == null) {
                    return Reply.json(code("404", "报修不存在"));
                } else if ("1".equals(state) && user.equals(row.get("approvalUser"))) {
                    String repairer = req.pathParam("chooseRepair");
                    if ("T".equals(links) && roleUsers(store, Store.text(row.get("typeId")), "repairer").contains(repairer)) {
                        row.put("applyState", "2");
                        row.put("repairUser", repairer);
                    } else if ("F".equals(links)) {
                        row.put("applyState", "5");
                    } else {
                        return Reply.json(code("400", "请选择维修人"));
                    }
                    row.put("approvalView", content);
                    row.put("approvalTime", now);
                } else if (("2".equals(state) || "7".equals(state) || "8".equals(state)) && user.equals(row.get("repairUser"))
                        && "TFB".contains(links) && links.length() == 1) {
                    row.put("applyState", "T".equals(links) ? "3" : "F".equals(links) ? "7" : "8");
                    row.put("repairViews", content);
                    row.put("repairTime", now);
                } else if ("3".equals(state) && user.equals(row.get("applyUser")) && links.matches("[1-4]")) {
                    row.put("applyState", "4");
                    row.put("isEvaluateResult", RATINGS[Integer.parseInt(links) - 1]);
                    row.put("evaluateView", content);
                    row.put("evaluateTime", now);
                } else {
                    return Reply.json(code("403", "无权操作"));
                }
            }
            return Reply.json(code("000", "操作成功"));
        });
    }

    /** A request as the app reads it: names of its users, its subject and its state in words added; no repair time or remark is empty text. */
    private static Map<String, Object> view(Store store, Map<String, Object> row) {
        Map<String, Object> item = new LinkedHashMap<>(row);
        Map<String, Object> subject = store.find("repairSubjects", "id", Store.text(row.get("subjectId")));
        item.put("subject", subject == null ? "" : subject.get("name"));
        item.put("applyUserCn", nameOf(store, Store.text(row.get("applyUser"))));
        item.put("repairUserCn", nameOf(store, Store.text(row.get("repairUser"))));
        item.put("state", STATES[Integer.parseInt(Store.text(row.get("applyState")))]);
        item.putIfAbsent("repairTime", "");
        item.putIfAbsent("remark", "");
        return item;
    }

    private static List<Map<String, Object>> rows(Store store, String table) {
        synchronized (store) {
            return new ArrayList<>(store.table(table));
        }
    }

    private static List<String> roleUsers(Store store, String typeId, String role) {
        List<String> users = new ArrayList<>();
        for (Map<String, Object> row : rows(store, "repairRoles")) {
            if (typeId.equals(Store.text(row.get("typeId"))) && role.equals(row.get("role"))) {
                users.add(Store.text(row.get("username")));
            }
        }
        return users;
    }

    /** The user's requests of the type that wait for their rating. */
    private static int unrated(Store store, String typeId, String user) {
        int count = 0;
        for (Map<String, Object> row : rows(store, "repairs")) {
            if (typeId.equals(Store.text(row.get("typeId"))) && user.equals(row.get("applyUser")) && "3".equals(row.get("applyState"))) {
                count++;
            }
        }
        return count;
    }

    private static String nameOf(Store store, String username) {
        Map<String, Object> user = store.find("users", "username", username);
        return user == null ? "" : Store.text(user.get("name"));
    }

    /** yyyy-M-d (fields may be unpadded), or null for "null" and anything else. */
    private static LocalDate date(String text) {
        try {
            String[] parts = text.split("-");
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The app sends "null" for an empty text. */
    private static String text(String value) {
        return "null".equals(value) ? "" : value;
    }

    private static Map<String, Object> code(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        if (msg != null) {
            answer.put("msg", msg);
        }
        return answer;
    }
}
