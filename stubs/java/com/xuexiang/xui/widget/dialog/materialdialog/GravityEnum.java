// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.view.Gravity;

/**
 * 文字对齐方式.
 */
public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
    END(Gravity.END);

    private final int mGravity;

    GravityEnum(int gravity) {
        mGravity = gravity;
    }

    /**
     * @return 对应的 {@link Gravity} 值
     */
    int getGravityInt() {
        return mGravity;
    }
}
