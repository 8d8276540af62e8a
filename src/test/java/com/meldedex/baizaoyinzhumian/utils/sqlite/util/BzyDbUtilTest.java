/*
 * Runs under Robolectric with the application context and checks that BzyDbUtil reads back its
 * seeded data: 26 scenes whose ids and image ids run 1 to 26 in list order, scene 16 named 寺庙古刹
 * with three sounds in a fixed order at volume 0.5, and scene 14's first sound at 0.7.
 */
package com.meldedex.baizaoyinzhumian.utils.sqlite.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.meldedex.baizaoyinzhumian.model.bzy.MySence;
import com.meldedex.baizaoyinzhumian.model.bzy.PlaySound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BzyDbUtilTest {

    @Test
    public void seededScenesAndSoundsReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        List<MySence> scenes = BzyDbUtil.getAllScenes(context);
        assertEquals(26, scenes.size());
        for (int i = 0; i < scenes.size(); i++) {
            assertEquals(i + 1, scenes.get(i).getId());
            assertEquals(i + 1, scenes.get(i).getImageId());
        }
        assertEquals("寺庙古刹", scenes.get(15).getName());

        // Scene id 16 is list index 15, because the loop above proved every id equals its index
        // plus one.
        List<PlaySound> temple = BzyDbUtil.getPlaySounds(context, 16);
        assertEquals(3, temple.size());
        int[] soundIds = {224, 216, 211};
        for (int i = 0; i < soundIds.length; i++) {
            assertEquals(soundIds[i], temple.get(i).getSoundId());
            // A delta of 0 requires the stored volume to come back as exactly 0.5f.
            assertEquals(0.5f, temple.get(i).getVolume(), 0f);
        }
        // 音量以文本'0.7'保存，读回为浮点数
        assertEquals(0.7f, BzyDbUtil.getPlaySounds(context, 14).get(0).getVolume(), 0f);
    }
}
