/*
 * Keeps a LinearLayout root view in a field and returns it from getRoot, meeting the ViewBinding
 * interface contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBzyEditSoundItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
