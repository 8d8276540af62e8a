/*
 * Sound category whose equals and hashCode both use only the id, so (1, "a") equals (1, "b"), the
 * name is ignored, and equal categories hash alike.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

import java.util.Objects;

public class SoundCategory {
    private int id;
    private String name;

    public SoundCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SoundCategory sound = (SoundCategory) o;
        return id == sound.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
