/*
 * Normalizes optional strings: null, any casing of "null", blank text and the "－请选择－" placeholder
 * all become the default, and every result is trimmed.
 */
package com.sylevo.mobileschool.util;

public class StringUtil {
    public static String nonEmptyOrDefault(String value) {
        return nonEmptyOrDefault(value, "");
    }

    public static String nonEmptyOrDefault(String value, String defaultValue) {
        if (value == null || value.equalsIgnoreCase("null") || value.trim().equals("") || value.trim().equals("－请选择－")) {
            value = defaultValue;
        } else if (value.startsWith("null")) {
            value = value.substring(4);
        }
        return value.trim();
    }
}
