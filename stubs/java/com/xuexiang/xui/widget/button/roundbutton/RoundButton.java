// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.button.roundbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 按钮; 外观由布局给出.
 */
public class RoundButton extends AppCompatButton {

    /**
     * Draws no rounded background, unlike XUI's RoundButton.
     */
    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
