package com.meldedex.baizaoyinzhumian.model.bzy;

import android.media.MediaPlayer;
import android.widget.SeekBar;

class BzyDemo2SoundItemView$3 implements SeekBar.OnSeekBarChangeListener {
  BzyDemo2SoundItemView itemView;

  /**
   * Applies only once a player exists. Before that, play() reads the bar itself. For example,
   * progress 75 gives volume 0.75.
   */
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    MediaPlayer player = this.itemView.player;
    if (player != null) {
      float volume = (float) progress / 100f;
      player.setVolume(volume, volume);
    }
  }

  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
