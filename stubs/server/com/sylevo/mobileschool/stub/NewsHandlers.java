/*
 * Part of the stand-in school server: the open platform's school news and notices (lists searched by title and
 * column, ordered and paged by the request; details counting each view) over the tables schoolNews and
 * schoolNotices, and the attachment files that news and notice items name, over the table newsFiles. The portal's
 * notice and news lists are HomeHandlers' message endpoints.
 */
package com.sylevo.mobileschool.stub;

import static com.sylevo.mobileschool.stub.HomeHandlers.result;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewsHandlers {

    public static void register(Router router, final Store store) {
        serve(router, store, "news", "schoolNews", "newsId");
        serve(router, store, "notice", "schoolNotices", "noticeId");

        // an attachment file, as the platform stores it
        router.on("GET", "/upload/files/{name}", req -> {
            Map<String, Object> file = store.find("newsFiles", "path", req.path);
            if (file == null) {
                return Reply.status(404, "no such file");
            }
            return new Reply(200, Store.text(file.get("contentType")), Store.text(file.get("content")).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** openplatform/a/{kind}/{kind}/list and showDetail over one table; items are found by the idParam field. */
    private static void serve(Router router, Store store, String kind, String table, String idParam) {
        // access_token, title (part of it), sourceTypeId, orderBy "field [asc|desc]", first/last -> NewsListResponse
        router.on("POST", "/openplatform/a/" + kind + "/" + kind + "/list", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            String title = req.param("title");
            String column = req.param("sourceTypeId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : new ArrayList<>(store.table(table))) {
                if ((title == null || Store.text(row.get("title")).contains(title))
                        && (column == null || column.isEmpty() || column.equals(Store.text(row.get("sourceTypeId"))))) {
                    Map<String, Object> item = new LinkedHashMap<>(row);
                    item.remove("content");
                    rows.add(item);
                }
            }
            String[] order = (req.param("orderBy") == null || req.param("orderBy").trim().isEmpty() ? "publishDate desc"
                    : req.param("orderBy")).trim().split("\\s+");
            Comparator<Map<String, Object>> byField = Comparator.comparing(row -> String.valueOf(Store.text(row.get(order[0]))));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("desc") ? byField.reversed() : byField);
            Map<String, Object> answer = result("1", "成功");
            answer.put("count", rows.size());
            answer.put("list", Store.page(rows, req));
            return Reply.json(answer);
        });

        // access_token, newsId / noticeId -> NewsDetailBean; each showing counts one more view
        router.on("POST", "/openplatform/a/" + kind + "/" + kind + "/showDetail", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            Map<String, Object> item = store.find(table, "id", req.param(idParam));
            if (item == null) {
                return Reply.json(result("0", "内容不存在"));
            }
            synchronized (store) {
                item.put("viewCount", String.valueOf(Integer.parseInt(Store.text(item.get("viewCount"))) + 1));
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", new LinkedHashMap<>(item));
            return Reply.json(answer);
        });
    }
}
