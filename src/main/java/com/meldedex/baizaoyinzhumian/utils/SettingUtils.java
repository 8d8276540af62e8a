/*
 * Stores and reads the privacy-consent flag through MMKVUtils under one fixed key; reading gives
 * false until a value has been written.
 */
package com.meldedex.baizaoyinzhumian.utils;

/**
 * 设置工具类：保存用户的隐私政策同意状态
 */
public final class SettingUtils {

    private static final String KEY_IS_AGREE_PRIVACY = "is_agree_privacy";

    private SettingUtils() {
        // Throwing stops even reflective construction from making an instance; the class holds
        // only static helpers.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 是否已同意隐私政策，未保存过时为false
     */
    public static boolean isAgreePrivacy() {
        return MMKVUtils.getBoolean(KEY_IS_AGREE_PRIVACY, false);
    }

    /**
     * 保存隐私政策同意状态
     */
    public static void setIsAgreePrivacy(boolean isAgreePrivacy) {
        MMKVUtils.put(KEY_IS_AGREE_PRIVACY, isAgreePrivacy);
    }
}
