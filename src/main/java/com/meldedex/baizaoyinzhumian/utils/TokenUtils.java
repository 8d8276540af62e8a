/*
 * Loads the string saved under "token" from MMKVUtils into a static field at startup, falling back
 * to an empty string when nothing was stored.
 */
package com.meldedex.baizaoyinzhumian.utils;

import android.content.Context;

/**
 * Token工具类：启动时读取保存的token
 */
public final class TokenUtils {

    private static String sToken = "";

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化，读取保存的token，未保存过时为空串
     */
    public static void init(Context context) {
        sToken = MMKVUtils.getString("token", "");
    }
}
