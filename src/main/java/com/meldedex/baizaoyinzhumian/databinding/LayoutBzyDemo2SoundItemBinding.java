/*
 * Keeps a CardView root view in a field and returns it from getRoot, meeting the ViewBinding
 * interface contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LayoutBzyDemo2SoundItemBinding implements ViewBinding {
  @NonNull
  private CardView rootView;

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
