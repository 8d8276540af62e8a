// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可点击的菜单行; 文字, 内边距和背景由布局给出.
 */
public class SuperTextView extends AppCompatTextView {

    /**
     * 行点击回调.
     */
    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }

    /**
     * This is one TextView; the library's SuperTextView is a RelativeLayout holding left, centre
     * and right texts.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(v -> listener.onClick(this));
        return this;
    }
}
