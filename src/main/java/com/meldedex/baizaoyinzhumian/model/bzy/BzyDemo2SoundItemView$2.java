package com.meldedex.baizaoyinzhumian.model.bzy;

import android.widget.CompoundButton;

class BzyDemo2SoundItemView$2 implements CompoundButton.OnCheckedChangeListener {
  BzyDemo2SoundItemView itemView;

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Acts only when the box and the flag disagree, so the setChecked calls inside play() and
    // pause() end here without looping.
    if (isChecked && this.itemView.playing == false)
      this.itemView.play();
    else if (isChecked == false && this.itemView.playing)
      this.itemView.pause();
  }
}
