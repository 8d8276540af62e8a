// Stand-in for the com.xuexiang.xui library, written from this project's callers.
package com.xuexiang.xui.widget.dialog.materialdialog;

/**
 * 对话框按钮类型.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
