/*
 * Non-instantiable class; its private constructor throws UnsupportedOperationException on any
 * attempt.
 */
package com.meldedex.baizaoyinzhumian.utils.sdkinit;

/**
 * XUpdate初始化
 */
public final class XUpdateInit {

    private XUpdateInit() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
}
