// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.utils;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;

/**
 * 资源读取.
 */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(@StringRes int resId) {
        return XUI.getContext().getString(resId);
    }
}
