package com.meldedex.baizaoyinzhumian.model.bzy;

import android.view.View;

class BzyDemo2SoundItemView$1 implements View.OnClickListener {
  BzyDemo2SoundItemView itemView;

  /**
   * Toggles playback, with the playing flag deciding which way it goes.
   */
  public void onClick(View v) {
    if (this.itemView.playing) {
      this.itemView.pause();
    } else {
      this.itemView.play();
    }
  }
}
