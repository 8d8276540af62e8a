// Stand-in for the com.xuexiang.xutil library, written from this project's callers.
package com.xuexiang.xutil.common;

import java.util.List;

/**
 * 字符串工具.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * 用分隔符拼接列表; 列表为 null 时返回空串.
     */
    public static String join(List<String> list, String separator) {
        if (list == null) {
            return "";
        }
        return String.join(separator, list);
    }
}
