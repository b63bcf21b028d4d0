/*
 * Part of the stand-in school server: maps "METHOD path" to a handler. A path may hold {name} segments, read
 * back with Req.pathParam. The host of the request plays no part, since the server also serves as the proxy.
 */
package com.sylevo.mobileschool.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Router {

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(normalize(path));
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(normalize(path).substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(normalize(path).substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** method: "GET", "POST", ... or "*" for any. */
    public Router on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
        return this;
    }

    public Reply dispatch(Req req) throws Exception {
        String path = normalize(req.path);
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (m.matches() && (route.method.equals("*") || route.method.equalsIgnoreCase(req.method))) {
                for (int i = 0; i < route.names.size(); i++) {
                    req.pathParams.put(route.names.get(i), m.group(i + 1));
                }
                return route.handler.handle(req);
            }
        }
        return Reply.status(404, "no route for " + req.method + " " + req.path);
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }
}
