/*
 * Sound categories, each carrying a display label returned by getName, separate from the constant
 * name that parceling uses.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

public enum BzyDemoSoundCategory {
    /**
     * 分类
     */
    NATURE("自然"),
    ANIMAL("动物"),
    URBAN("城市"),
    WEATHER("天气");

    private final String name;

    BzyDemoSoundCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
