/*
 * Helpers over a caller-owned list of PlaySound entries. They append an entry for a sound and
 * scene, find the first entry with a sound id, or remove that entry.
 */
package com.meldedex.baizaoyinzhumian.utils.bzy;

import com.meldedex.baizaoyinzhumian.model.bzy.PlaySound;

import java.util.List;

public class PlaySoundUtil {
	
	public static void addPlaySound(List<PlaySound> addedSounds, int soundId, int sceneId) {
		PlaySound sound = new PlaySound(0, 0.5f, soundId, sceneId);
		addedSounds.add(sound);
	}

	public static PlaySound findPlaySound(List<PlaySound> addedSounds, int id) {
		for (PlaySound sound : addedSounds) {
			if (sound.getSoundId() == id) {
				return sound;
			}
		}
		return null;
	}

	/**
	 * Only the first matching entry is removed. addPlaySound allows duplicates, and when no entry
	 * matches, the list is left unchanged.
	 */
	public static void removePlaySound(List<PlaySound> addedSounds, int id) {
		int index = -1;
		for (int i = 0; i < addedSounds.size(); i++) {
			if (addedSounds.get(i).getSoundId() == id) {
				index = i;
				break;
			}
		}
		
		if (index != -1) {
			addedSounds.remove(index);
		}
	}

}
