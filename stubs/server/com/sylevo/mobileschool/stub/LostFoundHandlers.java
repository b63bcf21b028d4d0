/*
 * Part of the stand-in school server: the open platform's lost and found, over the tables lostFound (posts; type
 * "1" lost, "2" found; createId the owner's user name; imageUrl the addresses of its images) and lostFoundReviews
 * (comments, with toUserId "" or the user a reply goes to). Lists page by first/last and filter by type or by
 * the asking user's own posts; a save keeps its image parts in the uploads table MineHandlers serves back.
 */
package com.sylevo.mobileschool.stub;

import static com.sylevo.mobileschool.stub.MineHandlers.isEmpty;
import static com.sylevo.mobileschool.stub.MineHandlers.result;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LostFoundHandlers {

    public static void register(Router router, final Store store) {
        // access_token, first, last, type ("" any), myLostFound ("myLostFound": the user's own) -> LostFoundListBean
        router.on("POST", "/openplatform/a/lostFound/lostFoundList", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return result("0", "access_token无效", null);
            }
            String type = req.param("type");
            boolean mine = "myLostFound".equals(req.param("myLostFound"));
            List<Map<String, Object>> posts = new ArrayList<>();
            for (Map<String, Object> row : new ArrayList<>(store.table("lostFound"))) {
                if ((isEmpty(type) || type.equals(Store.text(row.get("type"))))
                        && (!mine || user.equals(Store.text(row.get("createId"))))) {
                    Map<String, Object> post = new LinkedHashMap<>(row);
                    Map<String, Object> owner = store.find("users", "username", Store.text(row.get("createId")));
                    post.put("userName", owner == null ? row.get("createId") : owner.get("name"));
                    post.put("userImageUrl", owner == null || owner.get("avatar") == null ? "" : owner.get("avatar"));
                    List<Map<String, Object>> reviews = new ArrayList<>();
                    for (Map<String, Object> review : new ArrayList<>(store.table("lostFoundReviews"))) {
                        if (Store.text(row.get("id")).equals(Store.text(review.get("lostFoundId")))) {
                            reviews.add(review);
                        }
                    }
                    post.put("listReview", reviews);
                    posts.add(post);
                }
            }
            posts.sort(Comparator.comparing((Map<String, Object> row) -> Store.text(row.get("createTime"))).reversed());
            return result("1", "成功", Store.page(posts, req));
        });

        // access_token, lostFoundId, form content, toUserId ("" for a comment on the post) -> ReviewBean
        router.on("POST", "/openplatform/a/lostFound/review", req -> {
            Map<String, Object> user = store.find("users", "username", store.userOf(req.param("access_token")));
            if (user == null) {
                return result("0", "access_token无效", null);
            }
            if (store.find("lostFound", "id", req.param("lostFoundId")) == null) {
                return result("0", "信息不存在", null);
            }
            if (isEmpty(req.param("content"))) {
                return result("0", "评论内容为空", null);
            }
            String to = req.param("toUserId") == null ? "" : req.param("toUserId");
            Map<String, Object> toUser = store.find("users", "username", to);
            if (!to.isEmpty() && toUser == null) {
                return result("0", "回复的用户不存在", null);
            }
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("id", store.newId());
            review.put("lostFoundId", req.param("lostFoundId"));
            review.put("content", req.param("content"));
            review.put("userId", user.get("username"));
            review.put("userName", user.get("name"));
            review.put("toUserId", to);
            review.put("toUserName", toUser == null ? "" : toUser.get("name"));
            review.put("replyTime", now());
            store.insert("lostFoundReviews", review);
            return result("1", "评论成功", null);
        });

        // access_token, id ("" for a new post), type, multipart title, place, content, photos{i} -> UpdateImgBean
        router.on("POST", "/openplatform/a/lostFound/appSaveUpdate", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return result("0", "access_token无效", null);
            }
            if (isEmpty(req.param("title")) || isEmpty(req.param("place"))
                    || !("1".equals(req.param("type")) || "2".equals(req.param("type")))) {
                return result("0", "标题、类型和地点不能为空", null);
            }
            Map<String, Object> post = isEmpty(req.param("id")) ? null : store.find("lostFound", "id", req.param("id"));
            if (post != null && !user.equals(Store.text(post.get("createId")))) {
                return result("0", "只能修改自己发布的信息", null);
            }
            List<String> images = new ArrayList<>();
            for (Req.Part part : req.parts.values()) {
                images.add(MineHandlers.keepUpload(store, req, user, "lostFound", part));
            }
            if (post == null) {
                post = new LinkedHashMap<>();
                post.put("id", store.newId());
                post.put("createId", user);
                post.put("createTime", now());
                post.put("imageUrl", images);
                store.insert("lostFound", post);
            } else if (!images.isEmpty()) {
                post.put("imageUrl", images);
            }
            post.put("type", req.param("type"));
            post.put("title", req.param("title"));
            post.put("place", req.param("place"));
            post.put("content", req.param("content") == null ? "" : req.param("content"));
            return result("1", "发布成功", null);
        });

        // access_token, id -> LostDeleteBean: the user's own post and its comments are removed
        router.on("POST", "/openplatform/a/lostFound/deleteMylostFound", req -> {
            String user = store.userOf(req.param("access_token"));
            Map<String, Object> post = store.find("lostFound", "id", req.param("id"));
            if (user == null || post == null || !user.equals(Store.text(post.get("createId")))) {
                return result("0", "只能删除自己发布的信息", null);
            }
            store.delete("lostFound", "id", req.param("id"));
            while (store.delete("lostFoundReviews", "lostFoundId", req.param("id"))) {
                // one comment a pass
            }
            return result("1", "删除成功", null);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
