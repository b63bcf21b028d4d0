/*
 * Converts between JSON text and objects through one shared Gson instance.
 */
package com.sylevo.mobileschool.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 与对象互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /**
     * @return 解析得到的对象，文本不是合法的 JSON 时为 null
     */
    public static <T> T getJsonObject(String json, Class<T> clazz) {
        try {
            // Parse failures are printed and become null, so callers must check for null; Gson
            // also returns null for null or empty text.
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return gson.toJson(object);
    }
}
