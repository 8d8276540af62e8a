// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 线性布局.
 */
public class XUIAlphaLinearLayout extends LinearLayout {

    /**
     * Does no press fading here, unlike XUI's version.
     */
    public XUIAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
