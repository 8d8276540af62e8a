/*
 * Keeps a RelativeLayout root view in a field and returns it from getRoot, meeting the ViewBinding
 * interface contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBzyDemo2GridItemSoundBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
