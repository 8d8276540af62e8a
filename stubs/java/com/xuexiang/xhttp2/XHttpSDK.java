// Stand-in for the com.xuexiang.xhttp2 library, written from this project's callers.
// Nothing here sends a request: it only keeps the settings.
package com.xuexiang.xhttp2;

import android.app.Application;

/**
 * 网络库入口: 保存应用, 日志开关和基础地址.
 */
public final class XHttpSDK {

    private static Application sApplication;
    private static boolean sLogEnabled;
    private static String sBaseUrl;

    private XHttpSDK() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /**
     * 打开请求日志.
     */
    public static void debug() {
        sLogEnabled = true;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }
}
