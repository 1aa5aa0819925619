/*
 * Serializes any object to JSON with one shared Gson instance, logs it at debug level and returns
 * it. A Gson failure is logged and returned as an empty string instead of being thrown.
 */
package com.ixnobex.kunleencaipiao.update.utils;

import com.google.gson.Gson;
import com.ixnobex.kunleencaipiao.util.LogUtil;

/**
 * 对象转JSON（调试输出用）
 */
public class JsonUtil {
    private static final String TAG = "JsonUtil";
    private static final Gson GSON = new Gson();

    /**
     * 对象转为JSON字符串并打印日志, 转换失败时返回""
     */
    public static String entityToJson(Object entity) {
        try {
            String json = GSON.toJson(entity);
            LogUtil.d(TAG, json);
            return json;
        } catch (Exception e) {
            LogUtil.e(TAG, "entityToJson failed", e);
            return "";
        }
    }
}
