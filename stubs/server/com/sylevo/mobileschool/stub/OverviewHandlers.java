/*
 * Part of the stand-in school server: the open platform's school overview and yellow pages. The overview's modules
 * (type "2": a card; type "3": a group of departments), one module's and one department's HTML content, the images
 * that content shows, and the departments' phone numbers (paged, searched by name), over the tables schoolModules,
 * schoolDepartments, schoolImages (plain placeholder images, base64) and yellowPages.
 */
package com.sylevo.mobileschool.stub;

import static com.sylevo.mobileschool.stub.HomeHandlers.result;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OverviewHandlers {

    public static void register(Router router, final Store store) {
        // access_token, orderBy, requestSource -> SchoolOverviewItemBean: the modules, each type "3" one with its
        // departmentList
        router.on("POST", "/openplatform/a/school/summary/list", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> module : new ArrayList<>(store.table("schoolModules"))) {
                Map<String, Object> item = new LinkedHashMap<>(module);
                item.remove("content");
                if ("3".equals(Store.text(module.get("type")))) {
                    List<Map<String, Object>> departments = new ArrayList<>();
                    for (Map<String, Object> department : new ArrayList<>(store.table("schoolDepartments"))) {
                        if (Store.text(module.get("id")).equals(Store.text(department.get("moduleId")))) {
                            departments.add(department);
                        }
                    }
                    item.put("departmentList", departments);
                }
                data.add(item);
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", data);
            return Reply.json(answer);
        });

        // access_token, moduleId, type, requestSource -> SchoolOverviewDetailBean: the module with its content
        router.on("POST", "/openplatform/a/school/module/showDetail", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            Map<String, Object> module = store.find("schoolModules", "id", req.param("moduleId"));
            if (module == null || !Store.text(module.get("type")).equals(req.param("type"))) {
                return Reply.json(result("0", "没有该模块"));
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", module);
            return Reply.json(answer);
        });

        // access_token, departmentId -> SchoolOverviewTagBean: the department with its description
        router.on("POST", "/openplatform/a/school/department/showDetail", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            Map<String, Object> department = store.find("schoolDepartments", "id", req.param("departmentId"));
            if (department == null) {
                return Reply.json(result("0", "没有该部门"));
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", department);
            return Reply.json(answer);
        });

        // an image of the overview's content
        router.on("GET", "/upload/school/{name}", req -> {
            Map<String, Object> image = store.find("schoolImages", "name", req.pathParam("name"));
            if (image == null) {
                return Reply.status(404, "no such image");
            }
            return new Reply(200, Store.text(image.get("contentType")), Base64.getDecoder().decode(Store.text(image.get("data"))));
        });

        // access_token, first/last, param (part of the name) -> SchoolYellowPageAreaBean: departments and their phones
        router.on("POST", "/openplatform/a/yellowpages/yellowPages/deptList", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            String name = req.param("param");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> entry : new ArrayList<>(store.table("yellowPages"))) {
                if (name == null || Store.text(entry.get("name")).contains(name)) {
                    rows.add(entry);
                }
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", Store.page(rows, req));
            return Reply.json(answer);
        });
    }
}
