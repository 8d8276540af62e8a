/*
 * Holds the raw sound resource id that an item view passes to MediaPlayer.create.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

public class BzyDemo2Sound {
    int resId;

    public BzyDemo2Sound(int resId) {
        this.resId = resId;
    }
}
