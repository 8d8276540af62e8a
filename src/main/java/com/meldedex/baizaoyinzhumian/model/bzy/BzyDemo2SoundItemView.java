package com.meldedex.baizaoyinzhumian.model.bzy;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.meldedex.baizaoyinzhumian.R;

public class BzyDemo2SoundItemView {


    MediaPlayer player;
    boolean playing;

    BzyDemo2Sound sound;
    Context context;

    ImageButton playButton;
    SeekBar volumeBar;

    CheckBox checkBox;
    
    /**
     * The looping player is created on the first call only; later calls resume the same player.
     */
    public void play() {
        if (player == null) {
            player = MediaPlayer.create(context,sound.resId);
            player.setLooping(true);
        }

        player.start();

        // The flag is set before the box is checked, because the checkbox listener acts only when
        // the two disagree, so play is not called again.
        playing = true;
        playButton.setImageResource(R.drawable.ic_menu_remove);
        checkBox.setChecked(true);

        // Seek bar progress 0–100 maps to volume 0.0–1.0, for example 40 gives 0.4.
        float volume = volumeBar.getProgress() / 100f;

        player.setVolume(volume, volume);
    }
    
    /**
     * Keeps the player so the next play() resumes it rather than creating a new one.
     */
    public void pause() {
        if (player != null) player.pause();

        playing = false;
        playButton.setImageResource(R.drawable.ic_menu_add2);
        checkBox.setChecked(false);
    }

}
