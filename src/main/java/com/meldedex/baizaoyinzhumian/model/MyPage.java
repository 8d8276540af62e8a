package com.meldedex.baizaoyinzhumian.model;

/**
 * Has no fields, and the constructor keeps no reference to what it creates.
 */
public class MyPage {

    public MyPage() {
        new Long(1L);
    }
}
