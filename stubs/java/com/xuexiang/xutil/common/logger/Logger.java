// Stand-in for the com.xuexiang.xutil library, written from this project's callers.
package com.xuexiang.xutil.common.logger;

import android.util.Log;

/**
 * 错误日志, 写到 {@link Log#e}.
 */
public final class Logger {

    private Logger() {
    }

    public static void eTag(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void eTag(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
