// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.utils;

import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * 颜色工具.
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 按亮度判断颜色是否为深色.
     *
     * @param color         颜色
     * @param darkThreshold 深色阈值(0..1)
     * @return 暗度不低于阈值时为 true
     */
    public static boolean isColorDark(@ColorInt int color, double darkThreshold) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return darkness >= darkThreshold;
    }
}
