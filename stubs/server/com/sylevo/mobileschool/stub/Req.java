/*
 * Part of the stand-in school server: one received request. Query and form (urlencoded or multipart) fields are
 * merged into params; multipart file parts are kept whole in parts.
 */
package com.sylevo.mobileschool.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Made by read from an HttpExchange: it makes the URL absolute from the Host header when needed
 * and decodes the path. It fills params from the query and then from a urlencoded or multipart
 * body, so a body field overwrites a query field of the same name. The multipart parser scans the
 * raw bytes for the boundary and splits each part's headers from its data at the blank line. A
 * part without a filename goes into params, any other into parts. pathParams stays empty until
 * Router.dispatch fills it.
 */
public class Req {

    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    public final String method;
    /** Full URL as the app asked for it (absolute when it came through the proxy). */
    public final String url;
    public final String path;
    public final Headers headers;
    public final byte[] body;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public final Map<String, String> pathParams = new LinkedHashMap<>();

    Req(String method, String url, Headers headers, byte[] body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        URI uri = URI.create(url);
        this.path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
        parseForm(uri.getRawQuery());
        String type = headers.getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type != null && type.startsWith("multipart/")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
    }

    static Req read(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String url = uri.isAbsolute() ? uri.toString()
                : "http://" + exchange.getRequestHeaders().getFirst("Host") + uri.toString();
        return new Req(exchange.getRequestMethod(), url, exchange.getRequestHeaders(), readAll(exchange.getRequestBody()));
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public String pathParam(String name) {
        return pathParams.get(name);
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2; // after "--boundary\r\n"
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, next - 2); // minus "\r\n" before the delimiter
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (fileName == null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                parts.put(name, new Part(fileName, type, data));
            }
            pos = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
