// Stand-in for the com.github.mmin18 realtime blur view library, written from this project's callers.
// No blur renderer is rebuilt here: the view only draws a translucent dark overlay.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * 模糊遮罩视图(这里只画半透明深色层).
 */
public class RealtimeBlurView extends View {

    private static final int OVERLAY_COLOR = 0x55000000;

    /**
     * Ignores the blur radius and overlay color attributes that the library view reads from attrs.
     */
    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(OVERLAY_COLOR);
    }
}
