/*
 * An immutable catalogue entry that carries icon and audio resource IDs and a category. It does
 * not override equals, so SoundGridAdapter's contains check matches instances, not IDs.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

/**
 * 声音目录中的一项
 */
public class SoundItem {
    private int id;
    private String name;
    private int iconResId;
    private int soundResId;
    private SoundCategory category;

    public SoundItem(int id, String name, int iconResId, int soundResId, SoundCategory category) {
        this.id = id;
        this.name = name;
        this.iconResId = iconResId;
        this.soundResId = soundResId;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getSoundResId() {
        return soundResId;
    }

    public SoundCategory getCategory() {
        return category;
    }
}
