/*
 * Part of the stand-in school server: the Mine tab's endpoints. The data centre's teacher and student records (base
 * info, and the lists of each record kind; checked by verify = MD5(user + "cpzy2016"), as the data centre does), its
 * teacher photos and people search, the open platform's avatar, image upload,
 * password change (over the users table LoginHandlers checks), feedback types and feedback, and the fir.im version
 * API with the download of the package it names.
 */
package com.sylevo.mobileschool.stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
        // verify, jgh, interName -> {code, data: [the teacher's rows of that kind]}; courses taught grouped by term
        for (String kind : new String[]{"familyinfo", "zyzginfo", "jszginfo", "reviewinfo", "pxinfo", "honorinfo", "lwfbinfo", "studyinfo"}) {
            router.on("POST", "/sjzx/teacher/" + kind, req -> dataCentre(req.param("jgh"), req,
                    records(store, "teacherRecords", "JGH", req.param("jgh"), kind)));
        }
        router.on("POST", "/sjzx/teacher/teachinfo", req -> dataCentre(req.param("jgh"), req,
                byTerm(records(store, "teacherRecords", "JGH", req.param("jgh"), "teachinfo"), "JXXQ")));

        // verify, xh, interName -> StuPhoneListBean {code, data: [the student's contact fields]}
        router.on("POST", "/sjzx/student/txinfo", req -> {
            Map<String, Object> contact = only(store.find("studentInfo", "XH", req.param("xh")), "LXFS", "DZXX", "JTZZ", "JTYZBM", "JTDH");
            return dataCentre(req.param("xh"), req, contact == null ? null : Collections.singletonList(contact));
        });
        // verify, xh, interName -> {code, data: [the student's rows of that kind]}; grades grouped by term
        for (String kind : new String[]{"familyinfo", "zsinfo", "jlinfo", "cfinfo"}) {
            router.on("POST", "/sjzx/student/" + kind, req -> dataCentre(req.param("xh"), req,
                    records(store, "studentRecords", "XH", req.param("xh"), kind)));
        }
        router.on("POST", "/sjzx/student/cjinfo", req -> dataCentre(req.param("xh"), req,
                byTerm(records(store, "studentRecords", "XH", req.param("xh"), "cjinfo"), "XNXQ")));
        // verify, xh, interName, page, pageSize -> StuLeaveinfoBean {code, data: {data: that page of leave rows}}
        router.on("POST", "/sjzx/student/qjinfo", req -> {
            int size = req.intParam("pageSize", 10);
            return dataCentre(req.param("xh"), req, Collections.singletonMap("data", Store.slice(
                    records(store, "studentRecords", "XH", req.param("xh"), "qjinfo"), (req.intParam("page", 1) - 1) * size, size)));
        });

        // verify, jgh, interName (the viewer's), search: a teacher's number -> the teacher's photo (404 when none)
        router.on("POST", "/sjzx/teacher/getTeacherImage", req -> {
            Map<String, Object> photo = store.find("teacherPhotos", "JGH", req.param("search"));
            if (!verified(req.param("jgh"), req) || photo == null) {
                return Reply.status(404, "没有照片");
            }
            return new Reply(200, "image/png", Base64.getDecoder().decode(Store.text(photo.get("photo"))));
        });
        // verify, jgh, interName, search (name), depSearch (department), page -> TeacherListBeans {code, data: [{USERID,
        // USERNAME}]}, 10 a page; 404 when nothing matches
        router.on("POST", "/sjzx/teacher/getAuthority", req -> search(store.table("teacherInfo"), "JGH", req,
                "XM", req.param("search"), "DWMC", req.param("depSearch")));
        // verify, jgh, interName, search (name), page -> the students of the teacher's department, as above
        router.on("POST", "/sjzx/teacher/getAuthorityStu", req -> {
            Map<String, Object> teacher = store.find("teacherInfo", "JGH", req.param("jgh"));
            if (teacher == null) {
                return dataCentre(req.param("jgh"), req, null);
            }
            return search(store.table("studentInfo"), "XH", req, "XM", req.param("search"), "YX",
                    Store.text(teacher.get("DWMC")));
        });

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

        // access_token, username; opassword, npassword in the form body -> ChangePwdBean {result "000" on success, msg}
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
                String address = keepUpload(store, req, owner, req.param("type"), part);
                if (first == null) {
                    first = address;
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
        return dataCentre(user, req, fields == null ? store.find(table, key, user) : only(store.find(table, key, user), fields));
    }

    /** A copy of the row with only the given fields; null for no row. */
    private static Map<String, Object> only(Map<String, Object> row, String... fields) {
        if (row == null) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, Object> field : row.entrySet()) {
            if (Arrays.asList(fields).contains(field.getKey())) {
                data.put(field.getKey(), field.getValue());
            }
        }
        return data;
    }

    /** A data-centre answer: {code "0", data} when verify is MD5(user + org code) and there is data; else code "1". */
    private static Reply dataCentre(String user, Req req, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!verified(user, req)) {
            answer.put("code", "1");
            answer.put("msg", "verify校验失败");
        } else if (data == null) {
            answer.put("code", "1");
            answer.put("msg", "没有数据");
        } else {
            answer.put("code", "0");
            answer.put("data", data);
        }
        return Reply.json(answer);
    }

    private static boolean verified(String user, Req req) {
        return user != null && md5(user + ORG_CODE).equals(req.param("verify"));
    }

    /** The rows of one record kind that belong to the user. */
    private static List<Map<String, Object>> records(Store store, String table, String key, String user, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : store.table(table)) {
            if (kind.equals(row.get("kind")) && Store.text(row.get(key)).equals(user)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Rows grouped by their term field, in order of first appearance: [{term: ..., data: [rows]}]. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> byTerm(List<Map<String, Object>> rows, String term) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> group = groups.computeIfAbsent(row.get(term), t -> new LinkedHashMap<>());
            group.put(term, row.get(term));
            ((List<Object>) group.computeIfAbsent("data", d -> new ArrayList<>())).add(row);
        }
        return new ArrayList<>(groups.values());
    }

    /**
     * People search for the verified viewer: rows whose name field contains the search text and whose second field
     * contains the second text (either may be empty), as {USERID, USERNAME}, the request's page of 10.
     */
    private static Reply search(List<Map<String, Object>> people, String key, Req req, String name, String text,
                                String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : people) {
            if (Store.text(row.get(name)).contains(text == null ? "" : text)
                    && (value == null || Store.text(row.get(field)).contains(value))) {
                Map<String, Object> person = new LinkedHashMap<>();
                person.put("USERID", row.get(key));
                person.put("USERNAME", row.get(name));
                found.add(person);
            }
        }
        if (verified(req.param("jgh"), req) && found.isEmpty()) {
            return Reply.status(404, "没有找到相关人员");
        }
        return dataCentre(req.param("jgh"), req, Store.slice(found, (req.intParam("page", 1) - 1) * 10, 10));
    }

    /** The users row of the access token's session, when the request's username is that user; else null. */
    private static Map<String, Object> sessionUser(Store store, Req req) {
        String user = store.userOf(req.param("access_token"));
        if (user == null || !user.equals(req.param("username"))) {
            return null;
        }
        return store.find("users", "username", user);
    }

    static Reply result(String result, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("result", result);
        answer.put("msg", msg);
        if (data != null) {
            answer.put("data", data);
        }
        return Reply.json(answer);
    }

    /** Keeps an uploaded part in the uploads table; the address it is served back at. */
    static String keepUpload(Store store, Req req, String owner, String type, Req.Part part) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", store.newId());
        row.put("owner", owner);
        row.put("type", type);
        row.put("fileName", part.fileName);
        row.put("contentType", part.contentType);
        row.put("data", part.data);
        store.insert("uploads", row);
        return hostOf(req) + "/openplatform/upimage/" + row.get("id") + "/" + part.fileName;
    }

    /** scheme://host[:port] the request was made to (through the proxy: the host the app named). */
    private static String hostOf(Req req) {
        int path = req.url.indexOf('/', req.url.indexOf("://") + 3);
        return path < 0 ? req.url : req.url.substring(0, path);
    }

    static boolean isEmpty(String text) {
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
