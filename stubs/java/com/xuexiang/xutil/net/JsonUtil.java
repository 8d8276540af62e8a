// Stand-in for the com.xuexiang.xutil library, written from this project's callers.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

/**
 * JSON 序列化, 交给 Gson.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
