/*
 * Part of the stand-in school server: campus scenery. The open platform's published pictures (paged, by category,
 * approved only), likes and collections kept per user, the user's collection grouped by month, picture categories
 * and the multipart upload of new pictures (their files kept in MineHandlers' uploads table and served by its
 * upimage route), over the tables sceneryTypes, sceneryPictures, sceneryLikes and sceneryCollections. Seed
 * pictures are served as plain one-colour placeholder art.
 */
package com.sylevo.mobileschool.stub;

import static com.sylevo.mobileschool.stub.HomeHandlers.result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneryHandlers {

    private static final String PUBLISHING = "/openplatform/a/content/contentPublishing/";

    public static void register(Router router, final Store store) {
        // access_token, first, last, approve, contentType (a category id; empty: all) -> LatestPublishBean, newest first
        router.on("POST", PUBLISHING + "contentList", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> picture : pictures(store)) {
                if (matches(picture, "approve", req.param("approve")) && matches(picture, "contentType", req.param("contentType"))) {
                    rows.add(shown(store, picture, user));
                }
            }
            return Reply.json(page(rows, req));
        });

        // userId, access_token, id -> UpdateImgBean: the user's like is given or taken back; number: the new count
        router.on("POST", PUBLISHING + "like", req -> {
            String user = store.userOf(req.param("access_token"));
            Map<String, Object> picture = store.find("sceneryPictures", "id", req.param("id"));
            if (user == null || !user.equals(req.param("userId")) || picture == null) {
                return Reply.json(result("0", "点赞失败"));
            }
            toggle(store, "sceneryLikes", user, req.param("id"), !marked(store, "sceneryLikes", user, req.param("id")));
            return Reply.json(number(count(store, "sceneryLikes", req.param("id"))));
        });

        // access_token, contentId, type (1 collect, 2 remove) -> UpdateImgBean; number: the picture's collections
        router.on("POST", PUBLISHING + "addMyCollection", req -> {
            String user = store.userOf(req.param("access_token"));
            String id = req.param("contentId");
            if (user == null || store.find("sceneryPictures", "id", id) == null
                    || !("1".equals(req.param("type")) || "2".equals(req.param("type")))) {
                return Reply.json(result("0", "操作失败"));
            }
            toggle(store, "sceneryCollections", user, id, "1".equals(req.param("type")));
            return Reply.json(number(count(store, "sceneryCollections", id)));
        });

        // access_token, first, last -> CategoryBean: each category with its count, cover and three newest pictures
        router.on("POST", PUBLISHING + "classification", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> type : new ArrayList<>(store.table("sceneryTypes"))) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> picture : pictures(store)) {
                    if ("1".equals(Store.text(picture.get("approve"))) && matches(picture, "contentType", Store.text(type.get("id")))) {
                        Map<String, Object> small = new LinkedHashMap<>();
                        small.put("id", picture.get("id"));
                        small.put("imgUrl", picture.get("image"));
                        list.add(small);
                    }
                }
                Map<String, Object> row = new LinkedHashMap<>(type);
                row.put("number", String.valueOf(list.size()));
                row.put("list", Store.slice(list, 0, 3));
                rows.add(row);
            }
            return Reply.json(page(rows, req));
        });

        // access_token -> MySceneryBean: the pictures the user collected, by month of publishing, newest first
        router.on("POST", PUBLISHING + "myCollection", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            Map<String, Map<String, Object>> months = new LinkedHashMap<>();
            for (Map<String, Object> picture : pictures(store)) {
                if (marked(store, "sceneryCollections", user, Store.text(picture.get("id")))) {
                    String time = Store.text(picture.get("createtime"));
                    Map<String, Object> month = months.computeIfAbsent(time.substring(0, 7), key -> {
                        Map<String, Object> section = new LinkedHashMap<>();
                        section.put("credate", key);
                        section.put("list", new ArrayList<Map<String, Object>>());
                        return section;
                    });
                    Map<String, Object> shown = shown(store, picture, user);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", picture.get("id"));
                    item.put("imgUrl", picture.get("image"));
                    item.put("place", picture.get("place"));
                    item.put("description", picture.get("description"));
                    item.put("createName", picture.get("createName"));
                    item.put("createTime", time);
                    item.put("credate", time.substring(0, 10).replace("-", ""));
                    item.put("count", count(store, "sceneryLikes", Store.text(picture.get("id"))));
                    item.put("click", shown.get("click"));
                    item.put("collection", "1");
                    ((List<Object>) month.get("list")).add(item);
                }
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", new ArrayList<>(months.values()));
            return Reply.json(answer);
        });

        // access_token, contentTypeId; parts photos<i> (files), description, place -> UpdateImgBean
        router.on("POST", PUBLISHING + "uploadImg", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null || store.find("sceneryTypes", "id", req.param("contentTypeId")) == null) {
                return Reply.json(result("0", "请选择分类"));
            }
            if (req.parts.isEmpty()) {
                return Reply.json(result("0", "没有图片"));
            }
            Map<String, Object> author = store.find("users", "username", user);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            for (Req.Part part : req.parts.values()) {
                Map<String, Object> picture = new LinkedHashMap<>();
                picture.put("id", store.newId());
                picture.put("contentType", req.param("contentTypeId"));
                picture.put("image", MineHandlers.keepUpload(store, req, user, "scenery", part));
                picture.put("place", req.param("place"));
                picture.put("description", req.param("description"));
                picture.put("createName", author == null ? user : author.get("name"));
                picture.put("createBy", user);
                picture.put("createtime", now);
                picture.put("approve", "1");
                store.insert("sceneryPictures", picture);
            }
            Map<String, Object> answer = result("1", "发布成功");
            answer.put("number", req.parts.size());
            return Reply.json(answer);
        });

        // access_token, first, last (end, excluded) -> CategoryListBean
        router.on("POST", "/openplatform/a/type/contentType/contentTypeList", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            return Reply.json(page(new ArrayList<>(store.table("sceneryTypes")), req));
        });

        // access_token, id -> CategoryDetailBean
        router.on("POST", "/openplatform/a/type/contentType/details", req -> {
            Map<String, Object> type = store.find("sceneryTypes", "id", req.param("id"));
            if (store.userOf(req.param("access_token")) == null || type == null) {
                return Reply.json(result("0", "分类不存在"));
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", type);
            return Reply.json(answer);
        });

        // a seed picture: placeholder art of its size, one colour a picture
        router.on("GET", "/openplatform/upload/scenery/{name}", req -> {
            String id = req.pathParam("name").replaceFirst("\\.\\w+$", "");
            Map<String, Object> picture = store.find("sceneryPictures", "id", id);
            if (picture == null) {
                return Reply.status(404, "no such image");
            }
            return Reply.placeholder(id, Integer.parseInt(Store.text(picture.get("width"))) / 4,
                    Integer.parseInt(Store.text(picture.get("height"))) / 4);
        });
    }

    /** All pictures, newest first. */
    private static List<Map<String, Object>> pictures(Store store) {
        List<Map<String, Object>> rows = new ArrayList<>(store.table("sceneryPictures"));
        rows.sort(Comparator.comparing((Map<String, Object> row) -> Store.text(row.get("createtime"))).reversed());
        return rows;
    }

    /** A picture as the lists show it to the user: its like count, and whether the user liked and collected it. */
    private static Map<String, Object> shown(Store store, Map<String, Object> picture, String user) {
        String id = Store.text(picture.get("id"));
        Map<String, Object> row = new LinkedHashMap<>(picture);
        row.put("number", String.valueOf(count(store, "sceneryLikes", id)));
        row.put("click", marked(store, "sceneryLikes", user, id) ? "1" : "0");
        row.put("collection", marked(store, "sceneryCollections", user, id) ? "1" : "0");
        return row;
    }

    private static boolean marked(Store store, String table, String user, String id) {
        for (Map<String, Object> row : new ArrayList<>(store.table(table))) {
            if (user.equals(row.get("username")) && id.equals(Store.text(row.get("contentId")))) {
                return true;
            }
        }
        return false;
    }

    private static int count(Store store, String table, String id) {
        int count = 0;
        for (Map<String, Object> row : new ArrayList<>(store.table(table))) {
            if (id.equals(Store.text(row.get("contentId")))) {
                count++;
            }
        }
        return count;
    }

    /** Adds the user's mark on the picture when on, else takes it away. */
    private static synchronized void toggle(Store store, String table, String user, String id, boolean on) {
        List<Map<String, Object>> rows = store.table(table);
        rows.removeIf(row -> user.equals(row.get("username")) && id.equals(Store.text(row.get("contentId"))));
        if (on) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("username", user);
            row.put("contentId", id);
            rows.add(row);
        }
    }

    /** An empty search field matches every row. */
    private static boolean matches(Map<String, Object> row, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.text(row.get(field)));
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, Req req) {
        List<Map<String, Object>> data = Store.page(rows, req);
        Map<String, Object> answer = result("1", "成功");
        answer.put("count", rows.size());
        answer.put("pageNo", req.intParam("first", 0));
        answer.put("pageSize", data.size());
        answer.put("last", req.intParam("first", 0) + data.size() >= rows.size() ? 1 : 0);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, Object> number(int number) {
        Map<String, Object> answer = result("1", "成功");
        answer.put("number", number);
        return answer;
    }
}
