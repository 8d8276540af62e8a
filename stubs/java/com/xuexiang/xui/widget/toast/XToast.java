// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带颜色背景的 Toast.
 */
public final class XToast {

    private static final int COLOR_NORMAL = 0xFF353A3E;
    private static final int COLOR_WARNING = 0xFFFFA900;
    private static final int COLOR_ERROR = 0xFFD50000;
    private static final int COLOR_SUCCESS = 0xFF388E3C;
    private static final int COLOR_INFO = 0xFF3F51B5;

    private static Toast sLastToast;

    private XToast() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return custom(context, message, COLOR_NORMAL);
    }

    public static Toast warning(Context context, CharSequence message) {
        return custom(context, message, COLOR_WARNING);
    }

    public static Toast error(Context context, CharSequence message) {
        return custom(context, message, COLOR_ERROR);
    }

    public static Toast success(Context context, CharSequence message) {
        return custom(context, message, COLOR_SUCCESS);
    }

    public static Toast info(Context context, CharSequence message) {
        return custom(context, message, COLOR_INFO);
    }

    @SuppressWarnings("deprecation")
    private static Toast custom(Context context, CharSequence message, int color) {
        Config config = Config.get();
        if (!config.mAllowQueue && sLastToast != null) {
            sLastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);

        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(20 * density);
        background.setAlpha(config.mAlpha);

        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        int h = (int) (16 * density);
        int v = (int) (10 * density);
        textView.setPadding(h, v, h, v);
        // Only a colored rounded background is drawn here, while XUI's XToast also shows an icon
        // by default for warning, error, success and info toasts.
        textView.setBackground(background);
        toast.setView(textView);

        sLastToast = toast;
        return toast;
    }

    /**
     * 全局配置.
     */
    public static final class Config {

        private static final Config INSTANCE = new Config();

        private int mAlpha = 255;
        private boolean mAllowQueue = true;

        private Config() {
        }

        public static Config get() {
            return INSTANCE;
        }

        /**
         * @param alpha 背景透明度 0..255
         */
        public Config setAlpha(int alpha) {
            mAlpha = alpha;
            return this;
        }

        /**
         * @param allowQueue false 时新 Toast 会取消仍在显示的上一个
         */
        public Config allowQueue(boolean allowQueue) {
            mAllowQueue = allowQueue;
            return this;
        }
    }
}
