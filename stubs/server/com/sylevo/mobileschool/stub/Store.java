/*
 * Part of the stand-in school server: the data it serves, shared by all handler classes. Starts from seed.json
 * beside this file: {"table": [ {row}, ... ], ...}, each row a JSON object whose field names are those of the
 * app's beans. Handlers read and change the rows (create adds, delete removes); sessions map access tokens to
 * user names.
 */
package com.sylevo.mobileschool.stub;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final Map<String, List<Map<String, Object>>> tables;
    private final Map<String, String> sessions = new LinkedHashMap<>();

    public Store(Map<String, List<Map<String, Object>>> tables) {
        this.tables = tables;
    }

    public static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, List<Map<String, Object>>> tables = new Gson().fromJson(reader,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() { }.getType());
            return new Store(tables);
        }
    }

    /** The rows of a table (a live, synchronized list; empty when the seed has none). */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return Collections.synchronizedList(rows);
    }

    /** First row whose field equals value (compared as text), or null. */
    public synchronized Map<String, Object> find(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (value != null && value.equals(text(row.get(field)))) {
                return row;
            }
        }
        return null;
    }

    public synchronized void insert(String table, Map<String, Object> row) {
        table(table).add(row);
    }

    public synchronized boolean delete(String table, String field, String value) {
        return table(table).remove(find(table, field, value));
    }

    /** Whether a value of any row of any table holds this text (a picture's path, say). */
    public synchronized boolean names(String part) {
        for (List<Map<String, Object>> rows : tables.values()) {
            for (Map<String, Object> row : rows) {
                for (Object value : row.values()) {
                    if (String.valueOf(value).contains(part)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** A new unique id for a created row. */
    public String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Starts a session for the user and gives back its access token. */
    public synchronized String login(String username) {
        String token = newId();
        sessions.put(token, username);
        return token;
    }

    /** The user name an access token was given to, or null when it was never given. */
    public synchronized String userOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /**
     * One page of rows as the request asks for it: first/last (0-based, last excluded), pageNum/pageSize (pageNum
     * from 1) or start/limit; the whole list when it asks for none.
     */
    public static <T> List<T> page(List<T> rows, Req req) {
        int from = 0;
        int to = rows.size();
        if (req.param("first") != null || req.param("last") != null) {
            from = req.intParam("first", 0);
            to = req.intParam("last", rows.size());
        } else if (req.param("pageNum") != null || req.param("pageSize") != null) {
            int size = req.intParam("pageSize", 10);
            from = (req.intParam("pageNum", 1) - 1) * size;
            to = from + size;
        } else if (req.param("start") != null || req.param("limit") != null) {
            from = req.intParam("start", 0);
            to = from + req.intParam("limit", rows.size());
        }
        return slice(rows, from, to - from);
    }

    /** At most count rows from index from on, both kept inside the list. */
    public static <T> List<T> slice(List<T> rows, int from, int count) {
        from = Math.max(0, Math.min(from, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.max(from, Math.min(from + count, rows.size()))));
    }

    public static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }
}
