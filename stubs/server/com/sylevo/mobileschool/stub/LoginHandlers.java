/*
 * Part of the stand-in school server: CAS login and the open platform's user info, over the "users" table.
 */
package com.sylevo.mobileschool.stub;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginHandlers {

    public static void register(Router router, final Store store) {
        // form username, password; success: 201 with the access token in the access_token header
        router.on("POST", "/cas/v1/tickets", req -> {
            Map<String, Object> user = store.find("users", "username", req.param("username"));
            if (user == null || req.param("password") == null || !req.param("password").equals(Store.text(user.get("password")))) {
                return Reply.status(400, "error.authentication.credentials.bad");
            }
            String token = store.login(req.param("username"));
            return Reply.status(201, "TGT-" + token).header("access_token", token);
        });

        // access_token, username -> GetUserTypeBean
        router.on("*", "/openplatform/a/sys/userInfo/getUserInfo", req -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            Map<String, Object> user = store.find("users", "username", req.param("username"));
            if (store.userOf(req.param("access_token")) == null) {
                answer.put("result", "0");
                answer.put("msg", "access_token无效");
            } else if (user == null) {
                answer.put("result", "0");
                answer.put("msg", "用户不存在");
            } else {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userType", Store.text(user.get("userType")));
                answer.put("result", "1");
                answer.put("msg", "成功");
                answer.put("data", data);
            }
            return Reply.json(answer);
        });
    }
}
