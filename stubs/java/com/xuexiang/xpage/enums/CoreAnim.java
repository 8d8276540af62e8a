// Stand-in for XPage's CoreAnim, written from this project's callers.
package com.xuexiang.xpage.enums;

/**
 * 页面切换动画
 */
public enum CoreAnim {
    none,
    slide
}
