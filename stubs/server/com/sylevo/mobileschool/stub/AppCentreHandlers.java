/*
 * Part of the stand-in school server: the Application tab's own app set and the app centre. Removing apps from
 * the user's set (deleMyApp), putting it in a new order (positionSort) and the app centre's list of every app
 * (appAll), over the tables apps and myApps (one row a user and app, in the user's order). The set itself is
 * listed by HomeHandlers' appList with myApp "myApp".
 */
package com.sylevo.mobileschool.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppCentreHandlers {

    public static void register(Router router, final Store store) {
        // access_token, appId (comma list) -> UpdateImgBean: the apps leave the user's set
        router.on("POST", "/openplatform/a/app/app/deleMyApp", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return Reply.json(HomeHandlers.result("0", "access_token无效"));
            }
            List<String> ids = ids(req);
            synchronized (store) {
                store.table("myApps").removeIf(row -> user.equals(row.get("username")) && ids.contains(Store.text(row.get("appId"))));
            }
            return Reply.json(HomeHandlers.result("1", "成功"));
        });

        // access_token, appId (comma list, the new order) -> UpdateImgBean: the user's set in that order; apps it
        // does not name keep their order after them
        router.on("POST", "/openplatform/a/app/app/positionSort", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return Reply.json(HomeHandlers.result("0", "access_token无效"));
            }
            List<String> ids = ids(req);
            synchronized (store) {
                List<Map<String, Object>> rows = store.table("myApps");
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> row : rows) {
                    if (user.equals(row.get("username"))) {
                        mine.add(row);
                    }
                }
                rows.removeAll(mine);
                mine.sort((a, b) -> Integer.compare(rank(ids, a), rank(ids, b)));
                rows.addAll(mine);
            }
            return Reply.json(HomeHandlers.result("1", "成功"));
        });

        // access_token, description (part of the name), appType, status, first/last -> AppListResponse: every
        // app, each with added "1" when it is in the user's set
        router.on("POST", "/openplatform/a/app/app/appAll", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return Reply.json(HomeHandlers.result("0", "access_token无效"));
            }
            String description = req.param("description");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> app : new ArrayList<>(store.table("apps"))) {
                if (HomeHandlers.matches(app, "typeid", req.param("appType")) && HomeHandlers.matches(app, "status", req.param("status"))
                        && (description == null || Store.text(app.get("appName")).contains(description))) {
                    Map<String, Object> item = new LinkedHashMap<>(app);
                    boolean added = false;
                    for (Map<String, Object> mine : new ArrayList<>(store.table("myApps"))) {
                        added |= user.equals(mine.get("username")) && Store.text(app.get("id")).equals(Store.text(mine.get("appId")));
                    }
                    item.put("added", added ? "1" : "0");
                    rows.add(item);
                }
            }
            return Reply.json(HomeHandlers.page(rows, req));
        });
    }

    private static List<String> ids(Req req) {
        String ids = req.param("appId");
        return ids == null ? new ArrayList<>() : Arrays.asList(ids.split(","));
    }

    /** Place of a row's app in the given order; unnamed apps after all named ones. */
    private static int rank(List<String> ids, Map<String, Object> row) {
        int i = ids.indexOf(Store.text(row.get("appId")));
        return i < 0 ? ids.size() : i;
    }
}
