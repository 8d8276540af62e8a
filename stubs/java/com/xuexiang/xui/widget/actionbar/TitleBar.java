// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: 左侧"返回", 居中标题.
 */
public class TitleBar extends LinearLayout {

    private final TextView mLeftText;
    private final TextView mTitleText;

    public TitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 背景取主题的 colorPrimary, 白字才看得清
        TypedValue primary = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorPrimary, primary, true)
                && primary.type >= TypedValue.TYPE_FIRST_COLOR_INT && primary.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(primary.data);
        } else {
            setBackgroundColor(0xFF299EE3);
        }
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);

        mLeftText = new TextView(context);
        mLeftText.setText("返回");
        mLeftText.setTextColor(Color.WHITE);
        mLeftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(padding, 0, padding, 0);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.WHITE);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine(true);
        addView(mTitleText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        // 右侧留出与返回键同宽的空位, 让标题保持居中
        mLeftText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        View spacer = new View(context);
        addView(spacer, new LayoutParams(mLeftText.getMeasuredWidth(), LayoutParams.MATCH_PARENT));

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleText.setText(title);
        return this;
    }

    public TitleBar setLeftClickListener(View.OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }
}
