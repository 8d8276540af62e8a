/*
 * Controls one sound row, where a play button, a checkbox and a volume slider all drive one
 * looping MediaPlayer. The button toggles between play and pause, the checkbox sets the same
 * state, and the slider sets the player volume. play and pause keep the playing flag, the button
 * icon and the checkbox in step. The player is created on the first play and reused after that.
 */
package com.meldedex.baizaoyinzhumian.model.bzy;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.meldedex.baizaoyinzhumian.R;

public class BzyDemo2SoundItemView {


    /**
     * Null until the first play, so a pause before then only updates the controls.
     */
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

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playing) {
                    pause();
                } else {
                    play();
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // play and pause call setChecked themselves, which re-enters this listener;
                // because they set playing first, the re-entry matches neither branch and stops.
                if (isChecked && playing == false)
                    play();
                else if (isChecked == false && playing)
                    pause();
            }
        });
        volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (player != null) {
                    // Progress 40 gives volume 0.4 on both channels; before the first play there
                    // is no player, and play reads the bar's value itself.
                    float volume = progress / 100f;
                    player.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
    
    public void play() {
        if (player == null) {
            player = MediaPlayer.create(context,sound.resId);
            player.setLooping(true);
        }

        player.start();

        // playing must be set before setChecked, or the checkbox listener would see playing as
        // false and call play again.
        playing = true;
        playButton.setImageResource(R.drawable.ic_menu_remove);
        checkBox.setChecked(true);

        float volume = volumeBar.getProgress() / 100f;

        player.setVolume(volume, volume);
    }
    
    public void pause() {
        if (player != null) player.pause();

        playing = false;
        playButton.setImageResource(R.drawable.ic_menu_add2);
        checkBox.setChecked(false);
    }

}
