// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

/**
 * UI 库入口: 保存应用上下文.
 */
public final class XUI {

    private static Application sApplication;
    private static boolean sDebug;

    private XUI() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    /**
     * @return init 时传入的 Application
     */
    public static Context getContext() {
        // Gives null before init here, where XUI throws instead.
        return sApplication;
    }
}
