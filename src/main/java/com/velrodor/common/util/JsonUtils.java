/*
 * Converts objects to and from JSON with Gson. It returns an empty string or null instead of
 * throwing.
 */
package com.velrodor.common.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtils {

    private static Gson gson = new Gson();
    private static int defaultCode = -100;

    public static String toJson(Object obj) {
        if (obj == null) {
            return "";
        }
        // Builds a fresh Gson for each call. Null input gives "" rather than Gson's "null".
        return new Gson().toJson(obj);
    }

    public static String mapToJson(Map<?, ?> map){
        String jsonStr="";
        try {
            jsonStr=gson.toJson(map);
        }catch (Exception e){
            // Any serialization failure gives an empty string.
            jsonStr="";
        }
        return jsonStr;
    }

    /**
     * Returns null for null or malformed input.
     */
    public static <T> T fromJson(String json, Type type) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }
}
