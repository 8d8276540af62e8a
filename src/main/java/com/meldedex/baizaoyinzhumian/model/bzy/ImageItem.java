/*
 * Pairs an image ID with a drawable resource; the ID is the value that MySence.imageId stores and
 * BzyUtil resolves.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

/**
 * 场景图片
 */
public class ImageItem {
    private int id;
    private int imageResId;

    public ImageItem(int id, int imageResId) {
        this.id = id;
        this.imageResId = imageResId;
    }

    public int getId() {
        return id;
    }

    public int getImageResId() {
        return imageResId;
    }
}
