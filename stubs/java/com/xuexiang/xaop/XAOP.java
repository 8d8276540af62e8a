// Stand-in for the com.xuexiang.xaop library, written from this project's callers.
package com.xuexiang.xaop;

import android.app.Application;

import java.util.List;

/**
 * 切面库入口: 保存应用和权限被拒监听.
 */
public final class XAOP {

    private static Application sApplication;
    private static boolean sDebug;
    private static OnPermissionDeniedListener sOnPermissionDeniedListener;

    private XAOP() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static void debug(boolean isDebug) {
        sDebug = isDebug;
    }

    public static void setOnPermissionDeniedListener(OnPermissionDeniedListener listener) {
        // The listener is only stored here, while the library calls it when a @Permission request
        // is refused.
        sOnPermissionDeniedListener = listener;
    }

    /**
     * 权限申请被拒绝监听.
     */
    @FunctionalInterface
    public interface OnPermissionDeniedListener {
        void onDenied(List<String> permissionsDenied);
    }
}
