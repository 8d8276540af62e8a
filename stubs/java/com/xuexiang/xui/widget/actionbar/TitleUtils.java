// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

/**
 * 动态添加标题栏.
 */
public final class TitleUtils {

    private TitleUtils() {
    }

    /**
     * 创建标题栏并作为第一个子视图加入 viewGroup.
     */
    public static TitleBar addTitleBarDynamic(ViewGroup viewGroup, String title, View.OnClickListener listener) {
        TitleBar titleBar = new TitleBar(viewGroup.getContext());
        titleBar.setTitle(title);
        titleBar.setLeftClickListener(listener);
        viewGroup.addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                titleBar.getLayoutParams().height));
        return titleBar;
    }
}
