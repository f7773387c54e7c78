/*
 * Parses JSON into a given class through one shared Gson instance, printing the error and
 * returning null instead of throwing when parsing fails.
 */
package app.common;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson gson = new Gson();

    public static <T> T fromJson(String result, Class<T> type) {
        T obj = null;

        if (gson == null) {
            return obj;
        }

        try {
            obj = gson.fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
