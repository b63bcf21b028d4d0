/*
 * Part of the stand-in school server: the Mine tab's endpoints. The data centre's teacher and student base info
 * (checked by verify = MD5(user + "cpzy2016"), as the data centre does), the open platform's avatar, image upload,
 * password change (over the users table LoginHandlers checks), feedback types and feedback, and the fir.im version
 * API with the download of the package it names.
 */
package com.sylevo.mobileschool.stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class MineHandlers {

    static final String ORG_CODE = "cpzy2016";

    public static void register(Router router, final Store store) {
        // verify, jgh, interName -> BaseInfoBean {code, data}
        router.on("POST", "/sjzx/teacher/baseinfo", req -> dataCentre(store, "teacherInfo", "JGH", req.param("jgh"), req, null));
        // verify, jgh, interName -> BaseOtherInfoBean / UserOtherInfoBean {code, data{JTZZ, ZZMM}}
        router.on("POST", "/sjzx/teacher/otherinfo", req -> dataCentre(store, "teacherInfo", "JGH", req.param("jgh"), req,
                new String[]{"JTZZ", "ZZMM"}));
        // verify, xh, interName -> StuBaseInfoBean {code, data}
        router.on("POST", "/sjzx/student/baseinfo", req -> dataCentre(store, "studentInfo", "XH", req.param("xh"), req, null));

        // access_token, username -> GetUserAvatarBean {result, msg, data: avatar address}
        router.on("POST", "/openplatform/a/sys/userInfo/getUserAvatar", req -> {
            Map<String, Object> user = sessionUser(store, req);
            if (user == null) {
                return result("0", "access_token无效", null);
            }
            return result("1", "成功", user.get("avatar") == null ? "" : Store.text(user.get("avatar")));
        });

        // access_token, username, avatar -> UpdateAvatarBean {result, msg}
        router.on("POST", "/openplatform/a/sys/userInfo/updateUserAvatar", req -> {
            Map<String, Object> user = sessionUser(store, req);
            if (user == null) {
                return result("0", "access_token无效", null);
            }
            if (isEmpty(req.param("avatar"))) {
                return result("0", "头像地址为空", null);
            }
            user.put("avatar", req.param("avatar"));
            return result("1", "成功", null);
        });

        // access_token, username, opassword, npassword -> ChangePwdBean {result "000" on success, msg}
        router.on("POST", "/openplatform/a/sys/userInfo/updateUserPwd", req -> {
            Map<String, Object> user = sessionUser(store, req);
            if (user == null) {
                return result("001", "access_token无效", null);
            }
            if (isEmpty(req.param("npassword"))) {
                return result("002", "新密码为空", null);
            }
            if (!Store.text(user.get("password")).equals(req.param("opassword"))) {
                return result("003", "原密码错误", null);
            }
            user.put("password", req.param("npassword"));
            return result("000", "修改成功", null);
        });

        // access_token, type, multipart image parts -> UploadImageResponse {result, msg, data: address of the first}
        router.on("POST", "/openplatform/a/upimage/uploadImg", req -> {
            String owner = store.userOf(req.param("access_token"));
            if (owner == null) {
                return result("0", "access_token无效", null);
            }
            if (req.parts.isEmpty()) {
                return result("0", "没有图片", null);
            }
            String first = null;
            for (Req.Part part : req.parts.values()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", store.newId());
                row.put("owner", owner);
                row.put("type", req.param("type"));
                row.put("fileName", part.fileName);
                row.put("contentType", part.contentType);
                row.put("data", part.data);
                store.insert("uploads", row);
                if (first == null) {
                    first = hostOf(req) + "/openplatform/upimage/" + row.get("id") + "/" + part.fileName;
                }
            }
            return result("1", "上传成功", first);
        });

        // an uploaded image, as it was sent
        router.on("GET", "/openplatform/upimage/{id}/{name}", req -> {
            Map<String, Object> row = store.find("uploads", "id", req.pathParam("id"));
            if (row == null) {
                return Reply.status(404, "no such image");
            }
            return new Reply(200, row.get("contentType") == null ? "application/octet-stream" : Store.text(row.get("contentType")),
                    (byte[]) row.get("data"));
        });

        // access_token, first, last -> ClassifyListBean {result, msg, data: [{id, name, delflag, orderBy, description}]}
        router.on("POST", "/openplatform/a/opinion/type/typeList", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return result("0", "access_token无效", null);
            }
            return result("1", "成功", Store.page(store.table("opinionTypes"), req));
        });

        // access_token, id (empty: new), description, opinionTypeId, delflag -> FeedBackBean {result, msg}
        router.on("POST", "/openplatform/a/opinion/feedback/saveUpdate", req -> {
            String user = store.userOf(req.param("access_token"));
            if (user == null) {
                return result("0", "access_token无效", null);
            }
            if (isEmpty(req.param("description"))) {
                return result("0", "反馈内容为空", null);
            }
            if (store.find("opinionTypes", "id", req.param("opinionTypeId")) == null) {
                return result("0", "反馈类型不存在", null);
            }
            Map<String, Object> row = isEmpty(req.param("id")) ? null : store.find("feedback", "id", req.param("id"));
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("id", store.newId());
                row.put("userName", user);
                store.insert("feedback", row);
            }
            row.put("description", req.param("description"));
            row.put("opinionTypeId", req.param("opinionTypeId"));
            row.put("delflag", isEmpty(req.param("delflag")) ? "0" : req.param("delflag"));
            return result("1", "提交成功", null);
        });

        // fir.im: token -> FirVersionInfoResponse of the app's latest version
        router.on("GET", "/api/v2/app/version/{appId}", req -> {
            Map<String, Object> version = store.find("appVersions", "appId", req.pathParam("appId"));
            if (version == null) {
                return Reply.status(404, "{\"errors\":{\"exception\":[\"app not found\"]}}");
            }
            if (!Store.text(version.get("apiToken")).equals(req.param("token"))) {
                return Reply.status(401, "{\"errors\":{\"exception\":[\"api_token not found\"]}}");
            }
            Map<String, Object> answer = new LinkedHashMap<>(version);
            answer.remove("apiToken");
            answer.remove("appId");
            answer.put("install_url", version.get("installUrl"));
            answer.put("direct_install_url", version.get("installUrl"));
            return Reply.json(answer);
        });

        // the package a version names: binary.fsize bytes (the package itself can't be had here)
        router.on("GET", "/fir/download/{appId}/{version}", req -> {
            Map<String, Object> version = store.find("appVersions", "appId", req.pathParam("appId"));
            if (version == null || !req.pathParam("version").equals(Store.text(version.get("version")))) {
                return Reply.status(404, "no such package");
            }
            Object binary = version.get("binary");
            int size = binary instanceof Map ? Integer.parseInt(Store.text(((Map<?, ?>) binary).get("fsize"))) : 0;
            return new Reply(200, "application/vnd.android.package-archive", new byte[size]);
        });
    }

    /**
     * A data-centre answer: {code "0", data: the row (or only the given fields)} when verify is MD5(user + org code)
     * and the row exists; code "1" with a message otherwise.
     */
    private static Reply dataCentre(Store store, String table, String key, String user, Req req, String[] fields) {
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> row = store.find(table, key, user);
        if (user == null || !md5(user + ORG_CODE).equals(req.param("verify"))) {
            answer.put("code", "1");
            answer.put("msg", "verify校验失败");
        } else if (row == null) {
            answer.put("code", "1");
            answer.put("msg", "没有数据");
        } else {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : row.entrySet()) {
                if (fields == null || Arrays.asList(fields).contains(field.getKey())) {
                    data.put(field.getKey(), field.getValue());
                }
            }
            answer.put("code", "0");
            answer.put("data", data);
        }
        return Reply.json(answer);
    }

    /** The users row of the access token's session, when the request's username is that user; else null. */
    private static Map<String, Object> sessionUser(Store store, Req req) {
        String user = store.userOf(req.param("access_token"));
        if (user == null || !user.equals(req.param("username"))) {
            return null;
        }
        return store.find("users", "username", user);
    }

    private static Reply result(String result, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return Reply.json(answer);
    }

    /** scheme://host[:port] the request was made to (through the proxy: the host the app named). */
    static String hostOf(Req req) {
        int path = req.url.indexOf('/', req.url.indexOf("://") + 3);
        return path < 0 ? req.url : req.url.substring(0, path);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
