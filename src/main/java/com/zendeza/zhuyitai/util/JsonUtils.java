/*
 * Converts between JSON text and Java objects with a new Gson per call, plus a single-key lookup
 * through org.json. Most parse failures are swallowed and come back as null.
 */
package com.zendeza.zhuyitai.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static String getJsonValue(String json, String key) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Cheap substring check before parsing. A key absent from the text gives "", while
        // malformed JSON or a key that appears only inside a value gives null from the catch. For
        // {"a":1} and key a the result is "1".
        if (json.contains(key)) {
            String value = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return value;
        } else {
            return "";
        }
    }

    public static String toJson(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    public static <T extends Object> T fromJson(String json, Class<T> clazz) {
        Gson gson = new Gson();
        T objt = null;
        try {
            // Any Gson failure, including malformed JSON, becomes a null return after the stack
            // trace is printed.
            objt = gson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objt;
    }

    public static List<?> fromJsonList(String json, Type type) {
        Gson gson = new Gson();
        // Unlike the other readers, this one lets Gson exceptions reach the caller.
        return gson.fromJson(json, type);
    }


    public static HashMap<String, Object> fromJsonToHashMap(String json) {
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> object = null;
        try {
            object = gson.fromJson(json, type);
        } catch (Exception e) {
        }

        return object;
    }


    public static String listToJson(List<?> data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static String mapToJson(Map<?, ?> data) {
        try {
            Gson gson = new Gson();
            return gson.toJson(data);
        } catch (Exception e) {
            return null;
        }
    }
}
