package com.meldedex.baizaoyinzhumian.model;

/**
 * Has no fields.
 */
public class MyPage {

    public MyPage() {
    }
}
