/*
 * Part of the stand-in school server: the push server (news/*) over the "pushMessages" table, one row per message
 * and receiver, its "state" "0" while unread. Listing messages hands them out as they were and marks them read;
 * apps and counts are worked out from the rows of the asking user. (A message opens a notice/news
 * item or a repair request, served by HomeHandlers and RepairHandlers.)
 */
package com.sylevo.mobileschool.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PushHandlers {

    private static final String MESSAGES = "pushMessages";

    public static void register(Router router, final Store store) {
        // user -> the apps that sent the user messages, newest first, each with its unread count
        router.on("POST", "/news/applist", req -> {
            Map<String, Map<String, Object>> apps = new LinkedHashMap<>();
            for (Map<String, Object> row : sorted(messagesOf(store, req.param("user")), "sendtime desc")) {
                String app = Store.text(row.get("sourceappid"));
                if (!apps.containsKey(app)) {
                    Map<String, Object> entry = new LinkedHashMap<>();
                    entry.put("sourceappid", app);
                    entry.put("count", 0);
                    apps.put(app, entry);
                }
                if ("0".equals(Store.text(row.get("state")))) {
                    apps.get(app).put("count", (Integer) apps.get(app).get("count") + 1);
                }
            }
            Map<String, Object> answer = answer("0", "成功");
            answer.put("data", new ArrayList<>(apps.values()));
            return Reply.json(answer);
        });

        // limit "start,count", orderby "field [asc|desc]", where: JSON list of {field, value, condition '=' or 'like'}
        router.on("POST", "/news/list", req -> {
            List<Map<String, String>> where;
            try {
                where = new Gson().fromJson(req.param("where"), new TypeToken<List<Map<String, String>>>() { }.getType());
            } catch (RuntimeException e) {
                return Reply.json(answer("1", "where无效"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> row : store.table(MESSAGES)) {
                    if (where != null && !matches(row, where)) {
                        continue;
                    }
                    rows.add(row);
                }
                String[] limit = (req.param("limit") == null ? "0" : req.param("limit")).split(",");
                int start = Integer.parseInt(limit[0].trim());
                int count = limit.length > 1 ? Integer.parseInt(limit[1].trim()) : rows.size();
                rows = Store.slice(sorted(rows, req.param("orderby")), start, count);
                List<Map<String, Object>> data = new ArrayList<>();
                for (Map<String, Object> row : rows) {
                    data.add(new LinkedHashMap<>(row));
                    row.put("state", "1");
                }
                Map<String, Object> answer = answer("0", "成功");
                answer.put("data", data);
                return Reply.json(answer);
            }
        });

        // user, sourceappid (empty: any), msgid -> removes that message of the user
        router.on("POST", "/news/delete", req -> {
            String app = req.param("sourceappid");
            synchronized (store) {
                for (Map<String, Object> row : messagesOf(store, req.param("user"))) {
                    if (Store.text(row.get("msgid")).equals(req.param("msgid"))
                            && (app == null || app.isEmpty() || app.equals(Store.text(row.get("sourceappid"))))) {
                        store.table(MESSAGES).remove(row);
                        return Reply.json(answer("0", "删除成功"));
                    }
                }
            }
            return Reply.json(answer("1", "消息不存在"));
        });

        // user -> num: the user's unread messages
        router.on("POST", "/news/unReadedCount", req -> {
            int unread = 0;
            for (Map<String, Object> row : messagesOf(store, req.param("user"))) {
                if ("0".equals(Store.text(row.get("state")))) {
                    unread++;
                }
            }
            Map<String, Object> answer = answer("0", "成功");
            answer.put("num", unread);
            return Reply.json(answer);
        });

        // user, clientid, ostype -> the push client the user's messages go to
        router.on("POST", "/news/userBind", req -> {
            if (isEmpty(req.param("user")) || isEmpty(req.param("clientid"))) {
                return Reply.json(answer("1", "user或clientid为空"));
            }
            synchronized (store) {
                store.delete("pushBindings", "user", req.param("user"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("user", req.param("user"));
                row.put("clientid", req.param("clientid"));
                row.put("ostype", req.param("ostype"));
                store.insert("pushBindings", row);
            }
            Map<String, Object> answer = answer("0", "绑定成功");
            answer.put("clientid", req.param("clientid"));
            return Reply.json(answer);
        });
    }

    private static List<Map<String, Object>> messagesOf(Store store, String user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> row : store.table(MESSAGES)) {
                if (user != null && user.equals(Store.text(row.get("receiver")))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    private static boolean matches(Map<String, Object> row, List<Map<String, String>> where) {
        for (Map<String, String> clause : where) {
            String value = Store.text(row.get(clause.get("field")));
            String wanted = clause.get("value");
            if ("like".equalsIgnoreCase(clause.get("condition"))) {
                String regex = ("\\Q" + wanted + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                if (value == null || !value.matches("(?s)" + regex)) {
                    return false;
                }
            } else if (value == null || !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Rows ordered by "field [asc|desc]" (as text); unordered when no order is asked for. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String orderBy) {
        List<Map<String, Object>> copy = new ArrayList<>(rows);
        if (isEmpty(orderBy)) {
            return copy;
        }
        final String[] parts = orderBy.trim().split("\\s+");
        Comparator<Map<String, Object>> byField = Comparator.comparing(
                row -> String.valueOf(Store.text(row.get(parts[0]))));
        copy.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? byField.reversed() : byField);
        return copy;
    }

    private static Map<String, Object> answer(String code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
