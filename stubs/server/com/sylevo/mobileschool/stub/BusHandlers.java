/*
 * Part of the stand-in school server: the open platform's shuttle-bus timetable. The lines that run on a weekday
 * (paged, searched by name) and one line's driver, phone and stops, over the table busLines.
 */
package com.sylevo.mobileschool.stub;

import static com.sylevo.mobileschool.stub.HomeHandlers.result;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusHandlers {

    public static void register(Router router, final Store store) {
        // access_token, first/last, lineDirection, operationTime (a weekday, "周一"), name (part of the line's
        // name) -> BusListBean: the lines that run on that day
        router.on("POST", "/openplatform/a/line/carLine/carLineList", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            String day = req.param("operationTime");
            String name = req.param("name");
            String direction = req.param("lineDirection");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> line : new ArrayList<>(store.table("busLines"))) {
                if ((day == null || day.isEmpty() || Store.text(line.get("operationTime")).contains(day))
                        && (name == null || Store.text(line.get("lineName")).contains(name))
                        && (direction == null || direction.isEmpty() || direction.equals(Store.text(line.get("lineDirectionId"))))) {
                    Map<String, Object> item = new LinkedHashMap<>(line);
                    item.remove("site");
                    rows.add(item);
                }
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("current", req.intParam("first", 0));
            answer.put("data", Store.page(rows, req));
            return Reply.json(answer);
        });

        // access_token, id -> BusListDetailsBean: the line with its driver, phone and stops
        router.on("POST", "/openplatform/a/line/carLine/details", req -> {
            if (store.userOf(req.param("access_token")) == null) {
                return Reply.json(result("0", "access_token无效"));
            }
            Map<String, Object> line = store.find("busLines", "id", req.param("id"));
            if (line == null) {
                return Reply.json(result("0", "没有该线路"));
            }
            Map<String, Object> answer = result("1", "成功");
            answer.put("data", line);
            return Reply.json(answer);
        });
    }
}
