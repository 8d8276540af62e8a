// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 帧布局.
 */
public class XUIFrameLayout extends FrameLayout {

    /**
     * Ignores the library's radius, border and shadow attributes.
     */
    public XUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
