/*
 * Part of the stand-in school server: what the Home and Application tabs load. The FineReport user service, the
 * message portlet's types, paged lists and item detail, the open platform's posters (banners) and app lists, over
 * the tables fineReportUsers, messageTypes, messageInfos, posters, apps and myApps; and placeholder art for the
 * pictures that any table names under /upload/.
 */
package com.sylevo.mobileschool.stub;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeHandlers {

    public static void register(Router router, final Store store) {
        // username -> GetPwdBean: the user's report-server password ("password~salt"); 404 for an unknown user
        router.on("GET", "/FineReport/getUser", req -> {
            Map<String, Object> user = store.find("fineReportUsers", "username", req.param("username"));
            if (user == null) {
                return Reply.status(404, "no such user");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("pass", user.get("pass"));
            return Reply.json(answer);
        });

        // name (the user) -> NewNoticeTypeBean: the message types
        router.on("POST", "/MessageInfo-portlet/Message/messageInfo/getMessageType.json", req -> {
            if (store.find("users", "username", req.param("name")) == null) {
                return Reply.json(code("404"));
            }
            Map<String, Object> answer = code("000");
            answer.put("list", new ArrayList<>(store.table("messageTypes")));
            return Reply.json(answer);
        });

        // one page (pageNum from 1) of a type's messages, newest first; searchTitle "null" searches nothing; code "005"
        // when no message of the type matches
        router.on("POST", "/MessageInfo-portlet/Message/messageInfo/{pageSize}/{pageNum}/{typeId}/{searchTitle}/getMessageInfList.json", req -> {
            if (store.find("users", "username", req.header("name")) == null) {
                return Reply.json(code("404"));
            }
            String title = req.pathParam("searchTitle");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : new ArrayList<>(store.table("messageInfos"))) {
                if (req.pathParam("typeId").equals(Store.text(row.get("typeId")))
                        && ("null".equals(title) || Store.text(row.get("infoTitle")).contains(title))) {
                    Map<String, Object> item = new LinkedHashMap<>(row);
                    item.put("infoId", Store.text(row.get("id")));
                    item.remove("infoContent");
                    rows.add(item);
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> row) -> Store.text(row.get("infoDate"))).reversed());
            int size = Integer.parseInt(req.pathParam("pageSize"));
            Map<String, Object> answer = code(rows.isEmpty() ? "005" : "000"); // "005": nothing matches at all
            answer.put("list", Store.slice(rows, (Integer.parseInt(req.pathParam("pageNum")) - 1) * size, size));
            return Reply.json(answer);
        });

        // a notice or news item -> NnDetailBean
        router.on("POST", "/MessageInfo-portlet/Message/messageInfo/{infoId}/getInfoDetail.json", req -> {
            Map<String, Object> item = store.find("users", "username", req.header("name")) == null ? null
                    : store.find("messageInfos", "id", req.pathParam("infoId"));
            if (item == null) {
                return Reply.json(code("404"));
            }
            Map<String, Object> answer = new LinkedHashMap<>(item);
            answer.put("code", "000");
            return Reply.json(answer);
        });

        // access_token, position, status, first/last -> BannerBean
        router.on("POST", "/openplatform/a/poster/poster/posterList", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : new ArrayList<>(store.table("posters"))) {
                if (matches(row, "position", req.param("position")) && matches(row, "status", req.param("status"))) {
                    rows.add(row);
                }
            }
            return Reply.json(page(rows, req));
        });

        // access_token, displayPosition, myApp ("myApp": only the user's own apps, in their order), description
        // (part of the name), appType, status, first/last -> AppListResponse
        router.on("POST", "/openplatform/a/app/app/appList", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            List<Map<String, Object>> apps = new ArrayList<>(store.table("apps"));
            if ("myApp".equals(req.param("myApp"))) {
                apps.clear();
                for (Map<String, Object> mine : new ArrayList<>(store.table("myApps"))) {
                    Map<String, Object> app = store.find("apps", "id", Store.text(mine.get("appId")));
                    if (user.equals(mine.get("username")) && app != null) {
                        apps.add(app);
                    }
                }
            }
            String description = req.param("description");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> app : apps) {
                if (matches(app, "displayPosition", req.param("displayPosition")) && matches(app, "typeid", req.param("appType"))
                        && matches(app, "status", req.param("status"))
                        && (description == null || Store.text(app.get("appName")).contains(description))) {
                    rows.add(app);
                }
            }
            return Reply.json(page(rows, req));
        });

        // a picture the data names under these folders (app icons, posters, news, notices, lost and found posts):
        // plain one-colour placeholder art
        for (String folder : new String[]{"app", "poster", "news", "notice", "lost"}) {
            router.on("GET", "/upload/" + folder + "/{name}", req -> store.names(req.path)
                    ? Reply.placeholder(req.path, 160, 120) : Reply.status(404, "no such image"));
        }
    }

    /** An empty search field matches every row. */
    static boolean matches(Map<String, Object> row, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.text(row.get(field)));
    }

    static Map<String, Object> page(List<Map<String, Object>> rows, Req req) {
        List<Map<String, Object>> data = Store.page(rows, req);
        int first = req.intParam("first", 0);
        Map<String, Object> answer = result("1", "成功");
        answer.put("count", rows.size());
        answer.put("first", first);
        answer.put("last", first + data.size() >= rows.size() ? 1 : 0);
        answer.put("pageSize", data.size());
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> result(String result, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> code(String code) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        return answer;
    }
}
