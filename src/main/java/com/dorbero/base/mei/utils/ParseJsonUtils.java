/*
 * Every reply parser first runs envelope, which reads code and message and hands back the root
 * object. A code field that is missing or not numeric gives -1. The data part is then converted
 * with one shared Gson instance, either as a single value or through toList, which turns a JSON
 * array into typed rows and anything else into an empty list. The plain parsers return null or an
 * empty list on failure instead of throwing.
 */
package com.dorbero.base.mei.utils;

import com.dorbero.base.mei.entity.Result;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson parsing of the server envelope {code, message, data}. A list reply carries its rows either
 * as data itself (parseListDataToResult) or under data.list (parseFieldListDataToResult). Text
 * that is not JSON gives a Result with code -1, or null/empty for the plain parsers.
 */
public class ParseJsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T parseData(String json, Class<T> type) {
        try {
            // Gson returns null for a null or empty input string, and a parse failure also gives
            // null, so callers must handle null either way.
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseListData(String json, Class<T> type) {
        try {
            // Text that is not an array, such as an object, gives an empty list through toList and
            // not an exception.
            return toList(JsonParser.parseString(json), type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /** The rows of the array under key in a JSON object. */
    public static <T> List<T> parseListData(String json, String key, Class<T> type) {
        try {
            return toList(JsonParser.parseString(json).getAsJsonObject().get(key), type);
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static <T> ArrayList<T> parseArrayListData(String json, Class<T> type) {
        // Copies into a fresh ArrayList, so the caller owns a mutable list even when parsing
        // failed and gave an empty one.
        return new ArrayList<>(parseListData(json, type));
    }

    public static <T> Result<T> parseDataToResult(String json, Class<T> type) {
        Result<T> result = new Result<>();
        JsonObject root = envelope(json, result);
        JsonElement data = root == null ? null : root.get("data");
        // A missing data key or an explicit JSON null leaves data null while code and message are
        // still set.
        if (data != null && !data.isJsonNull()) {
            try {
                // When a String is asked for and data is an object or array, the raw JSON text is
                // kept. For example, data {"a":1} gives the string {"a":1}, which Gson itself
                // would refuse to turn into a String.
                result.data = type == String.class && !data.isJsonPrimitive()
                        ? type.cast(data.toString()) : GSON.fromJson(data, type);
            } catch (Exception e) {
                // A data part that does not fit the type leaves data null but keeps the envelope
                // code, so isOk can be true with null data.
                e.printStackTrace();
            }
        }
        return result;
    }

    public static <T> Result<List<T>> parseListDataToResult(String json, Class<T> type) {
        Result<List<T>> result = new Result<>();
        JsonObject root = envelope(json, result);
        // Whenever the root parsed, data is a list and never null; a non-array data gives an empty
        // list.
        if (root != null) result.data = toList(root.get("data"), type);
        return result;
    }

    public static <T> Result<List<T>> parseFieldListDataToResult(String json, Class<T> type) {
        Result<List<T>> result = new Result<>();
        JsonObject root = envelope(json, result);
        JsonElement data = root == null ? null : root.get("data");
        // The rows sit one level deeper, under data.list. If data is not an object, result.data
        // stays null, unlike parseListDataToResult.
        if (data != null && data.isJsonObject()) result.data = toList(data.getAsJsonObject().get("list"), type);
        return result;
    }

    private static JsonObject envelope(String json, Result<?> result) {
        try {
            JsonObject root = JsonParser.parseString(json).getAsJsonObject();
            // getAsInt throws on a non-numeric code such as "abc", which falls into the catch
            // below, so the whole reply is treated as unparseable.
            result.code = root.has("code") ? root.get("code").getAsInt() : -1;
            JsonElement msg = root.get("message");
            result.message = msg == null || msg.isJsonNull() ? null : msg.getAsString();
            return root;
        } catch (Exception e) {
            result.code = -1;
            // The raw reply text becomes the message, so an HTML error page, for example, is what
            // a caller's toast would show.
            result.message = json;
            return null;
        }
    }

    private static <T> List<T> toList(JsonElement element, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (element != null && element.isJsonArray()) {
            // Each element is converted on its own; null elements in the array are passed to Gson
            // as they are.
            for (JsonElement e : (JsonArray) element) list.add(GSON.fromJson(e, type));
        }
        return list;
    }
}
