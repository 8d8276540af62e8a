// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时半透明的图片视图.
 */
public class XUIAlphaImageView extends AppCompatImageView {

    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Ignores the enabled state, while XUI's alpha views also dim a disabled view.
        setAlpha(pressed ? 0.5f : 1f);
    }
}
