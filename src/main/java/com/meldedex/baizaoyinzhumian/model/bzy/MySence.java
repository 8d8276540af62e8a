/*
 * An immutable scene record: an ID, a display name, and the image ID that ImageAdapter passes to
 * BzyUtil.getImageItem to get a drawable.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

/**
 * 场景：t_bzy_mysence的一行
 */
public class MySence {
    private int id;
    private String name;
    /**
     * image_item_id，对应BzyUtil中的图片
     */
    private int imageId;

    public MySence(int id, String name, int imageId) {
        this.id = id;
        this.name = name;
        this.imageId = imageId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }
}
