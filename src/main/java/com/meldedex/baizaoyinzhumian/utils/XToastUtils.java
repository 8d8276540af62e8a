/*
 * Wraps XToast so all toasts use the XUI global context and one shared config, set once in the
 * static block when the class is first loaded. Each method picks a toast style and shows it at
 * once, and callers must be on the main thread.
 */
package com.meldedex.baizaoyinzhumian.utils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.toast.XToast;

/**
 * @Description: Toast工具类
 */
public final class XToastUtils {
    static {
        // Alpha 200 and allowQueue(false) are applied to the shared XToast config, so they affect
        // every toast shown through XToast.
        XToast.Config config = XToast.Config.get();
        config.setAlpha(200);
        config.allowQueue(false);
    }

    private XToastUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 普通Toast
     *
     * @param message 信息
     */
    @MainThread
    public static void showNormal(@NonNull CharSequence message) {
        XToast.normal(XUI.getContext(), message).show();
    }

    /**
     * 普通Toast
     *
     * @param throwable 异常
     */
    @MainThread
    public static void showThrowable(@NonNull Throwable throwable) {
        // Only the throwable's message is shown, not its type or stack trace.
        XToast.normal(XUI.getContext(), throwable.getMessage()).show();
    }

    /**
     * 警告Toast
     *
     * @param message 信息
     */

    @MainThread
    public static void showWarning(@NonNull CharSequence message) {
        XToast.warning(XUI.getContext(), message).show();
    }

    /**
     * 成功Toast
     *
     * @param message 信息
     */

    @MainThread
    public static void showSuccess(@NonNull CharSequence message) {
        XToast.success(XUI.getContext(), message).show();
    }

    /**
     * 错误Toast
     *
     * @param message 信息
     */

    @MainThread
    public static void showError(@NonNull CharSequence message) {
        XToast.error(XUI.getContext(), message).show();
    }

    /**
     * 信息Toast
     *
     * @param message 信息
     */

    @MainThread
    public static void showInfo(@NonNull CharSequence message) {
        XToast.info(XUI.getContext(), message).show();
    }
}
