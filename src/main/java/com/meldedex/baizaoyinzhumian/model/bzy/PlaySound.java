/*
 * Links a sound to a scene and gives it a volume. sceneId and soundId hold the related row IDs,
 * and only the volume can change after construction.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

/**
 * 场景中的声音：t_bzy_playsound的一行（id, volume, sound_item_id, mysence_id）
 */
public class PlaySound {
    private int id;
    private float volume;
    private int soundId;
    private int sceneId;

    public PlaySound(int id, float volume, int soundId, int sceneId) {
        this.id = id;
        this.volume = volume;
        this.soundId = soundId;
        this.sceneId = sceneId;
    }

    public int getId() {
        return id;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public int getSoundId() {
        return soundId;
    }

    public int getSceneId() {
        return sceneId;
    }
}
