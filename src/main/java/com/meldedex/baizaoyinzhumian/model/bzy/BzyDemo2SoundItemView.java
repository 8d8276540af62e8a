package com.meldedex.baizaoyinzhumian.model.bzy;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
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
     * row 由 layout_bzy_demo2_sound_item 填充：播放按钮和勾选框切换播放，进度条调音量
     */
    public BzyDemo2SoundItemView(Context context, BzyDemo2Sound sound, View row) {
        this.context = context;
        this.sound = sound;
        playButton = row.findViewById(R.id.btn_play);
        checkBox = row.findViewById(R.id.cb_select);
        volumeBar = row.findViewById(R.id.sb_volume);

        BzyDemo2SoundItemView$1 playListener = new BzyDemo2SoundItemView$1();
        playListener.itemView = this;
        playButton.setOnClickListener(playListener);
        BzyDemo2SoundItemView$2 checkListener = new BzyDemo2SoundItemView$2();
        checkListener.itemView = this;
        checkBox.setOnCheckedChangeListener(checkListener);
        BzyDemo2SoundItemView$3 volumeListener = new BzyDemo2SoundItemView$3();
        volumeListener.itemView = this;
        volumeBar.setOnSeekBarChangeListener(volumeListener);
    }
    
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
