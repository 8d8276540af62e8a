/*
 * Keeps a FrameLayout root view in a field and returns it from getRoot, meeting the ViewBinding
 * interface contract.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutBzyMainItemImageBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
