/*
 * Stand-in for the school platform's servers (CAS login, open platform, portlets, data centre, push server),
 * which can't be had here. One JDK HTTP server on 127.0.0.1 answers every path the app calls, with real logic
 * over the seed data in seed.json (see Store). It is also the JVM's HTTP proxy (useAsProxy): requests to the
 * fixed 203.0.113.x hosts arrive here with their full URL and are routed by path alone, so no run reaches them.
 * Endpoints live in one handler class per area (LoginHandlers, ...), each registering its routes in the Router;
 * a new area adds its class to AREAS.
 */
package com.sylevo.mobileschool.stub;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class SchoolServer {

    /** Handler classes, one per area; each has {@code static void register(Router, Store)}. */
    private static final Class<?>[] AREAS = {LoginHandlers.class, MineHandlers.class, PushHandlers.class, HomeHandlers.class,
            AppCentreHandlers.class,
            RepairHandlers.class,
            SceneryHandlers.class,
            NewsHandlers.class,
            BusHandlers.class,
            OverviewHandlers.class,
            LostFoundHandlers.class};

    private static SchoolServer shared;

    public final Store store;
    public final Router router = new Router();
    /** Full URL of every request received, oldest first. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer http;

    public SchoolServer(Store store) {
        this.store = store;
        for (Class<?> area : AREAS) {
            try {
                area.getMethod("register", Router.class, Store.class).invoke(null, router, store);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't register " + area.getName(), e);
            }
        }
    }

    /** The server of this JVM, started on first use with the seed data and set as the HTTP proxy. */
    public static synchronized SchoolServer shared() throws IOException {
        if (shared == null) {
            shared = new SchoolServer(Store.fromSeed());
            shared.start(0);
            shared.useAsProxy();
        }
        return shared;
    }

    public SchoolServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", exchange -> {
            Req req = Req.read(exchange);
            requests.add(req.url);
            Reply reply;
            try {
                reply = router.dispatch(req);
            } catch (Exception e) {
                e.printStackTrace();
                reply = Reply.status(500, String.valueOf(e));
            }
            reply.send(exchange);
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:port/ : the address of this server when it is called directly. */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** Makes every plain-HTTP request of this JVM (to any host but localhost) go through this server. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
    }
}
